/*
 * Tests drive the editor through its menus on the event thread. Each test builds a three-piece
 * level with threePieces, clicks menu items by menu and text through click, and compares piece
 * positions from positions against saved lists. They cover undo and redo from both the Edit and
 * Undo/Redo menus, the history table and state menu, switching undo recording off, the scrolling
 * state popup, and quick-save slots. Two tests restore the window's menu state in finally blocks.
 */
package dev.app.ui;

import static dev.app.ui.EditorFixture.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.Test;

import dev.common.ItemCategory;
import dev.editor.actions.AddEntityAction;
import dev.editor.model.EntityInLevel;

/** Undo/redo, the history window and state menu, and the quick-save scene slots. */
class UndoRedoTest {

    /** A new level of the sample tileset with three pieces, each addition recorded for undo. */
    private static EditorWindow threePieces() throws Exception {
        EditorWindow w = EditorFixture.withTileset("dirt");
        EditorFixture.onEdt(() -> {
            AddEntityAction add = new AddEntityAction(w);
            // Adding in this order matters: positions lists pieces in level order, so undoing the
            // last addition leaves the first two, as the first test checks.
            add.addTilesetEntity(0, ItemCategory.Terrain, new Point(100, 100), true, false);
            add.addTilesetEntity(1, ItemCategory.Terrain, new Point(300, 150), true, false);
            add.addTilesetEntity(0, ItemCategory.Object, new Point(200, 60), true, false);
        });
        return w;
    }

    static void click(EditorWindow w, String menu, String text) throws Exception {
        // The item is clicked on the event thread so its Swing listeners run as they would for a
        // user.
        JMenuItem item = item(w, menu, text);
        EditorFixture.onEdt(item::doClick);
    }

    private static List<Point> positions() throws Exception {
        List<Point> points = new ArrayList<>();
        for (EntityInLevel e : EditorFixture.level().getEntitiesInLevel()) {
            // Each position is copied, so a saved list keeps its values even if the level later
            // moves or reuses the same entities.
            points.add(new Point(e.getPosition()));
        }
        return points;
    }

    @Test
    void undoRestoresTheLevelAndRedoReappliesIt() throws Exception {
        EditorWindow w = threePieces();
        // Emptying the state menu here leaves only the undo and redo steps made below for the
        // count at the end.
        EditorFixture.onEdt(() -> w.getStateMenu().removeAll());
        List<Point> three = positions();
        click(w, "Edit", "Undo");
        assertEquals(three.subList(0, 2), positions());
        click(w, "Undo/Redo", "Undo");
        assertEquals(three.subList(0, 1), positions());
        click(w, "Edit", "Redo");
        click(w, "Undo/Redo", "Redo");
        assertEquals(three, positions());
        // A third redo has nothing left to reapply, so the positions stay the same and no further
        // step is counted below.
        click(w, "Undo/Redo", "Redo");
        assertEquals(three, positions());

        // the history window has a row per step, the state menu lists undo/redo steps newest first
        assertEquals(7, EditorFixture.find(w.scrollController.getContentPane(), JTable.class).getRowCount());
        assertEquals(4, w.getStateMenu().getItemCount());
        assertTrue(w.getStateMenu().getItem(0).getText().contains(": REDO @"));
        assertTrue(w.getStateMenu().getItem(3).getText().contains(": UNDO @"));
        assertTrue(item(w, "Undo/Redo", "State selection") == w.getStateMenu());
    }

    @Test
    void switchedOffUndoRecordsNothing() throws Exception {
        EditorWindow w = threePieces();
        int cursor = w.getHistoryCursor();
        // The same click in the finally block turns recording back on even if an assertion fails,
        // which the check after the block confirms.
        click(w, "Options", "Enable Undo/Redo");
        try {
            assertFalse(w.getUndoRedoItem().isSelected());
            EditorFixture.onEdt(() -> new AddEntityAction(w).addTilesetEntity(1, ItemCategory.Terrain, new Point(500, 150), true, false));
            assertEquals(cursor, w.getHistoryCursor());
        } finally {
            click(w, "Options", "Enable Undo/Redo");
        }
        assertTrue(w.getUndoRedoItem().isSelected());
    }

    @Test
    void stateMenuScrollsPastTwentyFiveSteps() throws Exception {
        EditorWindow w = threePieces();
        EditorFixture.onEdt(() -> w.getStateMenu().removeAll());
        // Fifteen rounds of undo and redo record 30 steps, more than the 25 that fit without
        // scrolling.
        for (int i = 0; i < 15; i++) {
            click(w, "Undo/Redo", "Undo");
            click(w, "Undo/Redo", "Redo");
        }
        JPopupMenu popup = w.getStateMenu().getPopupMenu();
        String newest = w.getStateMenu().getItem(0).getText();
        try {
            // The state menu lives in the Undo/Redo menu's popup, so that menu is opened first,
            // then the submenu.
            JMenu undoRedo = (JMenu) ((JPopupMenu) w.getStateMenu().getParent()).getInvoker();
            EditorFixture.onEdt(undoRedo::doClick);
            EditorFixture.onEdt(w.getStateMenu()::doClick);
            // 5 newest and 5 oldest steps stay, 15 scroll between two arrow items
            assertEquals(5 + 1 + 15 + 1 + 5, popup.getComponentCount());
            assertEquals(newest, ((JMenuItem) popup.getComponent(0)).getText());
            // Index 5 is the upper arrow: blank and disabled because the view starts at the newest
            // step, while the lower arrow at 5+1+15 is enabled.
            assertEquals("", ((JMenuItem) popup.getComponent(5)).getText());
            assertFalse(popup.getComponent(5).isEnabled());
            assertTrue(popup.getComponent(21).isEnabled());
        } finally {
            // Clearing the selection path closes the open menus even when an assertion fails.
            EditorFixture.onEdt(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
        }
        // Once closed, the popup holds all 30 step items again without arrows.
        assertEquals(30, popup.getComponentCount());
    }

    @Test
    void sceneSavedChangedAndLoadedComesBack() throws Exception {
        EditorWindow w = threePieces();
        List<Point> saved = positions();
        click(w, "QuickSave/Load", "Quicksave : scene  #1");
        EditorFixture.onEdt(() -> new AddEntityAction(w).addTilesetEntity(1, ItemCategory.Terrain, new Point(500, 150), true, false));
        assertEquals(4, positions().size());
        click(w, "QuickSave/Load", "Quickload : scene  #1");
        assertEquals(saved, positions());

        // Messages are cleared so the check sees only what this load reports.
        EditorFixture.messages.clear();
        click(w, "QuickSave/Load", "Quickload : scene  #4");
        assertTrue(EditorFixture.messages.contains("Scene #4 is empty. Nothing to load."));
        assertEquals(saved, positions());
    }
}

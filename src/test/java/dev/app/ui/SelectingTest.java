/*
 * Drives the editor's selection features through synthetic mouse events, menu items, buttons,
 * checkboxes and entity-table events, then reads back which level pieces are selected. Each test
 * builds a fresh four-piece level with level() and runs every interaction on the event dispatch
 * thread through run or EditorFixture.onEdt. Each check compares selected(), the ascending list of
 * indexes whose isSelected2 is true. Options a test switches on (fast selection, scope, wheel
 * mode, clear selection, lock, isolate, entity images) are switched back in finally blocks, so
 * they are restored even when an assertion fails.
 */
package dev.app.ui;

import static dev.app.ui.EditorFixture.button;
import static dev.app.ui.EditorFixture.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import dev.common.EditMode;
import dev.common.ItemCategory;
import dev.common.SelectionScope;
import dev.editor.actions.AddEntityAction;
import dev.editor.actions.LevelPainter;
import dev.editor.model.EntityInLevel;

/** Selecting pieces: by mouse, by the Selection mode menu and its scopes, by the tool buttons, the entity table and the quick slots. */
class SelectingTest {

    /** A new level: terrains #0 at (100,100) and (300,100), terrain #1 at (500,200), object #0 at (700,100); none selected. */
    private static EditorWindow level() throws Exception {
        EditorWindow w = EditorFixture.withTileset("dirt");
        EditorFixture.onEdt(() -> {
            AddEntityAction add = new AddEntityAction(w);
            // The pieces get indexes 0 to 3 in the order of these calls, and every expected list
            // in the tests relies on that order.
            add.addTilesetEntity(0, ItemCategory.Terrain, new Point(100, 100), true, false);
            add.addTilesetEntity(0, ItemCategory.Terrain, new Point(300, 100), true, false);
            add.addTilesetEntity(1, ItemCategory.Terrain, new Point(500, 200), true, false);
            add.addTilesetEntity(0, ItemCategory.Object, new Point(700, 100), true, false);
            // Called with no indexes, select() deselects every piece, so each test starts with
            // nothing selected.
            select();
        });
        return w;
    }

    /** Selects exactly the pieces of the given indexes and redraws, as the code does after a change. */
    private static void select(int... indexes) {
        // Runs on whatever thread calls it, so callers wrap it in run or onEdt; checked exceptions
        // are wrapped in IllegalStateException because a Runnable cannot throw them, and an index
        // past the list end is wrapped the same way.
        try {
            List<EntityInLevel> all = EditorFixture.level().getEntitiesInLevel();
            for (EntityInLevel e : all) {
                e.setSelected(false);
            }
            for (int i : indexes) {
                all.get(i).setSelected(true);
            }
            LevelPainter.drawLevel(EditorFixture.editor(), false, true, true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The indexes of the selected pieces. */
    private static List<Integer> selected() throws Exception {
        List<Integer> out = new ArrayList<>();
        EditorFixture.onEdt(() -> {
            try {
                List<EntityInLevel> all = EditorFixture.level().getEntitiesInLevel();
                for (int i = 0; i < all.size(); i++) {
                    // Indexes are added in ascending order, so the expected lists are written in
                    // ascending order too.
                    if (all.get(i).isSelected2()) {
                        out.add(i);
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return out;
    }

    private static void run(Runnable code) throws Exception {
        EditorFixture.onEdt(code);
    }

    private static void click(EditorWindow w, int x, int y, int modifiers) throws Exception {
        // The pointer is moved to the spot first with no modifiers; only the press and release
        // carry Ctrl or Alt.
        run(() -> EditorFixture.mouse(w, MouseEvent.MOUSE_MOVED, x, y, 0));
        run(() -> EditorFixture.mouse(w, MouseEvent.MOUSE_PRESSED, x, y, modifiers));
        run(() -> EditorFixture.mouse(w, MouseEvent.MOUSE_RELEASED, x, y, modifiers));
    }

    /** Press, drag in three steps and release, as a person draws a rectangle. */
    private static void rectangle(EditorWindow w, int x1, int y1, int x2, int y2, int modifiers) throws Exception {
        // The first drag step is one pixel from the press, then the midpoint, then the end; for
        // (50,50) to (450,300) the drags go to (51,51), (250,175) and (450,300), the midpoint
        // using integer division.
        run(() -> EditorFixture.mouse(w, MouseEvent.MOUSE_MOVED, x1, y1, 0));
        run(() -> EditorFixture.mouse(w, MouseEvent.MOUSE_PRESSED, x1, y1, modifiers));
        run(() -> EditorFixture.mouse(w, MouseEvent.MOUSE_DRAGGED, x1 + 1, y1 + 1, modifiers));
        run(() -> EditorFixture.mouse(w, MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2, modifiers));
        run(() -> EditorFixture.mouse(w, MouseEvent.MOUSE_DRAGGED, x2, y2, modifiers));
        run(() -> EditorFixture.mouse(w, MouseEvent.MOUSE_RELEASED, x2, y2, modifiers));
    }

    private static void menu(EditorWindow w, String label) throws Exception {
        run(() -> item(w, "Selection mode", label).doClick());
    }

    @Test
    void clickAndRectangleSelectAndCtrlOrAltAddOrRemove() throws Exception {
        EditorWindow w = level();
        // (110,110) lies just inside piece 0 at (100,100); Ctrl adds piece 1, Alt removes it, and
        // a click on empty ground at (1500,250) clears the selection.
        click(w, 110, 110, 0);
        assertEquals(List.of(0), selected());
        click(w, 310, 110, InputEvent.CTRL_DOWN_MASK);
        assertEquals(List.of(0, 1), selected());
        click(w, 310, 110, InputEvent.ALT_DOWN_MASK);
        assertEquals(List.of(0), selected());
        click(w, 1500, 250, 0);
        assertEquals(List.of(), selected());

        // a rectangle selects the pieces whose top left lies in it and whose centre it reaches
        rectangle(w, 50, 50, 450, 300, 0);
        // The box from (50,50) to (450,300) holds the top lefts (100,100) and (300,100) but not
        // (500,200) or (700,100).
        assertEquals(List.of(0, 1), selected());
        rectangle(w, 450, 50, 800, 300, InputEvent.CTRL_DOWN_MASK);
        assertEquals(List.of(0, 1, 2, 3), selected());
        // Ctrl with Alt removes what the box covers: from x 250 to 600 that is piece 1 at
        // (300,100) and piece 2 at (500,200), leaving 0 and 3.
        rectangle(w, 250, 50, 600, 300, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK);
        assertEquals(List.of(0, 3), selected());
        // Alt alone starts from an empty selection, as a plain rectangle does
        rectangle(w, 250, 50, 600, 300, InputEvent.ALT_DOWN_MASK);
        assertEquals(List.of(), selected());

        // Ctrl on a selected piece starts a rectangle instead of moving the piece
        run(() -> select(2));
        // The drag runs from lower right to upper left, so the box spans x 250 to 510 and y 50 to
        // 210, covering piece 1 and piece 2.
        rectangle(w, 510, 210, 250, 50, InputEvent.CTRL_DOWN_MASK);
        assertEquals(List.of(1, 2), selected());
        // Piece 2 is still at its placed position, so the press on it did not start a move.
        assertEquals(new Point(500, 200), EditorFixture.level().getEntitiesInLevel().get(2).getPosition());

        // with "Fast selection" off the rectangle selects as well
        String fast = "Fast selection when using the rectangular selection";
        // Clicking the item toggles the option; the finally block clicks it again to restore it.
        run(() -> item(w, "Options", fast).doClick());
        try {
            rectangle(w, 50, 50, 800, 300, InputEvent.CTRL_DOWN_MASK);
            assertEquals(List.of(0, 1, 2, 3), selected());
        } finally {
            run(() -> item(w, "Options", fast).doClick());
        }
    }

    @Test
    void selectionMenuItemsSelectExactlyThePiecesTheyName() throws Exception {
        EditorWindow w = level();
        menu(w, "Select all");
        assertEquals(List.of(0, 1, 2, 3), selected());
        menu(w, "Select none (Deselect)");
        assertEquals(List.of(), selected());

        run(() -> select(0));
        menu(w, "Select same");
        // Piece 0 is terrain #0, so only piece 1, also terrain #0, joins it.
        assertEquals(List.of(0, 1), selected(), "same id and kind: not terrain #1 nor object #0");
        menu(w, "Invert selection");
        assertEquals(List.of(2, 3), selected());
        // Of the four pieces only piece 3 is an object, so this command selects it alone.
        menu(w, "Select Objects: 'OnlyOnTerrain' OFF + 'NoOverwrite' OFF");
        assertEquals(List.of(3), selected());

        // out of bounds: wholly past an edge
        run(() -> {
            try {
                // Changes the Point returned by getPosition in place, with no redraw, so the menu
                // command must find piece 2 past the edge from its stored position.
                EditorFixture.level().getEntitiesInLevel().get(2).getPosition().setLocation(3250, 100);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        menu(w, "Select out-of-bounds");
        assertEquals(List.of(2), selected());
    }

    @Test
    void scopeRadiosAndWheelLimitWhatTheCommandsTouch() throws Exception {
        EditorWindow w = level();
        try {
            menu(w, "TERRAINS");
            menu(w, "Select all");
            // With the TERRAINS scope, Select all leaves object piece 3 out.
            assertEquals(List.of(0, 1, 2), selected());
            // the wheel in "Selection_Modes" steps the scope: up to OBJECTS, down back to TERRAINS
            run(() -> w.getMouseWheelCombo().setSelectedItem("Selection_Modes"));
            // A wheel step of -1 moves the scope up to OBJECTS; Select all then adds piece 3 while
            // terrains 0 to 2 keep their selection.
            run(() -> EditorFixture.wheel(w, -1, 0));
            assertEquals(SelectionScope.OBJECTS, w.getSelectionScope());
            menu(w, "Select all");
            assertEquals(List.of(0, 1, 2, 3), selected());
            // random, by menu and by the Tools button, leaves the pieces out of scope as they were
            for (int i = 0; i < 4; i++) {
                menu(w, "Select random");
                run(() -> button(w.overlayRenderer, "Random").doClick());
                assertEquals(List.of(0, 1, 2), selected().subList(0, 3));
            }
            menu(w, "Select all");
            // A wheel step of +1 goes back to TERRAINS, so Deselect clears 0 to 2 and piece 3
            // stays.
            run(() -> EditorFixture.wheel(w, 1, 0));
            assertEquals(SelectionScope.TERRAINS, w.getSelectionScope());
            menu(w, "Select none (Deselect)");
            assertEquals(List.of(3), selected());
            // With the NONE scope, Select all changes nothing.
            menu(w, "NONE");
            menu(w, "Select all");
            assertEquals(List.of(3), selected());
        } finally {
            // Puts the wheel combo back on its first entry and the scope back on ALL.
            run(() -> w.getMouseWheelCombo().setSelectedIndex(0));
            menu(w, "ALL");
        }
    }

    @Test
    void toolButtonsSelectPreviousNextHalfAndAnInsertIdRange() throws Exception {
        EditorWindow w = level();
        run(() -> button(w.overlayRenderer, "Next").doClick());
        assertEquals(List.of(0), selected(), "with nothing selected, Next takes the first piece");
        run(() -> select(2));
        // Prev with piece 2 selected adds piece 1 and keeps piece 2; Next then adds piece 3 after
        // the last selected piece.
        run(() -> button(w.overlayRenderer, "Prev").doClick());
        assertEquals(List.of(1, 2), selected());
        run(() -> button(w.overlayRenderer, "Next").doClick());
        assertEquals(List.of(1, 2, 3), selected());
        // From pieces 1, 2 and 3, Half leaves 1 and 3.
        run(() -> button(w.overlayRenderer, "Half").doClick());
        assertEquals(List.of(1, 3), selected());

        run(() -> {
            select();
            // With minimum 1 and maximum 2, Specific selects pieces 1 and 2, so both ends of the
            // range count here.
            w.overlayRenderer.getMinEntIdField().setText("1");
            w.overlayRenderer.getMaxEntIdField().setText("2");
            button(w.overlayRenderer, "Specific").doClick();
        });
        assertEquals(List.of(1, 2), selected());

        // "Clear selection" makes Prev/Next a single-piece selection
        run(() -> w.sidePanel.getClearSelectionCheck().doClick());
        try {
            assertTrue(w.sidePanel.getClearSelectionCheck().isSelected());
            run(() -> button(w.overlayRenderer, "Next").doClick());
            // From the selection 1, 2, Next now leaves only piece 3 selected instead of adding it.
            assertEquals(List.of(3), selected());
        } finally {
            run(() -> w.sidePanel.getClearSelectionCheck().doClick());
        }
        assertFalse(w.sidePanel.getClearSelectionCheck().isSelected());
    }

    @Test
    void parentsAndChildrenFollowThePiecesOfAPath() throws Exception {
        EditorWindow w = level();
        try {
            run(() -> {
                // Four clicks at x 1000, 1200, 1400 and 1600 on y 250 draw a straight path; the
                // size check shows it adds three pieces, indexes 4 to 6.
                item(w, "Mouse Mode", "draw mode : Straight paths").doClick();
                for (int x = 1000; x <= 1600; x += 200) {
                    PlacingPiecesTest.click(w, x, 250);
                }
                PlacingPiecesTest.finishPath(w, EditMode.STRAIGHT_LINES);
            });
        } finally {
            // Returns to the select/move mouse mode even if drawing failed.
            run(() -> item(w, "Mouse Mode", "Select/Move entities").doClick());
        }
        assertEquals(7, EditorFixture.level().getEntitiesInLevel().size());
        run(() -> select(6));
        run(() -> button(w.tilesetController, "Parents").doClick());
        // Parents from the last path piece selects the whole chain 4, 5, 6; Children from 4 gives
        // the same chain and from 5 gives 5 and 6, so the chain runs 4 to 5 to 6.
        assertEquals(List.of(4, 5, 6), selected());
        run(() -> select(4));
        run(() -> button(w.tilesetController, "Children").doClick());
        assertEquals(List.of(4, 5, 6), selected());
        run(() -> select(5));
        run(() -> button(w.tilesetController, "Children").doClick());
        assertEquals(List.of(5, 6), selected());
    }

    @Test
    void entityTableListsThePiecesAndARowClickSelects() throws Exception {
        EditorWindow w = level();
        EntityListPanel panel = w.tilesetController;
        JTable table = panel.getTable();
        // The table has one row per piece, and column 6 of row 3 shows the kind of object piece 3.
        assertEquals(4, table.getRowCount());
        assertEquals("Object", table.getValueAt(3, 6));

        // The press and release land two pixels inside row 2's cell in column 1 and carry button
        // 1.
        Rectangle row2 = table.getCellRect(2, 1, true);
        run(() -> {
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    InputEvent.BUTTON1_DOWN_MASK, row2.x + 2, row2.y + 2, 1, false, MouseEvent.BUTTON1));
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
                    row2.x + 2, row2.y + 2, 1, false, MouseEvent.BUTTON1));
        });
        assertEquals(List.of(2), selected());

        // "selected only" lists the selected piece alone
        run(() -> panel.selectedOnlyCheck.doClick());
        assertEquals(1, table.getRowCount());
        run(() -> panel.selectedOnlyCheck.doClick());
        assertEquals(4, table.getRowCount());

        // a right click shows the row's piece: name, image, kind
        Rectangle row3 = table.getCellRect(3, 1, true);
        run(() -> {
            // Clears the stored popup, and the press is flagged as a popup trigger, so the right
            // click builds a fresh menu for row 3.
            panel.rowPopupMenu = null;
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    InputEvent.BUTTON3_DOWN_MASK, row3.x + 2, row3.y + 2, 1, true, MouseEvent.BUTTON3));
        });
        // The open popup is taken as the first element of the menu selection path; its fifth item
        // shows the piece's kind.
        JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
        assertEquals("Object", ((JMenuItem) menu.getComponent(4)).getText());
        // it opens under the pointer, so the table is left, and it stays open
        run(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_EXITED, System.currentTimeMillis(), 0,
                0, 0, 0, false)));
        // The empty run after the sleep waits for the event thread to handle anything queued while
        // this thread slept, such as timer events.
        Thread.sleep(800);
        run(() -> { });
        assertTrue(menu.isVisible());
        // Clearing the selected path closes the popup before the next step.
        run(() -> MenuSelectionManager.defaultManager().clearSelectedPath());

        // with "Display entity images in list" on, hovering a row shows the same popup after a while
        run(() -> w.getEntityImagesItem().doClick());
        try {
            run(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0,
                    row3.x + 2, row3.y + 2, 0, false)));
            Thread.sleep(800);
            run(() -> { });
            assertTrue(panel.rowPopupMenu != null && panel.rowPopupMenu.isVisible());
        } finally {
            // Turns the image option back off and sends an exit event, even when the assertion
            // failed.
            run(() -> {
                w.getEntityImagesItem().doClick();
                table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_EXITED, System.currentTimeMillis(), 0, 0, 0,
                        0, false));
            });
        }
    }

    @Test
    void quickSaveAndQuickLoadASelection() throws Exception {
        EditorWindow w = level();
        run(() -> select(0, 2));
        // The quicksave click opens a modal name dialog and blocks inside the first task, so the
        // latch reports when doClick has returned.
        CountDownLatch saved = new CountDownLatch(1);
        SwingUtilities.invokeLater(() -> {
            item(w, "QuickSave/Load", "Quicksave : selection #1").doClick();
            saved.countDown();
        });
        // runs inside the name dialog, before the fixture answers it
        SwingUtilities.invokeLater(() -> {
            for (Window win : Window.getWindows()) {
                if (win instanceof JDialog && win.isVisible()) {
                    ((JOptionPane) ((JDialog) win).getContentPane().getComponent(0)).setInputValue("pair");
                }
            }
        });
        // Waits up to ten seconds for the save to finish; a timeout fails the test.
        assertTrue(saved.await(10, TimeUnit.SECONDS));
        assertEquals("Quickload : selection #1 (pair)", w.getQuickloadSelection1Item().getText());

        run(() -> select(1, 3));
        // Loading slot 1 replaces the selection 1, 3 with the saved 0, 2.
        run(() -> w.getQuickloadSelection1Item().doClick());
        assertEquals(List.of(0, 2), selected());
        // an empty slot loads nothing
        run(() -> w.getQuickloadSelection2Item().doClick());
        assertEquals(List.of(0, 2), selected());
        // The empty-slot message is read from the fixture's recorded messages.
        assertTrue(EditorFixture.messages.contains("Selection #2 is empty. Nothing to load."));
    }

    @Test
    void lockSelectionFreezeAndIsolate() throws Exception {
        EditorWindow w = level();
        run(() -> select(0));
        // a locked selection ignores clicks, rectangles and the menu
        run(() -> w.sidePanel.getLockSelectionCheck().doClick());
        try {
            assertTrue(w.sidePanel.getLockSelectionCheck().isSelected());
            // A click, a rectangle and Select all all leave the selection at piece 0 while the
            // lock is on.
            click(w, 310, 110, 0);
            rectangle(w, 50, 50, 800, 300, 0);
            menu(w, "Select all");
            assertEquals(List.of(0), selected());
        } finally {
            run(() -> w.sidePanel.getLockSelectionCheck().doClick());
        }
        assertFalse(w.sidePanel.getLockSelectionCheck().isSelected());

        // freeze marks the selected pieces frozen, and unfreezes them
        List<EntityInLevel> pieces = EditorFixture.level().getEntitiesInLevel();
        run(() -> w.sidePanel.getFreezeCheck().doClick());
        // Freeze sets the locked flag on selected piece 0 only; a second click clears it.
        assertTrue(pieces.get(0).isLocked() && !pieces.get(1).isLocked());
        assertTrue(w.sidePanel.getFreezeCheck().isSelected(), "the box shows the selection frozen");
        run(() -> w.sidePanel.getFreezeCheck().doClick());
        assertFalse(pieces.get(0).isLocked());

        // isolate: Add, Sub, and "Isolate ON" shows the isolated pieces only
        run(() -> {
            // Add puts pieces 0, 1 and 3 in the isolated set and Sub takes piece 1 out again; the
            // final select() clears the selection so the clicks below start from nothing.
            select(0, 1, 3);
            button(w.tilesetController, "Add").doClick();
            select(1);
            button(w.tilesetController, "Sub").doClick();
            select();
        });
        assertTrue(pieces.get(0).isConfirmed() && !pieces.get(1).isConfirmed() && pieces.get(3).isConfirmed());
        run(() -> w.tilesetController.isolateButton.doClick());
        try {
            // The button's text names the next action, so it reads "Isolate OFF" while isolation
            // is on.
            assertEquals("Isolate OFF", w.tilesetController.isolateButton.getText());
            // (310,110) is on piece 1, which is not isolated, while (710,110) is on isolated piece
            // 3.
            click(w, 310, 110, 0);
            assertEquals(List.of(), selected(), "a hidden piece is not clicked");
            click(w, 710, 110, 0);
            assertEquals(List.of(3), selected());
        } finally {
            run(() -> w.tilesetController.isolateButton.doClick());
        }
        assertEquals("Isolate ON", w.tilesetController.isolateButton.getText());
    }
}

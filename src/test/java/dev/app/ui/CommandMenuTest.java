/*
 * Works through the editor on the event thread: adds two terrains, binds two commands, then opens
 * the Command menu. It checks the labels and order of the visible buttons, clicks them to watch
 * the selection count change and the window close, and finally checks that the menu item toggles
 * the window. The AfterEach hook sets both bindings back to NONE and hides the window, so no
 * binding or open window carries over to later tests.
 */
package dev.app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import dev.common.ItemCategory;
import dev.editor.actions.AddEntityAction;
import dev.editor.model.EntityInLevel;

/**
 * Edit -> Command menu: the window shows one button per command given a key in Key configuration;
 * a button runs its command through EditorActionListener and closes the window.
 */
class CommandMenuTest {

    @AfterEach
    void unbind() throws Exception {
        EditorWindow w = EditorFixture.editor();
        EditorFixture.onEdt(() -> {
            // A command bound to NONE in all three boxes gets no button when the window next
            // opens.
            KeyConfigTest.bind(w, "SELECT_ALL_ENTITIES", "NONE", "NONE", "NONE");
            KeyConfigTest.bind(w, "DESELECT_ALL_ENTITIES", "NONE", "NONE", "NONE");
            w.keyHandler.setVisible(false);
        });
    }

    /**
     * Only visible buttons count, because the window keeps hidden spare buttons after the bound
     * commands.
     */
    private static List<JButton> shownButtons(EditorWindow w) {
        List<JButton> shown = new ArrayList<>();
        for (Component b : ((Container) w.keyHandler.getContentPane().getComponent(0)).getComponents()) {
            if (b.isVisible()) {
                shown.add((JButton) b);
            }
        }
        return shown;
    }

    private static long selected() throws Exception {
        // Counts the level entities for which isSelected2 is true.
        return EditorFixture.level().getEntitiesInLevel().stream().filter(EntityInLevel::isSelected2).count();
    }

    @Test
    void buttonsRunTheirCommandsOnTheLevel() throws Exception {
        EditorWindow w = EditorFixture.withTileset("dirt");
        EditorFixture.onEdt(() -> {
            AddEntityAction add = new AddEntityAction(w);
            // Two terrains from the dirt tileset at separate points give two entities for
            // select-all to mark.
            add.addTilesetEntity(0, ItemCategory.Terrain, new Point(100, 100), true, false);
            add.addTilesetEntity(1, ItemCategory.Terrain, new Point(200, 120), true, false);
            KeyConfigTest.bind(w, "DESELECT_ALL_ENTITIES", "CTRL", "NONE", "D");
            KeyConfigTest.bind(w, "SELECT_ALL_ENTITIES", "NONE", "NONE", "A");
        });
        // Newly added entities start unselected.
        assertEquals(0, selected());

        EditorFixture.onEdt(() -> EditorFixture.item(w, "Edit", "Command menu").doClick());
        assertTrue(w.keyHandler.isShowing());
        List<JButton> buttons = shownButtons(w);
        // Each label is the key name, " : ", then the command name. The order follows the editor's
        // command list.
        assertEquals(List.of("CTRL+D : DESELECT_ALL_ENTITIES", "A : SELECT_ALL_ENTITIES"),
                List.of(buttons.get(0).getText(), buttons.get(1).getText()));
        assertEquals(2, buttons.size());

        EditorFixture.onEdt(buttons.get(1)::doClick);
        // Select-all marks both terrains, and clicking a button also hides the command window.
        assertEquals(2, selected());
        assertFalse(w.keyHandler.isShowing());

        EditorFixture.onEdt(() -> EditorFixture.item(w, "Edit", "Command menu").doClick());
        // Reopening the window assigns the buttons again, so the first shown button is
        // deselect-all once more.
        EditorFixture.onEdt(shownButtons(w).get(0)::doClick);
        assertEquals(0, selected());

        // the menu item shows the window, a second click hides it
        EditorFixture.onEdt(() -> EditorFixture.item(w, "Edit", "Command menu").doClick());
        EditorFixture.onEdt(() -> EditorFixture.item(w, "Edit", "Command menu").doClick());
        assertFalse(w.keyHandler.isShowing());
    }
}

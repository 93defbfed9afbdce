/*
 * Checks that the About dialog opens and closes, and that the entity-list and selection-checkbox
 * real-time refresh options switch off and on. Commands are run by binding a new JButton through
 * SelectionHelper.bindButtonAction and clicking it on the event thread, the same way a
 * command-menu button runs them. twoSelectedTerrains places two terrains and selects both, so the
 * entity table starts with two selected rows.
 */
package dev.app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import dev.common.ItemCategory;
import dev.editor.actions.AddEntityAction;
import dev.editor.actions.SelectionHelper;

/** About and the real-time refresh toggles. */
class SmallWindowsTest {

    /** A new level of the sample tileset with two terrains, both selected. */
    private static EditorWindow twoSelectedTerrains() throws Exception {
        EditorWindow w = EditorFixture.withTileset("dirt");
        EditorFixture.onEdt(() -> {
            AddEntityAction add = new AddEntityAction(w);
            add.addTilesetEntity(0, ItemCategory.Terrain, new Point(100, 100), true, false);
            add.addTilesetEntity(1, ItemCategory.Terrain, new Point(200, 120), true, false);
        });
        // Selecting both pieces makes the entity table show two selected rows.
        command(w, "SELECT_ALL_ENTITIES");
        return w;
    }

    /** Runs the command as a command-menu button does. */
    private static void command(EditorWindow w, String command) throws Exception {
        // A new button is bound for every call, so no earlier binding is reused.
        JButton button = new JButton();
        EditorFixture.onEdt(() -> {
            SelectionHelper.bindButtonAction(w, button, command);
            button.doClick();
        });
    }

    @Test
    void aboutOpensAndCloses() throws Exception {
        EditorWindow w = EditorFixture.editor();
        EditorFixture.onEdt(() -> EditorFixture.item(w, "About", "About ...").doClick());
        AboutDialog shown = EditorFixture.window(AboutDialog.class);
        assertNotNull(shown);
        EditorFixture.onEdt(() -> EditorFixture.button(shown, "Close").doClick());
        assertFalse(shown.isShowing());
    }

    @Test
    void realtimeRefreshOfTheEntityListCanBeSwitchedOff() throws Exception {
        EditorWindow w = twoSelectedTerrains();
        JTable list = w.tilesetController.getTable();
        assertEquals(2, list.getSelectedRowCount());
        // Deselects first, so that with refresh off, the following Select all is expected to leave
        // no table row selected.
        command(w, "DESELECT_ALL_ENTITIES");
        command(w, "LIST_REALTIME_REFRESH_ON_OFF");
        try {
            command(w, "SELECT_ALL_ENTITIES");
            assertEquals(0, list.getSelectedRowCount());
        } finally {
            // Runs the toggle again even when the assertion fails, and the next check proves the
            // item is back on.
            command(w, "LIST_REALTIME_REFRESH_ON_OFF");
        }
        assertTrue(w.getRealtimeEntityListItem().isSelected());

        // the item of the selection's checkboxes: off, then on again
        command(w, "CHECKBOX_REALTIME_REFRESH_ON_OFF");
        assertFalse(w.getRealtimeSelectionItem().isSelected());
        command(w, "CHECKBOX_REALTIME_REFRESH_ON_OFF");
        assertTrue(w.getRealtimeSelectionItem().isSelected());
    }
}

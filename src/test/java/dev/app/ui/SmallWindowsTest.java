package dev.app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JScrollBar;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import dev.common.ItemCategory;
import dev.editor.actions.AddEntityAction;
import dev.editor.actions.SelectionHelper;
import dev.editor.model.EntityInLevel;

/** About, the real-time refresh toggles and the mouse-wheel action chosen in the menu bar. */
class SmallWindowsTest {

    /** A new level of the sample tileset with two terrains, both selected. */
    private static EditorWindow twoSelectedTerrains() throws Exception {
        EditorWindow w = EditorFixture.withTileset("dirt");
        EditorFixture.onEdt(() -> {
            AddEntityAction add = new AddEntityAction(w);
            add.addTilesetEntity(0, ItemCategory.Terrain, new Point(100, 100), true, false);
            add.addTilesetEntity(1, ItemCategory.Terrain, new Point(200, 120), true, false);
        });
        command(w, "SELECT_ALL_ENTITIES");
        return w;
    }

    /** Runs the command as a command-menu button does. */
    private static void command(EditorWindow w, String command) throws Exception {
        JButton button = new JButton();
        EditorFixture.onEdt(() -> {
            SelectionHelper.bindButtonAction(w, button, command);
            button.doClick();
        });
    }

    private static List<Point> positions() throws Exception {
        List<Point> points = new ArrayList<>();
        for (EntityInLevel e : EditorFixture.level().getEntitiesInLevel()) {
            points.add(new Point(e.getPosition()));
        }
        return points;
    }

    /** One notch of the wheel towards the user over the level view. */
    private static void wheel(EditorWindow w, String action, int amplitude) throws Exception {
        Component view = w.getLayoutHelper().levelPanel.getScrollPane().getViewport().getView();
        EditorFixture.onEdt(() -> {
            w.getMouseWheelCombo().setSelectedItem(action);
            w.getAmplitudeSlider().setValue(amplitude);
            view.dispatchEvent(new MouseWheelEvent(view, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0, 50, 50, 0,
                    false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 1));
        });
    }

    @Test
    void aboutOpensAndCloses() throws Exception {
        EditorWindow w = EditorFixture.editor();
        EditorFixture.onEdt(() -> EditorFixture.item(w, "About", "About ...").doClick());
        AboutDialog about = null;
        for (Window win : Window.getWindows()) {
            if (win instanceof AboutDialog && win.isShowing()) {
                about = (AboutDialog) win;
            }
        }
        assertNotNull(about);
        AboutDialog shown = about;
        EditorFixture.onEdt(() -> EditorFixture.button(shown, "Close").doClick());
        assertFalse(shown.isShowing());
    }

    @Test
    void realtimeRefreshOfTheEntityListCanBeSwitchedOff() throws Exception {
        EditorWindow w = twoSelectedTerrains();
        JTable list = w.tilesetController.getTable();
        assertEquals(2, list.getSelectedRowCount());
        command(w, "DESELECT_ALL_ENTITIES");
        command(w, "LIST_REALTIME_REFRESH_ON_OFF");
        try {
            command(w, "SELECT_ALL_ENTITIES");
            assertEquals(0, list.getSelectedRowCount());
        } finally {
            command(w, "LIST_REALTIME_REFRESH_ON_OFF");
        }
        assertTrue(w.getRealtimeEntityListItem().isSelected());

        // the item of the selection's checkboxes: off, then on again
        command(w, "CHECKBOX_REALTIME_REFRESH_ON_OFF");
        assertFalse(w.getRealtimeSelectionItem().isSelected());
        command(w, "CHECKBOX_REALTIME_REFRESH_ON_OFF");
        assertTrue(w.getRealtimeSelectionItem().isSelected());
    }

    @Test
    void theWheelActionChosenInTheMenuBarIsApplied() throws Exception {
        EditorWindow w = twoSelectedTerrains();
        List<Point> start = positions();
        wheel(w, "Move_Selection_Y", 4);
        assertEquals(List.of(new Point(start.get(0).x, start.get(0).y + 4), new Point(start.get(1).x, start.get(1).y + 4)), positions());
        wheel(w, "Move_Selection_X", 1);
        assertEquals(List.of(new Point(start.get(0).x - 1, start.get(0).y + 4), new Point(start.get(1).x - 1, start.get(1).y + 4)), positions());

        JScrollBar bar = w.getLayoutHelper().levelPanel.getScrollPane().getHorizontalScrollBar();
        EditorFixture.onEdt(() -> bar.setValue(500));
        List<Point> before = positions();
        wheel(w, "Scroll_Level_XY", 8);
        assertEquals(before, positions());
        assertEquals(450, bar.getValue());
    }
}

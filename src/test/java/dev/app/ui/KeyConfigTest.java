/*
 * Drives the key configuration dialog of a running editor window through its combo boxes and
 * buttons. It then checks the keyconfig.ini that Apply writes and the shortcuts a newly started
 * window reads back from it. row and bind find and set a command's combos, and press sends a key
 * to the level view. The after-each hook resets the SELECT_ALL_ENTITIES row and deletes the file,
 * so each test starts with no saved bindings.
 */
package dev.app.ui;

import static dev.app.ui.EditorFixture.button;
import static dev.app.ui.EditorFixture.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import dev.common.ItemCategory;
import dev.editor.actions.AddEntityAction;
import dev.editor.actions.EntityDragger;
import dev.editor.actions.ResetEditorAction;
import dev.editor.model.EntityInLevel;

/**
 * Options -> Key configuration: one row per command; Apply writes ./keyconfig.ini, Close writes nothing;
 * the next start loads the file and a bound key runs its command.
 */
class KeyConfigTest {

    /**
     * Relative path, so it resolves against the working directory the tests run in.
     */
    private static final Path FILE = Paths.get("keyconfig.ini");

    /** The three combo boxes of the key configuration row of the command. */
    static JComboBox[] row(EditorWindow w, String command) {
        // The panel holds four components per command, in order: the command's label, then the
        // first modifier, second modifier and key combos. The step of 4 below relies on that
        // layout, and any other layout fails with a ClassCastException.
        List<Component> cells = Arrays.asList(w.rendererController.getPanel().getComponents());
        for (int i = 0; i < cells.size(); i += 4) {
            if (((JLabel) cells.get(i)).getText().equals(command)) {
                return new JComboBox[] {(JComboBox) cells.get(i + 1), (JComboBox) cells.get(i + 2), (JComboBox) cells.get(i + 3)};
            }
        }
        // An unknown command is reported with its name as the message.
        throw new IllegalArgumentException(command);
    }

    /** Chooses the modifiers and key of the command's row, as the user does in the window. */
    static void bind(EditorWindow w, String command, String first, String second, String key) {
        // Setting the items only changes the combos: the first test shows that nothing reaches the
        // file until Apply is clicked.
        JComboBox[] combos = row(w, command);
        combos[0].setSelectedItem(first);
        combos[1].setSelectedItem(second);
        combos[2].setSelectedItem(key);
    }

    @AfterEach
    void unbindAndDeleteFile() throws Exception {
        // Runs even when a test fails, so the SELECT_ALL_ENTITIES row never carries a leftover
        // binding into the next test.
        EditorWindow w = EditorFixture.editor();
        EditorFixture.onEdt(() -> {
            bind(w, "SELECT_ALL_ENTITIES", "NONE", "NONE", "NONE");
            w.rendererController.dispose();
        });
        Files.deleteIfExists(FILE);
    }

    @Test
    void applyWritesTheBindingsShownAndCloseWritesNothing() throws Exception {
        EditorWindow w = EditorFixture.withTileset("dirt");
        // Removed first so the lines read below come only from this Apply.
        Files.deleteIfExists(FILE);
        EditorFixture.onEdt(() -> item(w, "Options", "Key configuration").doClick());
        assertTrue(w.rendererController.isShowing());
        AbstractButton apply = button(w.rendererController, "Apply");
        EditorFixture.onEdt(() -> {
            bind(w, "SELECT_ALL_ENTITIES", "CTRL", "SHIFT", "A");
            apply.doClick();
        });
        assertFalse(w.rendererController.isShowing());
        assertTrue(EditorFixture.messages.get(EditorFixture.messages.size() - 1).startsWith("Key configuration updated."));
        List<String> lines = Files.readAllLines(FILE);
        // There is one line per dialog row: the panel's component count divided by the four
        // components of each row.
        assertEquals(w.rendererController.getPanel().getComponentCount() / 4, lines.size());
        // Unbound commands are written too, as NONE three times, and the first row's command comes
        // first.
        assertEquals("ABORT_CURRENT_ACTION=NONE,NONE,NONE", lines.get(0));
        assertTrue(lines.contains("SELECT_ALL_ENTITIES=CTRL,SHIFT,A"));

        // Deleted again so the check after Close proves that Close wrote nothing, even though the
        // row was changed to ALT+B.
        Files.delete(FILE);
        EditorFixture.onEdt(() -> item(w, "Options", "Key configuration").doClick());
        EditorFixture.onEdt(() -> {
            bind(w, "SELECT_ALL_ENTITIES", "ALT", "NONE", "B");
            button(w.rendererController, "Close").doClick();
        });
        assertFalse(w.rendererController.isShowing());
        assertFalse(Files.exists(FILE));
    }

    @Test
    void theStartLoadsTheAppliedKeysAndABoundKeyRunsItsCommand() throws Exception {
        EditorFixture.editor();
        // A line naming no command sits between two valid ones, and the asserts below pass only if
        // both valid lines still load.
        Files.write(FILE, List.of("SELECT_ALL_ENTITIES=CTRL,SHIFT,A", "NOT_A_COMMAND=CTRL,NONE,B", "ZOOM=NONE,NONE,Z"));
        EditorWindow w = EditorFixture.start();
        // Removed as soon as the window has started, so no other test finds these bindings.
        Files.delete(FILE);
        try {
            EditorFixture.onEdt(() -> {
                assertEquals("CTRL+SHIFT+A", ((EntityDragger) w.getShortcutMap().get("SELECT_ALL_ENTITIES")).getKeyName());
                // Starts from an empty level with the dirt tileset, then adds three terrain pieces
                // at x 0, 100 and 200, y 100. This gives select-all exactly three pieces to
                // select.
                new ResetEditorAction(w, true, true).actionPerformed(null);
                w.entityController.getTilesetBox().setSelectedItem("dirt");
                AddEntityAction add = new AddEntityAction(w);
                for (int i = 0; i < 3; i++) {
                    add.addTilesetEntity(0, ItemCategory.Terrain, new Point(100 * i, 100), true, false);
                }
                // The selected count becomes 3 only if the bound CTRL+SHIFT+A ran its command.
                press(w, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_A);
                assertEquals(3, w.getEditorContext().getModel().getEntitiesInLevel().stream().filter(EntityInLevel::isSelected2).count());
                // The zoom factor is 1 before Z and 2 after, so a binding with no modifiers works
                // as well.
                assertEquals(1, w.getZoomFactor(true));
                press(w, 0, KeyEvent.VK_Z);
                assertEquals(2, w.getZoomFactor(true));
            });
        } finally {
            // Disposed on the EDT in finally, so the started window is closed even when an assert
            // fails.
            EditorFixture.onEdt(w::dispose);
        }
    }

    /** Presses the key in the window's level view. */
    private static void press(EditorWindow w, int modifiers, int key) {
        // The event goes straight to the zoom component, so no focus is needed. CHAR_UNDEFINED is
        // used because a key press carries no typed character.
        Component view = w.getLayoutHelper().levelPanel.getZoomView();
        view.dispatchEvent(new KeyEvent(view, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, key, KeyEvent.CHAR_UNDEFINED));
    }
}

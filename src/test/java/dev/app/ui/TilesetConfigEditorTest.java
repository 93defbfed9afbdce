/*
 * Exercises the object-settings window opened from File: values typed into it are saved through a
 * file chooser, read back by reloading the tileset, drawn on a placed object, and shown again when
 * the window reopens. answerChooser answers the modal chooser from a background thread, since the
 * click that opens it blocks the event thread. The test works on a copy of the sample tileset in a
 * temporary directory, switches ADVANCED_MODE on in config.ini and points user.dir at the copy.
 * Its finally block restores config.ini, user.dir and the stored chooser directory, closes the
 * window if open, reloads the tileset and deletes the copy.
 */
package dev.app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;
import java.util.prefs.Preferences;
import java.util.stream.Stream;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import dev.common.ItemCategory;
import dev.editor.actions.AddEntityAction;
import dev.editor.actions.LevelPainter;
import dev.editor.model.TileEntity;

/**
 * File -> Export tileset's config file: the object settings typed in the window are saved to the
 * tileset's .ini, which the tileset loader (advanced mode) reads back; a cancelled chooser writes
 * nothing. The sample tileset is copied under a temporary user.dir.
 */
class TilesetConfigEditorTest {

    /**
     * A relative path, so it names config.ini in the directory the tests run in; the test rewrites
     * it and restores the original text in finally.
     */
    private static final Path CONFIG = Paths.get("config.ini");

    /** Answers the next file chooser with the file, or cancels it when the file is null. */
    private static void answerChooser(File file) {
        // Polls up to 200 times, 50 ms apart (about ten seconds), for a showing dialog that holds
        // a JFileChooser; if none appears, or the thread is interrupted, it ends without
        // answering.
        Thread answer = new Thread(() -> {
            for (int i = 0; i < 200; i++) {
                for (Window win : Window.getWindows()) {
                    JFileChooser chooser = win instanceof JDialog && win.isShowing() ? EditorFixture.find(win, JFileChooser.class) : null;
                    if (chooser != null) {
                        // The chooser is answered on the event thread, and the loop returns after
                        // the first chooser it finds.
                        SwingUtilities.invokeLater(() -> {
                            if (file == null) {
                                chooser.cancelSelection();
                            } else {
                                chooser.setSelectedFile(file);
                                chooser.approveSelection();
                            }
                        });
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // A daemon thread, so a poll still running does not keep the JVM alive.
        answer.setDaemon(true);
        answer.start();
    }

    private static TileEntity object(EditorWindow w) {
        // Takes the first tileset entry of Object kind; get() throws NoSuchElementException if the
        // tileset has none.
        return w.getEditorContext().getModel().getEntitiesInTileset().stream()
                .filter(t -> t.getTerrain() == ItemCategory.Object).findFirst().get();
    }

    private static ObjectPanel openEditor(EditorWindow w) throws Exception {
        EditorFixture.onEdt(() -> EditorFixture.item(w, "File", "Export tileset's config file ...").doClick());
        assertTrue(w.gridController.isShowing());
        // The window's objectPanel holds the ObjectPanel as its first component.
        return (ObjectPanel) w.gridController.objectPanel.getComponent(0);
    }

    @Test
    void savedSettingsAreReadBackByTheTilesetLoader() throws Exception {
        String config = Files.readString(CONFIG);
        String userDir = System.getProperty("user.dir");
        // The chooser directory stored under ParentDialog's preference node is saved here and
        // restored or removed in finally.
        Preferences prefs = Preferences.userRoot().node(ParentDialog.class.getName());
        String lastDir = prefs.get("user.dir", null);
        Path root = Files.createTempDirectory("tileset-config");
        Path dirt = Files.createDirectories(root.resolve("resources/tilesets/Lemmings/dirt"));
        try {
            for (File f : new File("resources/tilesets/Lemmings/dirt").listFiles()) {
                Files.copy(f.toPath(), dirt.resolve(f.getName()));
            }
            // Only an exact "ADVANCED_MODE=false" is replaced; any other spelling leaves the mode
            // unchanged.
            Files.writeString(CONFIG, config.replace("ADVANCED_MODE=false", "ADVANCED_MODE=true"));
            System.setProperty("user.dir", root.toString());
            EditorWindow w = EditorFixture.withTileset("dirt");
            ObjectPanel panel = openEditor(w);
            EditorFixture.onEdt(() -> {
                panel.nameField.setText("Exit door");
                panel.framesField.setText("2");
                panel.animationCombo.setSelectedItem("OBJ_ANIMATION_TYPE_ANIMATE_CONTINOUSLY");
                panel.objectTypeCombo.setSelectedItem("OBJ_OBJECT_TYPE_EXIT");
                panel.soundCombo.setSelectedItem("SOUND_3");
                panel.triggerLeftField.setText("4");
                panel.triggerTopField.setText("5");
                panel.triggerWidthField.setText("6");
                panel.triggerHeightField.setText("7");
                panel.textGenericField.setText("1;2;Hi");
            });
            // the trigger fields pass each keystroke to the tile (its picture shows the area)
            assertEquals(List.of(4, 5, 6, 7), List.of(panel.tile.getTriggerLeft(), panel.tile.getTriggerTop(), panel.tile.getTriggerWidth(), panel.tile.getTriggerHeight()));

            String before = Files.readString(dirt.resolve("dirt.ini"));
            // A cancelled chooser must leave dirt.ini unchanged and the window open.
            answerChooser(null);
            EditorFixture.onEdt(() -> EditorFixture.button(w.gridController, "Save configuration file").doClick());
            assertEquals(before, Files.readString(dirt.resolve("dirt.ini")));
            assertTrue(w.gridController.isShowing());

            // The chosen name has no extension, yet the checks read dirt.ini, so the save is
            // expected to write that file.
            answerChooser(dirt.resolve("dirt").toFile());
            EditorFixture.onEdt(() -> EditorFixture.button(w.gridController, "Save configuration file, and close window").doClick());
            // Closing the window is expected to clear gridController.
            assertNull(w.gridController);
            // The test expects frames 2, the continuous animation as 1, the exit type as 8 and
            // SOUND_3 as 3, plus the label typed in the name field.
            assertTrue(Files.readAllLines(dirt.resolve("dirt.ini")).containsAll(List.of("style = dirt", "frames_0 = 2",
                    "anim_0 = 1", "type_0 = 8", "sound_0 = 3", "OBJ_OBJECT_LABEL_0 = Exit door")));

            // Reloading the tileset makes the loader parse the saved dirt.ini.
            EditorFixture.withTileset("dirt");
            TileEntity read = object(w);
            // The loader is expected to store frames, animation, type and sound in these four
            // getters as 2, 1, 8 and 3, followed by the four trigger values typed earlier.
            assertEquals(List.of(2, 1, 8, 3, 4, 5, 6, 7), List.of(read.getStartFrame(), read.getEndFrame(), read.getStepX(),
                    read.getStepY(), read.getTriggerLeft(), read.getTriggerTop(), read.getTriggerWidth(), read.getTriggerHeight()));
            assertEquals("Exit door", read.getCaption());
            // The generic text "1;2;Hi" gives the first slot a 1 by 2 size and the text "Hi".
            assertEquals(new Dimension(1, 2), read.getFirstSlot().getSize());
            assertEquals("Hi", read.getFirstSlot().getText());
            assertEquals(24, read.getSize().height);
            // a placed object shows its text in white just above it, in the label font
            int[] white = new int[1];
            EditorFixture.onEdt(() -> {
                new AddEntityAction(w).addTilesetEntity(0, ItemCategory.Object, new Point(300, 100), false, false);
                w.getLayoutHelper().levelPanel.getScrollPane().getHorizontalScrollBar().setValue(0);
                LevelPainter.drawLevel(w, false, true, false);
                // Counts pure white pixels in the band x 301 to 329, y 86 to 99, just above the
                // object placed at (300,100), with the horizontal scroll at 0.
                for (int x = 301; x < 330; x++) {
                    for (int y = 86; y < 100; y++) {
                        white[0] += w.getLayoutHelper().levelPanel.getZoomImage().getRGB(x, y) == 0xFFFFFFFF ? 1 : 0;
                    }
                }
            });
            assertTrue(white[0] > 0);
            // Reopening the window shows the saved trigger top and object type.
            ObjectPanel reopened = openEditor(w);
            assertEquals("5", reopened.triggerTopField.getText());
            assertEquals("OBJ_OBJECT_TYPE_EXIT", reopened.objectTypeCombo.getSelectedItem());
        } finally {
            System.setProperty("user.dir", userDir);
            Files.writeString(CONFIG, config);
            if (lastDir == null) {
                prefs.remove("user.dir");
            } else {
                prefs.put("user.dir", lastDir);
            }
            EditorWindow w = EditorFixture.editor();
            EditorFixture.onEdt(() -> {
                // Closes the settings window if a failed step left it open.
                if (w.gridController != null) {
                    w.gridController.dispose();
                }
            });
            EditorFixture.withTileset("dirt");
            try (Stream<Path> files = Files.walk(root)) {
                // Reverse order lists children before their parents, so each directory is empty by
                // the time it is deleted.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }
}

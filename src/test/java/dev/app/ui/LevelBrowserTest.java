/*
 * Writes one binary and one text level into a temporary folder, points the level browser at that
 * folder and waits for the scan to finish. It then checks the thumbnails and the .png files
 * written next to the levels. It also checks that a click on each thumbnail loads that level into
 * the editor. The browser and the folder are removed in finally, even when an assert fails.
 */
package dev.app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

/** File menu -> level browser: a folder of levels scanned into thumbnails; a click opens that level. */
class LevelBrowserTest {

    /** A 2048-byte .lvl of style 0 (dirt) with no pieces, named as given. */
    static byte[] emptyLvl(String name) {
        byte[] d = new byte[2048];
        // Each value is stored as two bytes at offset 2*i, high byte first, which is the layout
        // ByteBuffer.putShort gives in LevelFilesTest.lvl.
        int[] header = {50, 10, 5, 5, 2, 2, 2, 2, 2, 2, 2, 2, 160, 0};
        for (int i = 0; i < header.length; i++) {
            d[2 * i] = (byte) (header[i] >> 8);
            d[2 * i + 1] = (byte) header[i];
        }
        // LevelFilesTest.lvl also fills this range with 0xFF before writing its terrain pieces at
        // 0x120 + 4*i; here nothing is written over it.
        Arrays.fill(d, 0x120, 0x760, (byte) 0xFF);
        // The 32 bytes from 0x7E0 to the end hold the name, padded with spaces. The name must be
        // at most 32 ASCII characters, since a longer one runs past the 2048-byte array and the
        // copy length counts characters, not bytes.
        Arrays.fill(d, 0x7E0, 0x800, (byte) ' ');
        System.arraycopy(name.getBytes(), 0, d, 0x7E0, name.length());
        return d;
    }

    @Test
    void scannedFolderShowsOneThumbnailPerLevelAndAClickOpensIt() throws Exception {
        EditorWindow w = EditorFixture.withTileset("dirt");
        Path dir = Files.createTempDirectory("browser");
        Files.write(dir.resolve("one.lvl"), emptyLvl("Binary level"));
        Files.writeString(dir.resolve("two.ini"), "numLemmings = 10\nnumToRescue = 5\nstyle = dirt\nname = Text level\n"
                + "terrain_0 = 0, 96, 200, 0\nterrain_1 = 1, 160, 200, 0\n");
        BrowserFrame browser = null;
        try {
            // Takes the first item of the first menu whose listeners include an
            // OpenSettingsAction; get() fails the test if there is none.
            JMenuItem item = (JMenuItem) Arrays.stream(w.getJMenuBar().getMenu(0).getMenuComponents())
                    .filter(c -> c instanceof JMenuItem && Arrays.stream(((JMenuItem) c).getActionListeners()).anyMatch(l -> l instanceof OpenSettingsAction))
                    .findFirst().get();
            EditorFixture.onEdt(item::doClick);
            browser = EditorFixture.window(BrowserFrame.class);
            BrowserFrame b = browser;
            // what File -> Select directory... and the folder button do once the chooser returns
            EditorFixture.onEdt(() -> {
                b.getPathPanel().getDirField().setText(dir + File.separator);
                // The scan runs on another thread, hence the polling below.
                assertTrue(PathPanel.scanLevelsThreadExecute(b.getPathPanel()));
            });
            List<ImagePanel> thumbnails = new ArrayList<>();
            // Polls up to 100 times at 100 ms, about ten seconds, until the status shows four
            // files: the two levels plus the two .png files checked below. A timeout is not
            // reported here; the asserts that follow then fail.
            for (int i = 0; i < 100 && !b.getStatusPanel().getLabel().getText().contains("(4 file(s)"); i++) {
                Thread.sleep(100);
            }
            EditorFixture.onEdt(() -> {
                for (java.awt.Component c : b.getPreviewPanel().getComponents()) {
                    if (c instanceof ImagePanel) {
                        thumbnails.add((ImagePanel) c);
                    }
                }
            });
            assertEquals(2, thumbnails.size());
            assertTrue(b.getStatusPanel().getLabel().getText().contains("2 level(s) found"));
            assertTrue(Files.exists(dir.resolve("one.lvl.png")) && Files.exists(dir.resolve("two.ini.png")));

            Set<String> opened = new HashSet<>();
            for (ImagePanel thumbnail : thumbnails) {
                // A single left click at (10, 10) inside the thumbnail, dispatched on the EDT.
                EditorFixture.onEdt(() -> thumbnail.dispatchEvent(new MouseEvent(thumbnail, MouseEvent.MOUSE_CLICKED,
                        System.currentTimeMillis(), 0, 10, 10, 1, false, MouseEvent.BUTTON1)));
                String name = EditorFixture.level().getLevelName().trim();
                opened.add(name);
                // The text level lists two terrain pieces and the binary one lists none.
                assertEquals(name.startsWith("Text") ? 2 : 0, EditorFixture.level().getEntitiesInLevel().size());
            }
            assertEquals(Set.of("Binary level", "Text level"), opened);
        } finally {
            if (browser != null) {
                browser.dispose();
            }
            // Walked in reverse order so that files are deleted before the folder that holds them.
            try (Stream<Path> files = Files.walk(dir)) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }
}

/*
 * Drives favourites and group tiles end to end on a copy of the dirt tileset renamed "special",
 * with uploads sent to a server process launched from stubs/FavoriteUploadServer.java. Setup
 * launches that server, points config.ini's FAVORITE_UPLOAD_URL at its port and copies the
 * tileset; teardown stops the server and restores config.ini, the key file and the directories.
 * After each test the made favourite and group files are deleted, the test config is rewritten and
 * the editor reset to an empty level, so each test starts from the same files. Tests that switch
 * to advanced mode rely on that reset to switch it back.
 */
package dev.app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dev.common.ItemCategory;
import dev.editor.actions.AddEntityAction;
import dev.editor.actions.ResetEditorAction;
import dev.editor.actions.SaveFavoriteAction;
import dev.editor.actions.SelectionHelper;
import dev.editor.model.EntityInLevel;
import dev.editor.model.Level;

/**
 * Favourites and group tiles, on a copy of the sample tileset named "special" (deleted after), with
 * the upload answered by the stand-in server of stubs/ started on a free loopback port.
 */
class FavoriteAndGroupTest {

    private static final Path CONFIG = Paths.get("config.ini");
    private static final Path TILESET = Paths.get("resources/tilesets/Lemmings/special");
    private static final File KEY = new File("_keyID");

    /**
     * Holds config.ini as it was before the run, restored in teardown.
     */
    private static String savedConfig;
    /**
     * The config with the server URL and no advanced mode; rewritten after each test to undo
     * advancedMode().
     */
    private static String testConfig;
    /**
     * Recorded so teardown deletes _keyID only when this run's favourite save created it.
     */
    private static boolean keyExisted;
    private static Process server;
    /**
     * Directory the server writes uploads into, one subfolder per upload holding fields.txt and
     * the sent files.
     */
    private static Path received;

    @BeforeAll
    static void startStandInAndCopyTileset() throws Exception {
        received = Files.createTempDirectory("favorite-uploads");
        // The "0" argument goes to the server with the upload directory; the port it ends up on is
        // read back from its output rather than chosen here.
        server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/FavoriteUploadServer.java", "0", received.toString()).redirectErrorStream(true).start();
        // Blocks until the server prints its first line, which is expected to contain "port N";
        // the regex keeps only the digits of N.
        String first = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        String port = first.replaceAll(".*port (\\d+).*", "$1");
        savedConfig = Files.readString(CONFIG);
        // Multiline mode lets ^ and $ match each line, so any existing FAVORITE_UPLOAD_URL line is
        // blanked before the new one is appended.
        testConfig = savedConfig.replaceAll("(?m)^FAVORITE_UPLOAD_URL=.*$", "")
                + "FAVORITE_UPLOAD_URL=http://127.0.0.1:" + port + "/upload\n";
        Files.writeString(CONFIG, testConfig);
        keyExisted = KEY.exists();
        // the sample tileset under another name
        Files.createDirectories(TILESET);
        for (File f : new File("resources/tilesets/Lemmings/dirt").listFiles()) {
            // Each file is renamed by replacing "dirt" with "special", so the copied tileset's
            // files match its new directory name.
            Files.copy(f.toPath(), TILESET.resolve(f.getName().replace("dirt", "special")), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @AfterAll
    static void stopStandInAndDeleteCopies() throws Exception {
        server.destroy();
        Files.writeString(CONFIG, savedConfig);
        if (!keyExisted) {
            KEY.delete();
        }
        for (Path dir : new Path[] {TILESET, received}) {
            try (Stream<Path> files = Files.walk(dir)) {
                // Sorting paths in reverse puts files before their directories, since File.delete
                // cannot remove a directory that still has entries.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    @AfterEach
    void deleteMadeTilesAndReset() throws Exception {
        // Favourite files start with "specialfav_" and group tiles with "specialog_"; the copied
        // tileset files match neither pattern and are kept.
        for (File f : TILESET.toFile().listFiles((dir, name) -> name.matches("special(fav|og)_.*"))) {
            f.delete();
        }
        Files.writeString(CONFIG, testConfig);
        EditorWindow w = EditorFixture.editor();
        EditorFixture.onEdt(() -> new ResetEditorAction(w, true, true).actionPerformed(null));
    }

    /** Advanced mode for the next new level (images then use IMAGE_FILE_EXTENSION, .gif). */
    private static void advancedMode() throws Exception {
        // Works only if the config holds the exact text ADVANCED_MODE=false; otherwise the file is
        // rewritten unchanged.
        Files.writeString(CONFIG, testConfig.replace("ADVANCED_MODE=false", "ADVANCED_MODE=true"));
    }

    /** Two terrains placed and selected on a new level of the copied tileset. */
    private static EditorWindow twoSelectedTerrains() throws Exception {
        // withTileset resets to an empty level, so the two terrains are the only entities and both
        // get selected.
        EditorWindow w = EditorFixture.withTileset("special");
        EditorFixture.onEdt(() -> {
            AddEntityAction add = new AddEntityAction(w);
            add.addTilesetEntity(0, ItemCategory.Terrain, new Point(100, 100), true, false);
            // Terrain #1 sits 40,20 from terrain #0; with sizes 64x32 and 32x32 their union spans
            // x 100..172 and y 100..152, giving the 72-wide and 52-high results asserted below.
            add.addTilesetEntity(1, ItemCategory.Terrain, new Point(140, 120), true, false);
            for (EntityInLevel e : w.getEditorContext().getModel().getEntitiesInLevel()) {
                e.setSelected(true);
            }
        });
        return w;
    }

    /** A click on the first row of the tileset list, as the mouse gives it. */
    private static void clickFirstRow(EditorWindow w, int modifiers, int clicks) throws Exception {
        EditorFixture.onEdt(() -> {
            JList list = w.entityView.getEntityList();
            Rectangle cell = list.getCellBounds(0, 0);
            // The event lands five pixels inside row 0; a click count of 2 inserts the row's
            // entry, while a single click with shift held deletes it.
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), modifiers,
                    cell.x + 5, cell.y + 5, clicks, false, MouseEvent.BUTTON1));
        });
    }

    private static File[] favoriteFiles() {
        return TILESET.toFile().listFiles((dir, name) -> name.startsWith("specialfav_"));
    }

    @Test
    void makeFavoriteSavesItsFilesAndUploadsThem() throws Exception {
        // in advanced mode, so that the uploaded image is the one the editor saved
        advancedMode();
        EditorWindow w = twoSelectedTerrains();
        AbstractButton makeFav = EditorFixture.button(w.overlayRenderer, "MakeFav.");
        // invokeLater, not onEdt: the click opens the modal tag dialog, and waiting on the event
        // thread would block until it closes.
        SwingUtilities.invokeLater(makeFav::doClick);
        TagEditDialog tags = EditorFixture.window(TagEditDialog.class);
        EditorFixture.onEdt(() -> {
            tags.tag1Field.setText("rock");
            // The trailing space and lower case check that tags are trimmed and upper-cased: they
            // arrive as ARCH and ROCK.
            tags.tag8Field.setText("arch ");
            EditorFixture.button(tags, "Save Favorite's tags").doClick();
        });

        String key = Files.readString(KEY.toPath()).trim();
        File[] saved = favoriteFiles();
        assertEquals(2, saved.length);
        // A saved favourite is named specialfav_, fourteen digits, an underscore and the account
        // key from _keyID, with one .ser and one .gif file.
        String label = "specialfav_\\d{14}_" + key;
        assertTrue(Stream.of(saved).allMatch(f -> f.getName().matches(label + "\\.(ser|gif)")));
        // 72 is the selection's width, 100 to 172, so the image covers both terrains.
        assertEquals(72, ImageIO.read(Stream.of(saved).filter(f -> f.getName().endsWith(".gif")).findFirst().get()).getWidth());
        assertEquals(1, EditorFixture.level().getFavorites().size());
        assertEquals(2, EditorFixture.level().getFavorites().get(0).getEntities().size());
        // Saving switches the side panel to the Favorite type, whose list then shows the one new
        // entry.
        assertEquals("Favorite", w.sidePanel.getEntityTypeBox().getSelectedItem());
        assertEquals(1, w.entityView.getEntityList().getModel().getSize());

        File ser = Stream.of(saved).filter(f -> f.getName().endsWith(".ser")).findFirst().get();
        Path upload;
        try (Stream<Path> files = Files.walk(received)) {
            // Path.endsWith with a string matches whole name elements, so this finds the uploaded
            // copy of the .ser file; its parent is that upload's folder.
            upload = files.filter(f -> f.endsWith(ser.getName())).findFirst().get().getParent();
        }
        String fields = Files.readString(upload.resolve("fields.txt"));
        for (String field : new String[] {"account_id=" + key, "leveltileset=special", "favoritetag1=ROCK",
                "favoritetag2=\n", "favoritetag8=ARCH"}) {
            assertTrue(fields.contains(field), field + " in " + fields);
        }
        for (File f : saved) {
            // Files are compared byte for byte to the uploaded copies.
            assertArrayEquals(Files.readAllBytes(f.toPath()), Files.readAllBytes(upload.resolve(f.getName())));
        }
    }

    @Test
    void savedFavoritesComeBackWithTheirTilesetAndInsert() throws Exception {
        EditorWindow w = twoSelectedTerrains();
        EditorFixture.onEdt(() -> {
            SaveFavoriteAction saver = new SaveFavoriteAction(w);
            // Eight null tags are passed, and no tag dialog or upload is involved.
            saver.insertFavoriteFromImage(saver.createSelectionImage(false, false, false), new String[8]);
        });
        // Starting a new level of the same tileset reloads favourites from the tileset's
        // directory, so the count here comes from the saved files, not the earlier level.
        Level level = EditorFixture.withTileset("special").getEditorContext().getModel();
        assertEquals(0, level.getEntitiesInLevel().size());
        assertEquals(1, level.getFavorites().size());
        assertEquals(1, level.getNbFavoritesInTileset());
        assertEquals("Favorite", w.sidePanel.getEntityTypeBox().getSelectedItem());
        assertEquals(1, w.entityView.getEntityList().getModel().getSize());

        clickFirstRow(w, 0, 2);
        assertEquals(2, level.getEntitiesInLevel().size());
        EntityInLevel first = level.getEntitiesInLevel().get(0);
        EntityInLevel second = level.getEntitiesInLevel().get(1);
        // The offset between the inserted pieces equals the 40,20 offset they had when saved.
        assertEquals(new Point(40, 20), new Point(second.getPosition().x - first.getPosition().x,
                second.getPosition().y - first.getPosition().y));
        assertNotNull(first.getImage2());
        assertEquals(64, first.getImage2().getWidth());
    }

    @Test
    void groupTileIsWrittenInsertedAndDeleted() throws Exception {
        // outside advanced mode the command does nothing
        EditorWindow w = twoSelectedTerrains();
        JButton group = new JButton();
        // The button runs whatever the GROUP_ENTITIES command is bound to, the same way the
        // editor's own controls do.
        EditorFixture.onEdt(() -> SelectionHelper.bindButtonAction(w, group, "GROUP_ENTITIES"));
        EditorFixture.onEdt(group::doClick);
        assertEquals(0, EditorFixture.level().getNbGroupsInTileset());

        advancedMode();
        // A new level is needed for advanced mode to be read from the rewritten config.
        twoSelectedTerrains();
        Level level = EditorFixture.level();
        assertTrue(level.isAdvancedMode());
        File tile = TILESET.resolve("specialog_0.gif").toFile();
        // one entity is not enough for a group
        EditorFixture.onEdt(() -> level.getEntitiesInLevel().get(1).setSelected(false));
        // Cleared so the group command's message is the first one recorded.
        EditorFixture.messages.clear();
        EditorFixture.onEdt(group::doClick);
        assertTrue(EditorFixture.messages.get(0).contains("nothing to group"));
        assertFalse(tile.exists());

        EditorFixture.onEdt(() -> level.getEntitiesInLevel().get(1).setSelected(true));
        EditorFixture.onEdt(group::doClick);
        assertTrue(tile.exists());
        assertEquals(72, ImageIO.read(tile).getWidth());
        assertEquals(1, level.getNbGroupsInTileset());
        assertEquals("Group", w.sidePanel.getEntityTypeBox().getSelectedItem());

        clickFirstRow(w, 0, 2);
        assertEquals(3, level.getEntitiesInLevel().size());
        assertEquals(ItemCategory.Group, level.getEntitiesInLevel().get(2).getTerrain());
        // 52 is the union height of the two terrains, 100 to 152.
        assertEquals(52, level.getEntitiesInLevel().get(2).getSize().height);

        // Shift with a single click deletes the group's file as well as its entry and list row.
        clickFirstRow(w, InputEvent.SHIFT_DOWN_MASK, 1);
        assertFalse(tile.exists());
        assertEquals(0, level.getNbGroupsInTileset());
        assertEquals(0, w.entityView.getEntityList().getModel().getSize());
    }

    @Test
    void shiftClickDeletesAFavoriteFilesAndEntry() throws Exception {
        EditorWindow w = twoSelectedTerrains();
        EditorFixture.onEdt(() -> {
            SaveFavoriteAction saver = new SaveFavoriteAction(w);
            saver.insertFavoriteFromImage(saver.createSelectionImage(false, false, false), new String[8]);
        });
        assertEquals(2, favoriteFiles().length);
        // a favourite loaded again from its file: the file names come from the stored label
        EditorFixture.withTileset("special");
        assertEquals(1, w.entityView.getEntityList().getModel().getSize());

        clickFirstRow(w, InputEvent.SHIFT_DOWN_MASK, 1);
        assertEquals(0, favoriteFiles().length);
        assertEquals(0, EditorFixture.level().getFavorites().size());
        assertEquals(0, EditorFixture.level().getNbFavoritesInTileset());
        assertEquals(0, w.entityView.getEntityList().getModel().getSize());
    }
}

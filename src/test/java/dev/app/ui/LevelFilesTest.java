/*
 * Checks the editor's level file handling against levels built here in a per-test temporary
 * folder: a hand-packed 2048-byte .lvl, an .ini text, an .nxlv, and an .xml written by the editor
 * itself. Each test gets a level in through OpenLevelAction.loadLevel, a synthetic drop or a menu
 * item found by its text. It then compares the model as the pieces() string, the header fields
 * shown in the window, or pixels of the drawn or saved image. Every Swing call goes through
 * EditorFixture.onEdt, and any option a test switches is switched back.
 */
package dev.app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dev.common.SelectionFilter;
import dev.editor.actions.BatchDumpAction;
import dev.editor.actions.DeleteSelectionAction;
import dev.editor.actions.LevelPainter;
import dev.editor.actions.OpenLevelAction;
import dev.editor.model.EntityInLevel;
import dev.level.IniLevelWriter;
import dev.level.LevelFileWriter;
import dev.level.LevelXmlWriter;

/**
 * The File and QuickSave/Load menus and drag-and-drop on levels made here: open, save, reload,
 * random open/merge, backup, image export and batch dump. Where a menu item shows a file chooser,
 * the test calls what the item runs with the chosen file.
 */
class LevelFilesTest {

    /** The pieces of the .lvl made by {@link #lvl}, as {@link #pieces} lists them. */
    private static final String LVL_PIECES =
            "Object 0 100,80 32x48 noO; Terrain 0 96,200 64x32; Terrain 1 160,200 32x32 ud; Steel 0 200,200 16x16";

    /**
     * This is the level lvl builds, in .ini form, and its time limit of 5 also shows as 300.
     * terrain_1 ends in 6, whereas the .lvl gives that piece only ud, so INI_PIECES differs from
     * LVL_PIECES by er on that piece.
     */
    private static final String INI = String.join("\n",
            "releaseRate = 50", "releaseRateMax = 99", "numLemmings = 10", "numToRescue = 5", "timeLimit = 5",
            "numClimbers = 2", "numBuilders = 3", "xPos = 160", "style = dirt", "name = Ini level",
            "object_0 = 0, 100, 80, 4, 0", "terrain_0 = 0, 96, 200, 0", "terrain_1 = 1, 160, 200, 6",
            "steel_0 = 200, 200, 16, 16", "");

    private static final String INI_PIECES =
            "Object 0 100,80 32x48 noO; Terrain 0 96,200 64x32; Terrain 1 160,200 32x32 ud er; Steel 0 200,200 16x16";

    /**
     * Pixel (120, 210) lies inside Terrain 0 at 96,200, size 64x32 (x 96 to 159, y 200 to 231), so
     * this colour there shows that terrain was drawn.
     */
    private static final String DIRT = "(139,90,43)";

    /**
     * Both files sit in the working directory, not in dir, so the backup tests delete them before
     * and after.
     */
    private static final File BACKUP = new File("_level_backup.ini");
    private static final File BACKUP_PNG = new File("_level_backup.ini.png");

    /**
     * A new folder for every test. lvl, ini and write put their files here, and random open and
     * batch dump read from it.
     */
    @TempDir
    Path dir;

    @Test
    void newLevelEmptiesTheLevelAndItsView() throws Exception {
        EditorWindow editor = EditorFixture.withTileset("dirt");
        // A level is opened first so that New level has pieces, fields and a drawn image to clear.
        assertTrue(open(lvl("a.lvl"), "lvl"));
        click("New level");
        EditorFixture.onEdt(() -> {
            assertTrue(level().isEmpty());
            assertEquals(">select", editor.entityController.getTilesetBox().getSelectedItem());
            assertEquals("", editor.entityController.getLevelNameField().getText());
            assertEquals(0, editor.tilesetController.getTableModel().getRowCount());
            assertFalse(DIRT.equals(rgb(editor.getLayoutHelper().levelPanel.getZoomImage(), 120, 210)));
        });
    }

    @Test
    void openLvlShowsPiecesHeaderSkillsAndSelectsTheStyleTileset() throws Exception {
        EditorWindow editor = EditorFixture.withTileset("dirt");
        // New level resets the tileset box to >select, so the dirt shown afterwards can only come
        // from the opened file's style.
        click("New level");
        assertTrue(open(lvl("a.lvl"), "lvl"));
        EditorFixture.onEdt(() -> {
            assertEquals("dirt", editor.entityController.getTilesetBox().getSelectedItem());
            assertEquals(LVL_PIECES, pieces());
            assertEquals(4, editor.tilesetController.getTableModel().getRowCount());
            assertEquals("Test level", editor.entityController.getLevelNameField().getText());
            assertEquals("10", editor.entityController.getNbOutField().getText());
            assertEquals("5", editor.entityController.getNbToSaveField().getText());
            assertEquals("50", editor.entityController.getReleaseRateIniField().getText());
            // The header stores 5 and the field shows 300, the same time given in seconds.
            assertEquals("300", editor.entityController.getTimeLimitField().getText());
            assertEquals("Climbers", editor.toolController.getActionCombo1().getSelectedItem());
            assertEquals("2", editor.toolController.getQuantityField1().getText());
            assertEquals("Diggers", editor.toolController.getActionCombo8().getSelectedItem());
            assertEquals(DIRT, rgb(editor.getLayoutHelper().levelPanel.getZoomImage(), 120, 210));
        });
    }

    @Test
    void openIniShowsPiecesHeaderAndSkills() throws Exception {
        EditorWindow editor = EditorFixture.withTileset("dirt");
        assertTrue(open(ini("a.ini", INI), "ini"));
        EditorFixture.onEdt(() -> {
            assertEquals(INI_PIECES, pieces());
            assertEquals("Ini level", editor.entityController.getLevelNameField().getText());
            assertEquals("99", editor.entityController.getReleaseRateMaxField().getText());
            assertEquals("300", editor.entityController.getTimeLimitField().getText());
            assertEquals("Builders", editor.toolController.getActionCombo2().getSelectedItem());
            assertEquals("3", editor.toolController.getQuantityField2().getText());
        });
    }

    @Test
    void nxlvDroppedOnTheLevelViewOpensWithItsPieceList() throws Exception {
        EditorWindow editor = EditorFixture.withTileset("dirt");
        // Only the offset between the two pieces is checked below: object X 100, Y 80 minus
        // terrain X 96, Y 200 gives (4, -120), whatever shift the loader applies to both.
        File nxlv = write("a.nxlv", String.join("\n", "TITLE Drop test", "THEME orig_dirt", "LEMMINGS 20",
                "REQUIREMENT 15", "$TERRAIN", "PIECE dirt_1", "X 96", "Y 200", "$END",
                "$OBJECT", "PIECE dirto_0", "X 100", "Y 80", "$END", ""));
        drop(editor.getLayoutHelper().levelPanel, nxlv);
        EditorFixture.onEdt(() -> {
            List<EntityInLevel> level = level();
            assertEquals("Terrain 1 Object 0", level.get(0).getTerrain() + " " + level.get(0).getKind() + " "
                    + level.get(1).getTerrain() + " " + level.get(1).getKind());
            assertEquals(new Point(4, -120), new Point(level.get(1).getPosition().x - level.get(0).getPosition().x,
                    level.get(1).getPosition().y - level.get(0).getPosition().y));
            assertEquals("Drop test", editor.entityController.getLevelNameField().getText());
            assertEquals("20", editor.entityController.getNbOutField().getText());
            assertEquals("15", editor.entityController.getNbToSaveField().getText());
        });
    }

    @Test
    void xmlWrittenByTheEditorDroppedOnTheToolsContainerOpens() throws Exception {
        EditorWindow editor = EditorFixture.withTileset("dirt");
        assertTrue(open(lvl("a.lvl"), "lvl"));
        File xml = dir.resolve("a.xml").toFile();
        // The opened level is written as XML and then cleared by New level, so the pieces checked
        // after the drop come from the XML alone.
        EditorFixture.onEdt(() -> assertTrue(new LevelXmlWriter(editor, xml.getPath()).writeLevel()));
        click("New level");
        // The tileset panel is the second drop target; the test above uses the level view.
        drop(editor.getTilesetPanel(), xml);
        EditorFixture.onEdt(() -> {
            assertEquals(LVL_PIECES, pieces());
            assertEquals("Test level", editor.entityController.getLevelNameField().getText());
            assertEquals("300", editor.entityController.getTimeLimitField().getText());
        });
    }

    @Test
    void levelFilesWithUpperCaseExtensionsDroppedOnTheLevelViewOrToolsContainerOpen() throws Exception {
        EditorWindow editor = EditorFixture.withTileset("dirt");
        drop(editor.getLayoutHelper().levelPanel, lvl("A.LVL"));
        EditorFixture.onEdt(() -> assertEquals(LVL_PIECES, pieces()));
        // The level is cleared between the drops so the second check cannot pass on the first
        // file's pieces.
        click("New level");
        drop(editor.getTilesetPanel(), lvl("B.LVL"));
        EditorFixture.onEdt(() -> assertEquals(LVL_PIECES, pieces()));
    }

    @Test
    void randomOpenAndMergeTakeALevelOfTheFolderLastOpened() throws Exception {
        EditorFixture.withTileset("dirt");
        // The folder holds only this level, so random open and merge can only pick it.
        assertTrue(open(ini("only.ini", INI), "ini"));
        // Moving every model piece 8 pixels right makes the merged copy distinct: merge gives 4 +
        // 4 = 8 pieces, and the random open afterwards shows the file's positions again.
        EditorFixture.onEdt(() -> level().forEach(e -> e.getPosition().translate(8, 0)));
        click("Merge with random level");
        EditorFixture.onEdt(() -> assertEquals(8, level().size()));
        click("Open random level");
        EditorFixture.onEdt(() -> assertEquals(INI_PIECES, pieces()));
    }

    @Test
    void reloadReadsTheLevelFileAgain() throws Exception {
        EditorFixture.withTileset("dirt");
        assertTrue(open(ini("a.ini", INI), "ini"));
        // Drops a piece from the model, so reload must bring back all four.
        EditorFixture.onEdt(() -> level().remove(0));
        click("Reload level");
        EditorFixture.onEdt(() -> assertEquals(INI_PIECES, pieces()));
    }

    @Test
    void savedLvlIsTheFileOpenedAndItsImageFollowsTheOption() throws Exception {
        EditorWindow editor = EditorFixture.withTileset("dirt");
        File in = lvl("a.lvl");
        assertTrue(open(in, "lvl"));
        File out = dir.resolve("b.lvl").toFile();
        File out2 = dir.resolve("c.lvl").toFile();
        EditorFixture.onEdt(() -> {
            // Saved once with the automatic image option on and once with it off, then the option
            // is turned back on for the other tests.
            assertTrue(new LevelFileWriter(editor, out.getPath()).writeLevel());
            editor.getAutoPngItem().setSelected(false);
            assertTrue(new LevelFileWriter(editor, out2.getPath()).writeLevel());
            editor.getAutoPngItem().setSelected(true);
        });
        // Byte-for-byte equal to the opened file, so the writer reproduces everything the opener
        // read.
        assertTrue(Arrays.equals(Files.readAllBytes(in.toPath()), Files.readAllBytes(out.toPath())));
        assertEquals(DIRT, rgb(ImageIO.read(new File(out.getPath() + ".png")), 120, 210));
        assertFalse(new File(out2.getPath() + ".png").exists());
    }

    @Test
    void savedLvlCutsALongNameToItsFirst32BytesAndKeepsAn8PixelSteelSide() throws Exception {
        EditorWindow editor = EditorFixture.withTileset("dirt");
        assertTrue(open(lvl("a.lvl"), "lvl"));
        File out = dir.resolve("b.lvl").toFile();
        EditorFixture.onEdt(() -> {
            // Index 3 is the steel piece, the last one in LVL_PIECES, shrunk to 16x8 before
            // saving.
            level().get(3).setSize(new Dimension(16, 8));
            editor.entityController.getLevelNameField().setText("A level name longer than 32 characters");
            assertTrue(new LevelFileWriter(editor, out.getPath()).writeLevel());
        });
        byte[] saved = Files.readAllBytes(out.toPath());
        assertEquals(2048, saved.length);
        // The name field at 0x7E0 keeps exactly the first 32 bytes of the 38-character text.
        assertEquals("A level name longer than 32 char", new String(saved, 0x7E0, 32, StandardCharsets.US_ASCII));
        click("New level");
        assertTrue(open(out, "lvl"));
        // Reopening the saved file shows the same pieces, with only the steel height changed.
        EditorFixture.onEdt(() -> assertEquals(LVL_PIECES.replace("16x16", "16x8"), pieces()));
    }

    @Test
    void savedIniReadsBackIntoTheSameLevel() throws Exception {
        EditorWindow editor = EditorFixture.withTileset("dirt");
        assertTrue(open(ini("a.ini", INI), "ini"));
        File out = dir.resolve("b.ini").toFile();
        // The level is written, then read back after New level, so every field checked below has
        // passed through the .ini writer.
        EditorFixture.onEdt(() -> assertTrue(new IniLevelWriter(editor, out.getPath()).writeLevelFile(false)));
        click("New level");
        assertTrue(open(out, "ini"));
        EditorFixture.onEdt(() -> {
            assertEquals(INI_PIECES, pieces());
            assertEquals("Ini level", editor.entityController.getLevelNameField().getText());
            assertEquals("3", editor.toolController.getQuantityField2().getText());
        });
    }

    @Test
    void copyIniToClipboardCentresTheLevelOnXWhenTheOptionIsOn() throws Exception {
        EditorWindow editor = EditorFixture.withTileset("dirt");
        // The image option is off for this test and is set back on in finally, along with the
        // centring option.
        EditorFixture.onEdt(() -> editor.getAutoPngItem().setSelected(false));
        try {
            assertTrue(open(lvl("a.lvl"), "lvl"));
            click("Copy Lemmini level (.ini) to clipboard");
            String centred = clipboard();
            assertTrue(centred.contains("name = Test level"), centred);
            // the pieces span x 96..216: centred in the 3200 wide level they move by 1444
            assertTrue(centred.contains("object_0 = 0, 1544, 80, 4, 0,"), centred);

            EditorFixture.onEdt(() -> editor.getAutoCenterItem().setSelected(false));
            // Reopened so that the second copy starts from the file's positions again.
            assertTrue(open(lvl("a.lvl"), "lvl"));
            click("Copy Lemmini level (.ini) to clipboard");
            // With centring off, the object keeps its x of 100.
            assertTrue(clipboard().contains("object_0 = 0, 100, 80, 4, 0,"), clipboard());
        } finally {
            EditorFixture.onEdt(() -> {
                editor.getAutoPngItem().setSelected(true);
                editor.getAutoCenterItem().setSelected(true);
            });
        }
    }

    @Test
    void quickBackupSavesAndLoadsTheLevel() throws Exception {
        EditorWindow editor = EditorFixture.withTileset("dirt");
        BACKUP.delete();
        try {
            assertTrue(open(lvl("a.lvl"), "lvl"));
            click("Quickbackup : save");
            assertTrue(BACKUP.exists());
            click("New level");
            // Loading after New level proves the pieces and the name come from the backup file.
            click("Quickbackup : load");
            EditorFixture.onEdt(() -> {
                assertEquals(LVL_PIECES, pieces());
                assertEquals("Test level", editor.entityController.getLevelNameField().getText());
            });
        } finally {
            BACKUP.delete();
            BACKUP_PNG.delete();
        }
    }

    @Test
    void anEditSilentlySavesTheBackupOnlyOnceAMinuteHasPassed() throws Exception {
        EditorWindow editor = EditorFixture.withTileset("dirt");
        BACKUP.delete();
        try {
            assertTrue(open(lvl("a.lvl"), "lvl"));
            // Cleared so the final check sees only messages from the two deletions.
            EditorFixture.messages.clear();
            EditorFixture.onEdt(() -> new DeleteSelectionAction(editor, true, false, false).actionPerformed(null));
            // The first edit comes less than a minute after the last autosave, so no backup is
            // written.
            assertFalse(BACKUP.exists());
            EditorFixture.onEdt(() -> {
                // Moves the last autosave 61 seconds back (61,000,000,000 ns), past one minute, so
                // the next edit writes the backup.
                editor.setLastAutosaveNanos(System.nanoTime() - 61_000_000_000L);
                new DeleteSelectionAction(editor, true, false, false).actionPerformed(null);
            });
            assertTrue(BACKUP.exists());
            // The backup save produced no message.
            assertEquals(List.of(), EditorFixture.messages);
        } finally {
            BACKUP.delete();
            BACKUP_PNG.delete();
        }
    }

    @Test
    void exportedImageShowsThePiecesWithoutSteel() throws Exception {
        EditorWindow editor = EditorFixture.withTileset("dirt");
        assertTrue(open(lvl("a.lvl"), "lvl"));
        File png = dir.resolve("a.png").toFile();
        // what "Export level as image" runs with the chosen file
        EditorFixture.onEdt(() -> {
            // Drawn with steel and helpers filtered out and saved, then redrawn with every piece
            // so the view is left as it was.
            editor.setSelectionFilter(SelectionFilter.ALL_BUT_STEEL_AND_HELPERS);
            LevelPainter.drawLevel(editor, false, false, false);
            try {
                ImageIO.write(editor.getLayoutHelper().levelPanel.getZoomImage(), "png", png);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            editor.setSelectionFilter(SelectionFilter.ALL);
            LevelPainter.drawLevel(editor, false, false, false);
        });
        BufferedImage image = ImageIO.read(png);
        assertEquals(DIRT, rgb(image, 120, 210));
        // (116, 104) lies inside the object at 100,80, size 32x48. (205, 205) lies inside the
        // steel at 200,200, size 16x16, and is expected black since steel is filtered out.
        assertEquals("(48,80,224)", rgb(image, 116, 104));
        assertEquals("(0,0,0)", rgb(image, 205, 205));
    }

    @Test
    void batchDumpImagesEveryLevelOfAFolderAndRedoesOldImagesOnlyWhenAsked() throws Exception {
        EditorWindow editor = EditorFixture.withTileset("dirt");
        lvl("a.lvl");
        ini("b.ini", INI);
        // An empty, older image for b.ini: its length stays 0 after a dump without overwrite and
        // becomes a drawn image after a dump with it.
        File old = write("b.ini.png", "");
        EditorFixture.onEdt(() -> BatchDumpAction.performBatchDump2(editor, dir.toString()));
        assertEquals(DIRT, rgb(ImageIO.read(dir.resolve("a.lvl.png").toFile()), 120, 210));
        assertEquals(0, old.length());
        EditorFixture.onEdt(() -> {
            // Overwrite is switched on for this one dump only.
            editor.getBatchOverwriteItem().setSelected(true);
            BatchDumpAction.performBatchDump2(editor, dir.toString());
            editor.getBatchOverwriteItem().setSelected(false);
        });
        assertEquals(DIRT, rgb(ImageIO.read(old), 120, 210));
    }

    @Test
    void filesThatDoNotParseEndInTheOpenErrorMessage() throws Exception {
        EditorFixture.withTileset("dirt");
        File shortLvl = write("short.lvl", "");
        // The first 1000 bytes of a valid level, short of the 2048 bytes that lvl writes.
        Files.write(shortLvl.toPath(), Arrays.copyOf(Files.readAllBytes(lvl("a.lvl").toPath()), 1000));
        // The text is valid except for one non-numeric value.
        File badIni = ini("bad.ini", INI.replace("numToRescue = 5", "numToRescue = five"));
        for (File bad : new File[] {shortLvl, badIni}) {
            EditorFixture.messages.clear();
            // The extension is everything after the first dot: short.lvl gives lvl and bad.ini
            // gives ini.
            assertFalse(open(bad, bad.getName().substring(bad.getName().indexOf('.') + 1)));
            assertTrue(EditorFixture.messages.get(0).contains("can not be open because file's data are invalid"),
                    EditorFixture.messages.toString());
        }
    }

    /** A 2048-byte .lvl as JOBS.md 3.1 lays it out: 50/10/5/5 min, 2 of each skill, start 160, dirt. */
    private File lvl(String name) throws Exception {
        // ByteBuffer is big-endian by default, so each putShort writes the high byte first, the
        // same layout emptyLvl in LevelBrowserTest builds by hand.
        ByteBuffer data = ByteBuffer.allocate(2048);
        int[] header = {50, 10, 5, 5, 2, 2, 2, 2, 2, 2, 2, 2, 160, 0};
        for (int i = 0; i < header.length; i++) {
            data.putShort(2 * i, (short) header[i]);
        }
        // The object's x is halved plus 16 and its y halved: x 100 gives 66 at 0x20, and y 80
        // gives 40 at 0x22. The bytes at 0x26 and 0x27 are written as they stand.
        data.putShort(0x20, (short) (100 / 2 + 16)).putShort(0x22, (short) (80 / 2)).put(0x26, (byte) 0x80).put(0x27, (byte) 0x0F);
        // All terrain slots start as 0xFF, and the two written below take the first two 4-byte
        // slots.
        for (int i = 0x120; i < 0x760; i++) {
            data.put(i, (byte) 0xFF);
        }
        terrain(data, 0, 96, 200, 0, 0);
        terrain(data, 1, 160, 200, 1, 0x40);
        // The steel entry packs (x + 32) / 8 over nine bits, with y / 8. For x 200, x9 = 29, so
        // 0x760 gets 29 >> 1 = 14 and 0x761 gets 1 << 7 | 25 = 153. 0x762 is written as it stands.
        int x9 = (200 + 32) / 8;
        data.put(0x760, (byte) (x9 >> 1)).put(0x761, (byte) ((x9 & 1) << 7 | 200 / 8)).put(0x762, (byte) 0x11);
        data.position(0x7E0);
        // The name, padded with spaces to the 32 bytes from 0x7E0.
        data.put(String.format("%-32s", "Test level").getBytes(StandardCharsets.US_ASCII));
        File file = dir.resolve(name).toFile();
        Files.write(file.toPath(), data.array());
        return file;
    }

    private static void terrain(ByteBuffer data, int i, int x, int y, int id, int flags) {
        // For Terrain 1 at 160,200, fx = 160 / 2 + 16 = 96 and fy = 200 / 2 + 4 = 104.
        int fx = x / 2 + 16;
        int fy = y / 2 + 4;
        int o = 0x120 + 4 * i;
        // fx keeps 11 bits, with its top 3 in the first byte beside the flags. fy keeps 9 bits:
        // the top 8 go in the third byte and the lowest bit in the top of the fourth, beside an id
        // below 128. Terrain 1 at offset 0x124 becomes 0x40, 96, 52, 1.
        data.put(o, (byte) (flags | fx >> 8 & 7)).put(o + 1, (byte) fx).put(o + 2, (byte) (fy >> 1)).put(o + 3, (byte) ((fy & 1) << 7 | id));
    }

    private File ini(String name, String text) throws Exception {
        return write(name, text);
    }

    private File write(String name, String text) throws Exception {
        File file = dir.resolve(name).toFile();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** What the Open menu items run with the file the chooser returns. */
    private static boolean open(File file, String extension) throws Exception {
        // A one-element array carries the result out of the lambda run on the EDT.
        boolean[] ok = new boolean[1];
        EditorFixture.onEdt(() -> ok[0] = OpenLevelAction.loadLevel(window(), file.getName(),
                file.getAbsolutePath(), extension, true, false, true, true));
        return ok[0];
    }

    /** Drops the file on the component as a file manager would. */
    private static void drop(Component target, File file) throws Exception {
        // The component must already have a drop target; a null one fails with a
        // NullPointerException.
        DropTarget dropTarget = target.getDropTarget();
        // Offers only the file-list flavour, holding this one file.
        Transferable files = new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] {DataFlavor.javaFileListFlavor};
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return DataFlavor.javaFileListFlavor.equals(flavor);
            }

            public Object getTransferData(DataFlavor flavor) {
                return List.of(file);
            }
        };
        // Subclassed because no native drag is in progress: the event hands over the transferable
        // directly, and accepting and completing the drop do nothing.
        DropTargetDropEvent event = new DropTargetDropEvent(dropTarget.getDropTargetContext(), new Point(10, 10),
                DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return files.isDataFlavorSupported(flavor);
            }

            public Transferable getTransferable() {
                return files;
            }

            public void acceptDrop(int action) {
            }

            public void dropComplete(boolean success) {
            }
        };
        EditorFixture.onEdt(() -> dropTarget.drop(event));
    }

    private static void click(String text) throws Exception {
        // Fails with a NullPointerException when no item's text starts with the given text.
        EditorFixture.onEdt(() -> item(window().getJMenuBar().getSubElements(), text).doClick());
    }

    /**
     * Searches depth-first over the menu bar in order and returns the first match. JMenu is
     * skipped because it is itself a JMenuItem, and texts match by prefix, so a shorter text can
     * hit an earlier item.
     */
    private static JMenuItem item(javax.swing.MenuElement[] elements, String text) {
        for (javax.swing.MenuElement element : elements) {
            if (element instanceof JMenuItem && !(element instanceof JMenu) && ((JMenuItem) element).getText().startsWith(text)) {
                return (JMenuItem) element;
            }
            JMenuItem found = item(element.getSubElements(), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static EditorWindow window() {
        try {
            // The checked exception is wrapped so that the method can be called inside the lambdas
            // passed to onEdt.
            return EditorFixture.editor();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<EntityInLevel> level() {
        return window().getEditorContext().getModel().getEntitiesInLevel();
    }

    /** The pieces of the level: category, tileset id, position, size and drawing flags. */
    private static String pieces() {
        // Each piece becomes, for example, "Terrain 1 160,200 32x32 ud", with flag tokens appended
        // in a fixed order. Pieces are joined by "; " in model order.
        return level().stream().map(e -> e.getTerrain() + " " + e.getKind() + " " + e.getPosition().x + ","
                + e.getPosition().y + " " + e.getSize().width + "x" + e.getSize().height
                + (e.isNoOverwrite() ? " noO" : "") + (e.isOnlyOnTerrain() ? " oot" : "")
                + (e.isUpDownInverted() ? " ud" : "") + (e.isEraser() ? " er" : ""))
                .collect(Collectors.joining("; "));
    }

    private static String rgb(BufferedImage image, int x, int y) {
        // The alpha channel is dropped, so only red, green and blue are compared.
        Color c = new Color(image.getRGB(x, y));
        return "(" + c.getRed() + "," + c.getGreen() + "," + c.getBlue() + ")";
    }

    private static String clipboard() throws Exception {
        String[] text = new String[1];
        EditorFixture.onEdt(() -> {
            try {
                // Read on the EDT; checked exceptions are wrapped because the lambda cannot throw
                // them.
                text[0] = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return text[0];
    }
}

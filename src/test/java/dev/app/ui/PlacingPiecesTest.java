/*
 * Checks the ways new pieces enter a level: the Insert button and double clicks on the tileset
 * lists, the fill, brush, random-brush and path draw modes, lazy random generation, the auto-steel
 * menu, a tileset ini's auto-steel range, and the terrain load modes. Each test gets an editor
 * from EditorFixture.withTileset and drives it with menus, buttons and synthetic mouse events on
 * the event thread. It reads the level through pieces, a copy of the entity list that
 * MovingAndCopyingTest also uses. The after-each hook returns the mouse to Select/Move so no draw
 * mode carries over, and menu toggles are clicked back in finally blocks.
 */
package dev.app.ui;

import static dev.app.ui.EditorFixture.button;
import static dev.app.ui.EditorFixture.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import dev.common.EditMode;
import dev.common.ItemCategory;
import dev.editor.actions.OpenLevelAction;
import dev.editor.actions.SelectionHelper;
import dev.editor.actions.SetToolAction;
import dev.editor.model.EntityInLevel;

/** Placing pieces: from the tileset lists, by clicking and dragging on the level, by lazy generation. */
class PlacingPiecesTest {

    /**
     * The full item text passed to item under the Auto-Steel menu.
     */
    private static final String MARK_AS_STEEL =
            "Mark selected items as Steel (= if Auto-Steel is enabled, then Auto-Steel will apply for this item)";

    @AfterEach
    void backToSelectMode() throws Exception {
        // Runs after every test, since several switch the mouse to a draw mode that later tests
        // must not start in.
        EditorWindow editor = EditorFixture.editor();
        EditorFixture.onEdt(() -> item(editor, "Mouse Mode", "Select/Move entities").doClick());
    }

    @Test
    void insertButtonDoubleClickAndThumbnailAddPiecesAtTheViewCentre() throws Exception {
        EditorWindow editor = EditorFixture.withTileset("dirt");
        List<Point> centre = new ArrayList<>();
        EditorFixture.onEdt(() -> {
            // The view centre is read on the event thread before any piece is added, and all three
            // pieces are expected there.
            centre.add(SelectionHelper.getViewCenterCell(editor));
            // Selecting row 1 makes the Insert button add terrain 1.
            editor.entityView.getEntityList().setSelectedIndex(1);
            button(editor.entityView, "Insert Selected Entity").doClick();
            // Switching the type box changes what the list offers. The double click lands at 5,5
            // of the list, and the piece it adds is expected to be id 0.
            editor.sidePanel.getEntityTypeBox().setSelectedItem("Object");
            doubleClick(editor.entityView.getEntityList());
            editor.sidePanel.getEntityTypeBox().setSelectedItem("Steel");
            // The steel comes from the level controller's list rather than the entity view's.
            doubleClick(editor.levelController.getEntityList());
        });
        List<EntityInLevel> pieces = pieces();
        assertEquals(3, pieces.size());
        assertPiece(pieces.get(0), ItemCategory.Terrain, 1, centre.get(0));
        assertPiece(pieces.get(1), ItemCategory.Object, 0, centre.get(0));
        assertPiece(pieces.get(2), ItemCategory.Steel, 0, centre.get(0));
        // the options "1-Way Enabled on new Terrains" and "No-Overwrite on new Objects" start on
        assertTrue(pieces.get(0).isOneWayEnabledTerrain());
        assertTrue(pieces.get(1).isNoOverwrite());
        // only the last piece stays selected; the entity table lists all three and the view draws
        // the object over the black level
        assertTrue(pieces.get(2).isSelected2() && !pieces.get(0).isSelected2());
        assertEquals(3, editor.tilesetController.getTable().getRowCount());
        // Reads the zoom image 16 px right of and 40 px below the centre, where the object is
        // drawn, and compares it to one exact opaque colour.
        int pixel = editor.getLayoutHelper().levelPanel.getZoomImage().getRGB(centre.get(0).x + 16, centre.get(0).y + 40);
        assertEquals(0xFF3050E0, pixel);
    }

    @Test
    void optionsOffGiveNewPiecesNoOneWayAndNoNoOverwrite() throws Exception {
        EditorWindow editor = EditorFixture.withTileset("dirt");
        try {
            EditorFixture.onEdt(() -> {
                // Both menu items are toggles, so this click turns each off and the click in the
                // finally block turns it back on.
                editor.getOneWayItem().doClick();
                editor.getNoOverwriteItem().doClick();
                // The first double click adds a terrain, and the second, after the type change,
                // adds an object.
                doubleClick(editor.entityView.getEntityList());
                editor.sidePanel.getEntityTypeBox().setSelectedItem("Object");
                doubleClick(editor.entityView.getEntityList());
            });
            assertFalse(pieces().get(0).isOneWayEnabledTerrain());
            assertFalse(pieces().get(1).isNoOverwrite());
        } finally {
            EditorFixture.onEdt(() -> {
                editor.getOneWayItem().doClick();
                editor.getNoOverwriteItem().doClick();
            });
        }
    }

    @Test
    void fillAreaBrushPlacesThePreviewCopiesWhenTheMouseIsReleased() throws Exception {
        EditorWindow editor = EditorFixture.withTileset("dirt");
        EditorFixture.onEdt(() -> {
            item(editor, "Mouse Mode", "draw mode : Fill-Area brush").doClick();
            // The press and a drag to the same point fix one corner at 100,100. The next drag sets
            // the other corner, making the rectangle 130 wide and 70 high.
            EditorFixture.mouse(editor, MouseEvent.MOUSE_PRESSED, 100, 100, 0);
            EditorFixture.mouse(editor, MouseEvent.MOUSE_DRAGGED, 100, 100, 0);
            EditorFixture.mouse(editor, MouseEvent.MOUSE_DRAGGED, 230, 170, 0);
        });
        // Dragging only shows a preview, and nothing is added before the release.
        assertEquals(0, pieces().size());
        EditorFixture.onEdt(() -> EditorFixture.mouse(editor, MouseEvent.MOUSE_RELEASED, 230, 170, 0));
        // terrain #0 is 64x32: a 130x70 rectangle holds 2x2 copies, 65 px apart
        List<EntityInLevel> pieces = pieces();
        assertEquals(4, pieces.size());
        assertPiece(pieces.get(0), ItemCategory.Terrain, 0, new Point(100, 100));
        // The last copy is one step right and one step down: x 100 + 65 = 165, and y 100 + 32 =
        // 132, so rows stack at the terrain's height of 32.
        assertPiece(pieces.get(3), ItemCategory.Terrain, 0, new Point(165, 132));
        // the brush ends after one fill: a second rectangle places nothing
        EditorFixture.onEdt(() -> {
            EditorFixture.mouse(editor, MouseEvent.MOUSE_PRESSED, 400, 50, 0);
            EditorFixture.mouse(editor, MouseEvent.MOUSE_DRAGGED, 400, 50, 0);
            EditorFixture.mouse(editor, MouseEvent.MOUSE_DRAGGED, 530, 120, 0);
            EditorFixture.mouse(editor, MouseEvent.MOUSE_RELEASED, 530, 120, 0);
        });
        assertEquals(4, pieces().size());
    }

    @Test
    void brushAndRandomBrushPaintAlongTheDragAndSelectMoveMovesInstead() throws Exception {
        EditorWindow editor = EditorFixture.withTileset("dirt");
        EditorFixture.onEdt(() -> item(editor, "Mouse Mode", "draw mode : Brush").doClick());
        // At y 120 the drag passes x 300, 380 and 460 with 250 ms between events, and one terrain
        // 0 is placed at each point, left to right.
        drag(editor, 120, 300, 380, 460);
        List<EntityInLevel> pieces = pieces();
        assertEquals(3, pieces.size());
        for (int i = 0; i < 3; i++) {
            assertPiece(pieces.get(i), ItemCategory.Terrain, 0, new Point(300 + 80 * i, 120));
        }

        EditorFixture.onEdt(() -> item(editor, "Mouse Mode", "draw mode : Random brush").doClick());
        // There are 24 points 40 apart, from 300 to 1220, at y 200, below the first row.
        int[] xs = new int[24];
        for (int i = 0; i < xs.length; i++) {
            xs[i] = 300 + 40 * i;
        }
        drag(editor, 200, xs);
        boolean[] kinds = new boolean[2];
        // Only the random brush's pieces, after the first three, are inspected. The kind is used
        // as an array index, so it must be 0 or 1.
        for (EntityInLevel piece : pieces().subList(3, pieces().size())) {
            kinds[piece.getKind()] = true;
        }
        assertEquals(3 + xs.length, pieces().size());
        assertTrue(kinds[0] && kinds[1], "both terrains of the id range are painted");

        EditorFixture.onEdt(() -> item(editor, "Mouse Mode", "Select/Move entities").doClick());
        // the painted pieces are selected: a drag from one of them moves them all, painting nothing
        EditorFixture.onEdt(() -> EditorFixture.mouse(editor, MouseEvent.MOUSE_MOVED, 390, 130, 0));
        // The 210 px drag from 390 to 600 at y 130 moves every selected piece by the same amount,
        // taking the first from 300 to 510.
        drag(editor, 130, 390, 600);
        assertEquals(3 + xs.length, pieces().size());
        assertEquals(new Point(510, 120), pieces().get(0).getPosition());
    }

    @Test
    void straightHandDrawnAndBezierPathsPlacePiecesAlongTheirPoints() throws Exception {
        EditorWindow editor = EditorFixture.withTileset("dirt");
        EditorFixture.onEdt(() -> {
            item(editor, "Mouse Mode", "draw mode : Straight paths").doClick();
            // Three clicks make two segments. One piece is placed at the start of each, 100,60 and
            // 300,60, and none at the final point.
            click(editor, 100, 60);
            click(editor, 300, 60);
            click(editor, 300, 200);
            finishPath(editor, EditMode.STRAIGHT_LINES);
        });
        List<EntityInLevel> pieces = pieces();
        assertEquals(2, pieces.size(), "one piece a segment");
        assertPiece(pieces.get(0), ItemCategory.Terrain, 0, new Point(100, 60));
        assertPiece(pieces.get(1), ItemCategory.Terrain, 0, new Point(300, 60));

        EditorFixture.onEdt(() -> {
            item(editor, "Mouse Mode", "draw mode : Hand-drawn paths").doClick();
            // Moves alone, with no press, trace the hand-drawn path through four points 100 apart.
            // Its three segments give pieces at 500, 600 and 700, so index 4 is at 700,250.
            for (int x = 500; x <= 800; x += 100) {
                EditorFixture.mouse(editor, MouseEvent.MOUSE_MOVED, x, 250, 0);
            }
            // Each path is ended with its own mode constant.
            finishPath(editor, EditMode.FREE_FORM);
        });
        assertEquals(5, pieces().size());
        assertPiece(pieces().get(4), ItemCategory.Terrain, 0, new Point(700, 250));

        EditorFixture.onEdt(() -> {
            item(editor, "Mouse Mode", "draw mode : Bezier curves").doClick();
            // The middle click at 1100,50 pulls the curve upward, so every piece lies at y 250 or
            // higher on screen and between the end points in x. The end point 1200 itself gets no
            // piece.
            click(editor, 1000, 250);
            click(editor, 1100, 50);
            click(editor, 1200, 250);
            finishPath(editor, EditMode.BEZIER);
        });
        List<EntityInLevel> curve = pieces().subList(5, pieces().size());
        assertTrue(curve.size() > 2, "the curve is cut into more segments than clicks");
        assertPiece(curve.get(0), ItemCategory.Terrain, 0, new Point(1000, 250));
        for (EntityInLevel piece : curve) {
            assertTrue(piece.getPosition().x >= 1000 && piece.getPosition().x < 1200 && piece.getPosition().y <= 250);
        }
    }

    @Test
    void lazyGenerationAddsTheCountAskedWithinTheRadius() throws Exception {
        EditorWindow editor = EditorFixture.withTileset("dirt");
        // An array lets the lambda pass the camera x out of the event-thread task.
        int[] centre = new int[1];
        EditorFixture.onEdt(() -> {
            // The double click adds one piece first, so 30 generated pieces make 31.
            doubleClick(editor.entityView.getEntityList());
            editor.overlayRenderer.getRandomCountField().setText("30");
            editor.overlayRenderer.getRadiusField().setText("100");
            centre[0] = editor.getCameraX();
            editor.overlayRenderer.getLazyButton().doClick();
        });
        List<EntityInLevel> pieces = pieces();
        assertEquals(31, pieces.size());
        boolean[] kinds = new boolean[2];
        // Only x is checked against the radius, and the kinds must cover both dirt terrains.
        for (EntityInLevel piece : pieces.subList(1, 31)) {
            assertTrue(Math.abs(piece.getPosition().x - centre[0]) <= 100, "x within the radius");
            kinds[piece.getKind()] = true;
        }
        assertTrue(kinds[0] && kinds[1], "ids from min to the highest terrain id");

        EditorFixture.onEdt(() -> {
            editor.overlayRenderer.getRandomCountField().setText("5");
            editor.overlayRenderer.getClearLazyButton().doClick();
        });
        assertEquals(5, pieces().size());
    }

    @Test
    void autoSteelMenuAddsSteelBehindTerrainsAndMarksTerrainsForAutoSteel() throws Exception {
        EditorWindow editor = EditorFixture.withTileset("dirt");
        EditorFixture.onEdt(() -> {
            doubleClick(editor.entityView.getEntityList());
            // Adding steel for the selected terrain marks it steel-enabled and appends a steel
            // piece at its position with its 64x32 size.
            item(editor, "Auto-Steel", "Add Steel for selected items").doClick();
        });
        List<EntityInLevel> pieces = pieces();
        assertEquals(2, pieces.size());
        assertTrue(pieces.get(0).isSteelEnabledTerrain());
        assertEquals(ItemCategory.Steel, pieces.get(1).getTerrain());
        assertEquals(pieces.get(0).getPosition(), pieces.get(1).getPosition());
        assertEquals(new Dimension(64, 32), pieces.get(1).getSize());

        // "Mark selected items as Steel" makes the terrain's kind auto-steel and removes the marked
        // terrain, as the action does; a new piece of that kind then gets steel behind it
        EditorFixture.onEdt(() -> item(editor, "Auto-Steel", MARK_AS_STEEL).doClick());
        // The level shrinks to the steel piece alone.
        assertEquals(1, pieces().size());
        assertEquals(ItemCategory.Steel, pieces().get(0).getTerrain());
        // The new terrain 0 now gets a steel piece appended after it, making 3.
        EditorFixture.onEdt(() -> doubleClick(editor.entityView.getEntityList()));
        assertEquals(3, pieces().size());
        assertEquals(ItemCategory.Steel, pieces().get(2).getTerrain());
        // with "Enable Auto-Steel" off, no steel is added
        try {
            EditorFixture.onEdt(() -> {
                // With the item off, the next terrain comes alone, giving 4 pieces. The finally
                // click turns the item back on.
                editor.getAutoSteelItem().doClick();
                doubleClick(editor.entityView.getEntityList());
            });
            assertEquals(4, pieces().size());
        } finally {
            EditorFixture.onEdt(() -> editor.getAutoSteelItem().doClick());
        }
    }

    @Test
    void theTilesetIniAutoSteelRangeGivesItsTerrainsSteelBehindThem() throws Exception {
        // A temporary tileset named special is built from copies of the dirt images.
        Path dir = Path.of("resources", "tilesets", "Lemmings", "special");
        Path dirt = Path.of("resources", "tilesets", "Lemmings", "dirt");
        Files.createDirectories(dir);
        try {
            for (String piece : new String[] {"_0", "_1", "o_0", "om_0"}) {
                Files.copy(dirt.resolve("dirt" + piece + ".gif"), dir.resolve("special" + piece + ".gif"));
            }
            // Its ini limits auto-steel to id 1 only.
            Files.writeString(dir.resolve("special.ini"), "frames_0 = 1\r\nAUTOSTEEL_MIN_ID = 1\r\nAUTOSTEEL_MAX_ID = 1\r\n");
            EditorWindow editor = EditorFixture.withTileset("special");
            EditorFixture.onEdt(() -> {
                // Terrain 0 comes first, outside the range, and gets no steel. Terrain 1 then gets
                // a 32x32 steel at its own position.
                doubleClick(editor.entityView.getEntityList());
                editor.entityView.getEntityList().setSelectedIndex(1);
                doubleClick(editor.entityView.getEntityList());
            });
            List<EntityInLevel> pieces = pieces();
            assertEquals(3, pieces.size());
            assertPiece(pieces.get(1), ItemCategory.Terrain, 1, pieces.get(2).getPosition());
            assertEquals(ItemCategory.Steel, pieces.get(2).getTerrain());
            assertEquals(new Dimension(32, 32), pieces.get(2).getSize());
        } finally {
            // Deletes the five files first, so the folder is empty when it is deleted.
            for (String name : new String[] {"special_0.gif", "special_1.gif", "specialo_0.gif", "specialom_0.gif", "special.ini"}) {
                Files.deleteIfExists(dir.resolve(name));
            }
            Files.deleteIfExists(dir);
        }
    }

    @Test
    void terrainLoadModeRadiosReloadTheLevelWithClassicPartlyOrFullyRandomTerrains() throws Exception {
        EditorWindow editor = EditorFixture.withTileset("dirt");
        Path file = Files.createTempFile("terrains", ".ini");
        StringBuilder text = new StringBuilder("style = dirt\r\nname = Twenty\r\n");
        for (int i = 0; i < 20; i++) {
            text.append("terrain_" + i + " = 0, " + (100 * i) + ", 100, 0\r\n");
        }
        Files.writeString(file, text);
        try {
            EditorFixture.onEdt(() -> OpenLevelAction.loadLevel(editor, "terrains.ini", file.toString(), "ini", true, false, true, true));
            assertEquals(Set.of(0), kinds(20));
            // Full random reloads the level with random kinds, and here both 0 and 1 turn up among
            // the 20.
            EditorFixture.onEdt(() -> item(editor, "Options", "loadTerrains_FULL_RANDOM_MODE").doClick());
            assertEquals(Set.of(0, 1), kinds(20));
            EditorFixture.onEdt(() -> item(editor, "Options", "loadTerrains_PARTIAL_RANDOM_MODE").doClick());
            // Partial random gives every terrain the same kind: the first entry of the level's
            // shuffled indexes.
            assertEquals(Set.of(EditorFixture.level().getShuffledEntityIndexes()[0]), kinds(20));
        } finally {
            // Classic mode is set back even on failure, and the last check shows it brings back
            // kind 0 for all 20.
            EditorFixture.onEdt(() -> item(editor, "Options", "loadTerrains_CLASSIC_MODE").doClick());
            Files.deleteIfExists(file);
        }
        assertEquals(Set.of(0), kinds(20));
    }

    // ---- helpers: the menus, buttons, lists and mouse as a person would use them

    static void doubleClick(JList list) {
        // A single MOUSE_CLICKED event with button 1 and a click count of 2, at 5,5, is dispatched
        // straight to the list. No press or release is sent.
        list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2,
                false, MouseEvent.BUTTON1));
    }

    static void click(EditorWindow editor, int x, int y) {
        // Neither event carries a button mask.
        EditorFixture.mouse(editor, MouseEvent.MOUSE_PRESSED, x, y, 0);
        EditorFixture.mouse(editor, MouseEvent.MOUSE_RELEASED, x, y, 0);
    }

    /** Press at the first x, then drag through every x, more slowly than the brush's 0.2 s flow. */
    static void drag(EditorWindow editor, int y, int... xs) throws Exception {
        // Only the press, each drag and the release run on the event thread. The sleeps stay on
        // the test thread, so the editor's own timing can pass between events.
        EditorFixture.onEdt(() -> EditorFixture.mouse(editor, MouseEvent.MOUSE_PRESSED, xs[0], y, 0));
        for (int x : xs) {
            // 250 ms is more than the 0.2 s flow, so each drag point can add its own piece.
            Thread.sleep(250);
            EditorFixture.onEdt(() -> EditorFixture.mouse(editor, MouseEvent.MOUSE_DRAGGED, x, y, 0));
        }
        EditorFixture.onEdt(() -> EditorFixture.mouse(editor, MouseEvent.MOUSE_RELEASED, xs[xs.length - 1], y, 0));
    }

    /** The path mode's own command (its key or the command menu) ends the path. */
    static void finishPath(EditorWindow editor, int mode) {
        // The action gets the mode constant and an ACTION_PERFORMED event whose command is PATH.
        new SetToolAction(editor, mode).actionPerformed(new ActionEvent(editor, ActionEvent.ACTION_PERFORMED, "PATH"));
    }

    @SuppressWarnings("unchecked")
    static List<EntityInLevel> pieces() throws Exception {
        // Copies the level's list, so later edits don't change a list the test is holding.
        return new ArrayList<>(EditorFixture.level().getEntitiesInLevel());
    }

    static Set<Integer> kinds(int count) throws Exception {
        // Collects the distinct kinds and also checks that the level holds exactly count pieces.
        Set<Integer> kinds = new HashSet<>();
        for (EntityInLevel piece : pieces()) {
            kinds.add(piece.getKind());
        }
        assertEquals(count, pieces().size());
        return kinds;
    }

    static void assertPiece(EntityInLevel piece, ItemCategory category, int id, Point at) {
        // getTerrain gives the category and getKind the id.
        assertEquals(category, piece.getTerrain());
        assertEquals(id, piece.getKind());
        assertEquals(at, piece.getPosition());
    }
}

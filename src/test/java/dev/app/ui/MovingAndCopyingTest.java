/*
 * Checks that the tools for moving, resizing, aligning, cloning, mirroring, flipping, rotating,
 * shuffling and wheel editing change only the selected pieces. Each test loads a three-piece level
 * and compares it afterwards to a one-line text form. load writes the piece lines to an ini file
 * in the test's temp folder and opens it. select clears every piece and re-selects the given
 * indexes as table picks, and describe renders each piece as kind, position, size and a star when
 * selected. Buttons, fields, combos and drag events all act through Swing on the event thread, and
 * tests that change shared boxes, combos, the slider or config.ini set them back in finally
 * blocks.
 */
package dev.app.ui;

import static dev.app.ui.EditorFixture.button;
import static dev.app.ui.PlacingPiecesTest.pieces;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dev.common.EditOperation;
import dev.editor.actions.DispatchAction;
import dev.editor.actions.LevelPainter;
import dev.editor.actions.OpenLevelAction;
import dev.editor.model.EntityInLevel;

/**
 * Moving, resizing, aligning, copying, mirroring, flipping, rotating and reshaping the selected
 * pieces: each tool changes exactly the selected pieces of the level.
 */
class MovingAndCopyingTest {

    /** Two terrains (64x32 and 32x32) and a steel area. */
    private static final String[] LEVEL = {"terrain_0 = 0, 100, 100, 0", "terrain_1 = 1, 300, 100, 0", "steel_0 = 500, 100, 16, 16"};

    /** The pieces of {@link #LEVEL}, as {@link #describe} gives them. */
    private static final String LEVEL_TEXT = "T0 100,100 64x32; T1 300,100 32x32; S0 500,100 16x16";

    /**
     * JUnit gives each test a fresh folder, and load writes pieces.ini into it.
     */
    @TempDir
    Path dir;

    @Test
    void dragMovesTheSelectionWithinTheLocksBordersAndSnap() throws Exception {
        EditorWindow editor = load(LEVEL);
        EntityTilesetPanel tiles = editor.sidePanel;
        select(0, 1);
        // The press at 110,110 falls inside T0 (100..164 by 100..132), so the drag moves the whole
        // selection by 40,20: T0 to 140,120 and T1 to 340,120, while the unselected steel stays
        // put.
        drag(editor, 110, 110, 150, 130, false);
        assertEquals("T0 140,120 64x32*; T1 340,120 32x32*; S0 500,100 16x16", describe());
        try {
            // With the X lock on, the next 40,40 drag changes only x: T0 goes from 140 to 180 and
            // y stays at 120.
            EditorFixture.onEdt(() -> tiles.getLockMovesXCheck().doClick());
            drag(editor, 150, 130, 190, 170, false);
            assertEquals("T0 180,120 64x32*; T1 380,120 32x32*; S0 500,100 16x16", describe());
            // locking Y unlocks X
            EditorFixture.onEdt(() -> tiles.getLockMovesYCheck().doClick());
            assertFalse(tiles.getLockMovesXCheck().isSelected());
            // The press at 190,130 still lands inside T0, now 180..244 by 120..152; with only Y
            // locked, the 40,40 drag moves y alone, from 120 to 160.
            drag(editor, 190, 130, 230, 170, false);
            assertEquals("T0 180,160 64x32*; T1 380,160 32x32*; S0 500,100 16x16", describe());
            EditorFixture.onEdt(() -> {
                tiles.getLockMovesYCheck().doClick();
                tiles.getBordersOnXCheck().doClick();
            });
            // With borders on X, the -300 drag would put T0 at -120, so it stops at 0. T1 at 380 -
            // 300 = 80 is left as moved. Each piece is held to the border on its own, so their gap
            // shrinks from 200 to 80.
            drag(editor, 190, 170, -110, 170, false);
            assertEquals("T0 0,160 64x32*; T1 80,160 32x32*; S0 500,100 16x16", describe());
            EditorFixture.onEdt(() -> {
                tiles.getBordersOnXCheck().doClick();
                tiles.getSnapOnXCheck().doClick();
                tiles.getSnapWidthField().setText("16");
            });
            // With snap on X at a width of 16, the 37 px drag takes T0 from 0 to 37 and T1 from 80
            // to 117, and both settle on multiples of 16: 32 and 112.
            drag(editor, 10, 170, 47, 170, false);
            assertEquals("T0 32,160 64x32*; T1 112,160 32x32*; S0 500,100 16x16", describe());
        } finally {
            // Unticks the four boxes this test turned on, even when an assertion fails, so other
            // tests keep free movement.
            EditorFixture.onEdt(() -> {
                tiles.getLockMovesXCheck().setSelected(false);
                tiles.getLockMovesYCheck().setSelected(false);
                tiles.getBordersOnXCheck().setSelected(false);
                tiles.getSnapOnXCheck().setSelected(false);
            });
        }
    }

    @Test
    void rightDragFromTheSouthEastCornerResizesTheSelection() throws Exception {
        EditorWindow editor = load(LEVEL);
        select(2);
        // from inside the piece, away from the corner, a right drag does nothing
        drag(editor, 505, 105, 560, 150, true);
        assertEquals("T0 100,100 64x32; T1 300,100 32x32; S0 500,100 16x16*", describe());
        // The press at 514,114 is by the steel's south-east corner at 516,116. The new size
        // follows the pointer's offset from the piece, 541 - 500 = 41 by 130 - 100 = 30, brought
        // down to multiples of 4: 40x28.
        drag(editor, 514, 114, 541, 130, true);
        assertEquals("T0 100,100 64x32; T1 300,100 32x32; S0 500,100 40x28*", describe());
        // only steel sizes change: a terrain's corner is no handle
        select(0);
        drag(editor, 162, 130, 190, 150, true);
        assertEquals("T0 100,100 64x32*; T1 300,100 32x32; S0 500,100 40x28", describe());
    }

    @Test
    void applySetsPositionAndSteelSizeOfTheSelectionAndSpacingSpreadsIt() throws Exception {
        EditorWindow editor = load(LEVEL);
        EntityListPanel entities = editor.tilesetController;
        select(1);
        // The ticked X and Y boxes make apply set T1's position to 40,60.
        EditorFixture.onEdt(() -> {
            entities.posXCheck.doClick();
            entities.posYCheck.doClick();
            entities.posXField.setText("40");
            entities.posYField.setText("60");
            entities.applyButton.doClick();
        });
        assertEquals("T0 100,100 64x32; T1 40,60 32x32*; S0 500,100 16x16", describe());
        // the size boxes are for steel: sizes below 4 become 4, and outside advanced mode they
        // must be multiples of 4
        select(2);
        EditorFixture.onEdt(() -> {
            // doClick toggles, so these clicks untick the position boxes left on above. The apply
            // then sets only the size, the steel stays at 500,100, and its height of 2 is raised
            // to 4.
            entities.posXCheck.doClick();
            entities.posYCheck.doClick();
            entities.widthCheck.doClick();
            entities.heightCheck.doClick();
            entities.widthField.setText("24");
            entities.heightField.setText("2");
            entities.applyButton.doClick();
        });
        assertEquals("T0 100,100 64x32; T1 40,60 32x32; S0 500,100 24x4*", describe());
        // Clears the collected messages so the next assertion sees only what this apply reports.
        EditorFixture.messages.clear();
        EditorFixture.onEdt(() -> {
            entities.widthField.setText("6");
            entities.applyButton.doClick();
        });
        assertEquals(List.of("Unable to perform operation:\r\n > Steel's width must be a multiple of 4"), EditorFixture.messages);
        // The refused apply leaves the steel at 24x4.
        assertEquals("T0 100,100 64x32; T1 40,60 32x32; S0 500,100 24x4*", describe());
        // spacing: posX is the step from the leftmost selected piece, left to right
        select(0, 1, 2);
        try {
            EditorFixture.onEdt(() -> {
                // The size boxes are unticked and the Y box stays off, so the spacing apply
                // changes only x. From the leftmost selected piece, T1 at 40, each next piece in x
                // order sits 50 further on: T0 at 90 and S0 at 140. The step is measured between
                // left edges, not from one piece's right side.
                entities.widthCheck.doClick();
                entities.heightCheck.doClick();
                entities.posXCheck.doClick();
                entities.getSpacingCheck().doClick();
                entities.posXField.setText("50");
                entities.applyButton.doClick();
            });
            assertEquals("T0 90,100 64x32*; T1 40,60 32x32*; S0 140,100 24x4*", describe());
        } finally {
            // Unticks X even when an assertion fails.
            EditorFixture.onEdt(() -> entities.posXCheck.setSelected(false));
        }
    }

    @Test
    void alignButtonsPlaceTheLastSelectedPieceAgainstThePreviousOneAndLineUpTheSelection() throws Exception {
        EditorWindow editor = load(LEVEL);
        LevelToolsPanel tools = editor.overlayRenderer;
        select(0, 1);
        // Above puts the last selected piece, T1, on top of the previous one. Its y becomes T0's
        // 100 minus T1's height of 32, giving 68, while x stays 300.
        EditorFixture.onEdt(() -> button(tools, "Above").doClick());
        assertEquals("T0 100,100 64x32*; T1 300,68 32x32*; S0 500,100 16x16", describe());
        // quick repeats cycle along the side: past the left corner, left, centre, right, past the
        // right corner
        List<Integer> xs = new ArrayList<>();
        // Each Below press gives y = 100 + 32 = 132 and one of five x values: 100 - 32 = 68, 100,
        // the centred 100 + (64 - 32) / 2 = 116, 100 + 64 - 32 = 132 and 100 + 64 = 164. The list
        // is sorted before comparing, so the test fixes the set of positions, not where the cycle
        // starts.
        for (int i = 0; i < 5; i++) {
            EditorFixture.onEdt(() -> button(tools, "Below").doClick());
            assertEquals(132, pieces().get(1).getPosition().y);
            xs.add(pieces().get(1).getPosition().x);
        }
        xs.sort(null);
        assertEquals(List.of(68, 100, 116, 132, 164), xs);
        // AlignH puts each next piece after the first, offset X apart; AlignV below it
        EditorFixture.onEdt(() -> {
            tools.getOffsetXField().setText("10");
            tools.getOffsetYField().setText("0");
            button(tools, "AlignH").doClick();
        });
        // AlignH with offset X 10 sets T1's x to T0's 100 + width 64 + 10 = 174. AlignV with
        // offset Y 0 sets its y to 100 + 32 + 0 = 132. Neither button moves T0 or the unselected
        // steel.
        assertEquals(174, pieces().get(1).getPosition().x);
        EditorFixture.onEdt(() -> button(tools, "AlignV").doClick());
        assertEquals(132, pieces().get(1).getPosition().y);
        assertEquals(new Point(100, 100), pieces().get(0).getPosition());
        assertEquals(new Point(500, 100), pieces().get(2).getPosition());
    }

    @Test
    void autoSetCentresTheSelectionOrTheWholeLevel() throws Exception {
        EditorWindow editor = load(LEVEL);
        select(1);
        EditorFixture.onEdt(() -> button(editor.overlayRenderer, "AutoSet").doClick());
        assertEquals("T0 100,100 64x32; T1 1584,144 32x32*; S0 500,100 16x16", describe());
        // select with no indexes only clears the selection.
        select();
        // With nothing selected, every piece moves by the same 742,22 (100 + 742 = 842, 1584 + 742
        // = 2326, 500 + 742 = 1242), so their places relative to each other are kept.
        EditorFixture.onEdt(() -> button(editor.overlayRenderer, "AutoSet").doClick());
        assertEquals("T0 842,122 64x32; T1 2326,166 32x32; S0 1242,122 16x16", describe());
    }

    @Test
    void cloneButtonsCopyTheSelectionBesideItOnceOrRepeatedly() throws Exception {
        EditorWindow editor = load(LEVEL);
        LevelToolsPanel tools = editor.overlayRenderer;
        // once, beside the selection by its width; "+" keeps the sources selected
        select(0, 1);
        // The selection spans x 100 to 332 (T1's 300 + 32), so the copies land 232 further right,
        // at 332 and 532, with y unchanged.
        EditorFixture.onEdt(() -> button(tools, "CloneH+").doClick());
        assertEquals(LEVEL_TEXT.replace("64x32", "64x32*").replace("32x32", "32x32*")
                + "; T0 332,100 64x32*; T1 532,100 32x32*", describe());
        // below, by its height, in the "-" direction of the combo; "-" drops the source
        select(1);
        EditorFixture.onEdt(() -> {
            tools.getVDirectionCombo().setSelectedItem("-");
            // The copy of T1 goes one height up, 100 - 32 = 68, and the combo is set back to "+"
            // straight after.
            button(tools, "CloneV-").doClick();
            tools.getVDirectionCombo().setSelectedItem("+");
        });
        assertTrue(describe().endsWith("T1 532,100 32x32; T1 300,68 32x32*"), describe());
        // N clones with offsets; x2 doubles offset X
        select(2);
        EditorFixture.onEdt(() -> {
            tools.getCloneCountField().setText("2");
            tools.getOffsetXField().setText("10");
            tools.getOffsetYField().setText("5");
            // x2 doubles only the X offset, 10 to 20. Clone- then adds two copies stepping 20,5
            // each from the steel, at 520,105 and 540,110, and leaves the source steel unselected.
            button(tools, "x2").doClick();
            button(tools, "Clone-").doClick();
        });
        assertEquals("20", tools.getOffsetXField().getText());
        List<EntityInLevel> pieces = pieces();
        // The count is 3 loaded pieces, plus 2 from CloneH+, 1 from CloneV- and 2 from Clone-.
        assertEquals(8, pieces.size());
        assertTrue(describe().endsWith("S0 500,100 16x16; T0 332,100 64x32; T1 532,100 32x32; T1 300,68 32x32; "
                + "S0 520,105 16x16*; S0 540,110 16x16*"), describe());
    }

    @Test
    void mirrorButtonsCopyTheSelectionAcrossTheBlueAxesAndThePreviewShowsIt() throws Exception {
        EditorWindow editor = load(LEVEL);
        LevelToolsPanel tools = editor.overlayRenderer;
        // The camera position is where the mirror axes lie, and the expected coordinates below are
        // built from it.
        int cx = editor.getCameraX();
        int cy = editor.getCameraY();
        // H: left/right across the vertical axis, dropping the source
        select(1);
        // The copy's x is the source's right edge reflected across cx, 2 * cx - (300 + 32). The
        // source T1 stays in the level but loses its selection.
        EditorFixture.onEdt(() -> button(tools, "MirrorH-").doClick());
        assertEquals(LEVEL_TEXT + "; T1 " + (2 * cx - 332) + ",100 32x32*", describe());
        // V: up/down across the horizontal axis, keeping the source, the copy turned upside down
        select(1);
        // Likewise, the copy's y is the reflected bottom edge, 2 * cy - (100 + 32), and here both
        // source and copy stay selected.
        EditorFixture.onEdt(() -> button(tools, "MirrorV+").doClick());
        assertTrue(describe().endsWith("T1 300,100 32x32*; S0 500,100 16x16; T1 " + (2 * cx - 332) + ",100 32x32; T1 300,"
                + (2 * cy - 132) + " 32x32*"), describe());
        // Index 4 is the copy MirrorV+ just appended.
        assertTrue(pieces().get(4).isUpDownInverted());
        // the preview draws the selected pieces' mirror images a little brighter, adding no piece
        select(0);
        try {
            EditorFixture.onEdt(() -> {
                tools.getShowSymHorizCheck().doClick();
                tools.getShowSymVertCheck().doClick();
            });
            assertEquals(5, pieces().size());
            BufferedImage view = editor.getLayoutHelper().levelPanel.getZoomImage();
            // Point 120,116 lies inside T0. Its reflections across cy and across cx are read from
            // the zoom image, and each must be the packed getRGB value of the original point plus
            // 56.
            assertEquals(view.getRGB(120, 116) + 56, view.getRGB(120, 2 * cy - 116));
            assertEquals(view.getRGB(120, 116) + 56, view.getRGB(2 * cx - 120, 116));
        } finally {
            // Turns both previews off even when an assertion fails.
            EditorFixture.onEdt(() -> {
                tools.getShowSymHorizCheck().setSelected(false);
                tools.getShowSymVertCheck().setSelected(false);
            });
        }
    }

    @Test
    void flipAndInvertTurnTheSelectedTerrains() throws Exception {
        EditorWindow editor = load(LEVEL);
        int cx = editor.getCameraX();
        int cy = editor.getCameraY();
        // a flip replaces each selected piece by its mirror image across the blue axis
        select(1);
        // Flip Y takes T1 out of its place and appends its reflection. It therefore moves to the
        // end of the level order at y = 2 * cy - (100 + 32), upside down.
        EditorFixture.onEdt(() -> button(editor.tilesetController, "Flip Y").doClick());
        assertEquals("T0 100,100 64x32; S0 500,100 16x16; T1 300," + (2 * cy - 132) + " 32x32*", describe());
        assertTrue(pieces().get(2).isUpDownInverted());
        select(0);
        // Index 0 is T0 again. Its flipped copy, at x = 2 * cx - (100 + 64), also goes to the end.
        EditorFixture.onEdt(() -> button(editor.tilesetController, "Flip X").doClick());
        assertEquals("S0 500,100 16x16; T1 300," + (2 * cy - 132) + " 32x32; T0 " + (2 * cx - 164) + ",100 64x32*", describe());
        // the Invert boxes set the flag of the selected terrains in place
        select(2);
        EditorFixture.onEdt(() -> editor.sidePanel.getInvertUpDownCheck().doClick());
        assertTrue(pieces().get(2).isUpDownInverted());
        assertTrue(pieces().get(1).isUpDownInverted());
        // The second click clears the flag on T0 only.
        EditorFixture.onEdt(() -> editor.sidePanel.getInvertUpDownCheck().doClick());
        assertFalse(pieces().get(2).isUpDownInverted());
        assertTrue(pieces().get(1).isUpDownInverted());
    }

    @Test
    void rotateTurnsTheSelectedTerrainsAndMovesThemAroundTheBlueAxes() throws Exception {
        Path config = Path.of("config.ini");
        // The saved text is written back in the finally block whatever happens.
        String saved = Files.readString(config);
        // rotation is for advanced mode levels
        Files.writeString(config, saved.replace("ADVANCED_MODE=false", "ADVANCED_MODE=true")
                .replace("IMAGE_FILE_EXTENSION=.png", "IMAGE_FILE_EXTENSION=.gif"));
        try {
            EditorWindow editor = load(LEVEL);
            EntityTilesetPanel tiles = editor.sidePanel;
            int cx = editor.getCameraX();
            int cy = editor.getCameraY();
            select(0);
            EditorFixture.onEdt(() -> {
                // Rotate sets the angle on the selected terrain but leaves its position and its
                // stored 64x32 size as they were.
                tiles.getRotationField().setText("90");
                tiles.getRotateButton().doClick();
            });
            assertEquals(90, pieces().get(0).getRotationAngle());
            assertEquals(LEVEL_TEXT.replace("64x32", "64x32*"), describe());
            // Mov turns the positions of the selected terrains by the angle around the axes' junction
            EditorFixture.onEdt(() -> tiles.getMoveButton().doClick());
            // T0's centre (132,116) is turned 90 degrees around (cx,cy) to (cx - (116 - cy), cy +
            // (132 - cx)). Then half the unturned size, 32 and 16, is taken off to give the
            // top-left corner that is checked.
            assertEquals("T0 " + (cx - 116 + cy - 32) + "," + (cy + 132 - cx - 16) + " 64x32*", describe().substring(0, describe().indexOf(';')));
            assertEquals(90, pieces().get(0).getRotationAngle());
            assertEquals(new Point(300, 100), pieces().get(1).getPosition());
            // a rotated piece left unselected does not stop the flip of the selected ones
            select(1);
            // Clears the messages first so the empty-list check sees only what the flip reports.
            EditorFixture.messages.clear();
            EditorFixture.onEdt(() -> button(editor.tilesetController, "Flip Y").doClick());
            assertTrue(describe().endsWith("S0 500,100 16x16; T1 300," + (2 * cy - 132) + " 32x32*"), describe());
            assertEquals(List.of(), EditorFixture.messages);
        } finally {
            // Restores config.ini, then calls withTileset for dirt again now that the file is
            // back.
            Files.writeString(config, saved);
            EditorFixture.withTileset("dirt");
        }
    }

    @Test
    void shuffleMovesTheSelectedPiecesWithinTheRadius() throws Exception {
        EditorWindow editor = load(LEVEL);
        select(0, 1);
        EditorFixture.onEdt(() -> {
            editor.overlayRenderer.getRadiusField().setText("20");
            button(editor.overlayRenderer, "Shuffle").doClick();
        });
        List<EntityInLevel> pieces = pieces();
        // Each selected piece must end less than 20 from where it started on each axis, T0 near
        // 100,100 and T1 near 300,100, and the unselected steel must not move.
        for (int i = 0; i < 2; i++) {
            assertTrue(Math.abs(pieces.get(i).getPosition().x - (100 + 200 * i)) < 20, describe());
            assertTrue(Math.abs(pieces.get(i).getPosition().y - 100) < 20, describe());
        }
        assertEquals(new Point(500, 100), pieces.get(2).getPosition());
    }

    @Test
    void wheelMovesOrSpreadsTheSelectionInTheModeChosenOnTheMenuBar() throws Exception {
        EditorWindow editor = load(LEVEL);
        select(0, 1);
        try {
            EditorFixture.onEdt(() -> {
                // The wheel mode is picked in the combo by the operation's text. One wheel step at
                // amplitude 4 moves each selected piece down by 4.
                editor.getMouseWheelCombo().setSelectedItem(EditOperation.Move_Selection_Y.toString());
                editor.getAmplitudeSlider().setValue(4);
                EditorFixture.wheel(editor, 1, 0);
            });
            assertEquals("T0 100,104 64x32*; T1 300,104 32x32*; S0 500,100 16x16", describe());
            // the leftmost piece stays; each next column moves by its rank times the amplitude
            EditorFixture.onEdt(() -> {
                // T0 is leftmost, so it is the anchor. T1 has rank 1 and moves 1 * 4 against the
                // wheel's -1, from 300 to 296.
                editor.getMouseWheelCombo().setSelectedItem(EditOperation.ContractExpand_X_leftEntityAsAnchor.toString());
                EditorFixture.wheel(editor, -1, 0);
            });
            assertEquals("T0 100,104 64x32*; T1 296,104 32x32*; S0 500,100 16x16", describe());
        } finally {
            EditorFixture.onEdt(() -> {
                // Index 0 and amplitude 1 put the combo and slider back even when an assertion
                // fails.
                editor.getMouseWheelCombo().setSelectedIndex(0);
                editor.getAmplitudeSlider().setValue(1);
            });
        }
    }

    // ---- helpers

    /** Opens a level of the dirt tileset holding the given piece lines. */
    private EditorWindow load(String... pieces) throws Exception {
        // withTileset supplies the editor, and the level is then opened into it.
        EditorWindow editor = EditorFixture.withTileset("dirt");
        Path file = dir.resolve("pieces.ini");
        // The level file holds a style, a name and one line per piece. Each call overwrites
        // pieces.ini in this test's own folder.
        Files.writeString(file, "style = dirt\nname = Pieces\n" + String.join("\n", pieces) + "\n");
        // loadLevel runs on the event thread like every other Swing call here.
        EditorFixture.onEdt(() -> OpenLevelAction.loadLevel(editor, "pieces.ini", file.toString(), "ini", true, false, true, true));
        return editor;
    }

    /** Selects the pieces of the given indexes only, as rows picked in the entity table do. */
    private static void select(int... indexes) throws Exception {
        EditorWindow editor = EditorFixture.editor();
        // Indexes refer to the current level order, which clones, mirrors and flips change.
        List<EntityInLevel> all = EditorFixture.level().getEntitiesInLevel();
        EditorFixture.onEdt(() -> {
            for (EntityInLevel piece : all) {
                // Clearing every piece first makes the selection hold exactly the given indexes,
                // and a call with none just deselects all.
                piece.setSelected(false);
            }
            for (int i : indexes) {
                // Each piece is added through the same action a table row pick uses.
                new DispatchAction(editor, 1, null, all.get(i), true).actionPerformed(null);
            }
            // Redraws the level so the view shows the new selection.
            LevelPainter.drawLevel(editor, false, false, false);
        });
    }

    /** Moves the mouse to the first point, presses there, drags to the second and releases. */
    private static void drag(EditorWindow editor, int x, int y, int toX, int toY, boolean right) throws Exception {
        // The third button mask is the right button, and left drags use the first.
        int button = right ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
        EditorFixture.onEdt(() -> {
            // All four events run in one event-thread task. The move with no buttons puts the
            // pointer over the start point before the press, as a real mouse would.
            EditorFixture.mouse(editor, MouseEvent.MOUSE_MOVED, x, y, 0);
            EditorFixture.mouse(editor, MouseEvent.MOUSE_PRESSED, x, y, button);
            EditorFixture.mouse(editor, MouseEvent.MOUSE_DRAGGED, toX, toY, button);
            // The release carries no mask, since no button is held after it.
            EditorFixture.mouse(editor, MouseEvent.MOUSE_RELEASED, toX, toY, 0);
        });
    }

    /** Each piece as "kind x,y wxh" plus "*" when selected, in level order. */
    private static String describe() throws Exception {
        List<String> out = new ArrayList<>();
        // The category's first letter and the kind make labels such as T0, T1 and S0, and the star
        // marks isSelected2.
        for (EntityInLevel p : pieces()) {
            out.add(p.getTerrain().toString().charAt(0) + "" + p.getKind() + " " + p.getPosition().x + "," + p.getPosition().y
                    + " " + p.getSize().width + "x" + p.getSize().height + (p.isSelected2() ? "*" : ""));
        }
        return String.join("; ", out);
    }
}

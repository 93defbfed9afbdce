package dev.app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dev.common.ItemCategory;
import dev.editor.actions.AddEntityAction;
import dev.editor.actions.LevelPainter;
import dev.editor.model.EntityInLevel;

/**
 * Changing the selection from the Entities panel, the Tiles tab boxes, the Options menu and the
 * math formula window: each change touches the selected pieces only.
 */
class EditingSelectionTest {

    /**
     * The window every helper acts on. Only level() sets it, so each test calls level() before any
     * other helper.
     */
    private EditorWindow w;

    @BeforeEach
    void clearMessages() {
        // The fixture's message list is static and shared by every test in the run. Clearing it
        // here lets each message assertion see only this test's dialogs.
        EditorFixture.messages.clear();
    }

    /**
     * A new level of terrain #0 (64x32) at 100,100, terrain #1 (32x32) at 200,120, object #0 at
     * 300,140 and steel #0 at 400,160, then the given pieces selected as a click does (a redraw).
     */
    private EditorWindow level(int... selected) throws Exception {
        // withTileset starts a new empty level, so list indexes 0 to 3 below follow the order of
        // the four adds.
        w = EditorFixture.withTileset("dirt");
        EditorFixture.onEdt(() -> {
            AddEntityAction add = new AddEntityAction(w);
            add.addTilesetEntity(0, ItemCategory.Terrain, new Point(100, 100), true, false);
            add.addTilesetEntity(1, ItemCategory.Terrain, new Point(200, 120), true, false);
            add.addTilesetEntity(0, ItemCategory.Object, new Point(300, 140), true, false);
            add.addTilesetEntity(0, ItemCategory.Steel, new Point(400, 160), true, false);
            // Selecting in the same event-thread task as the adds means the redraw sees all four
            // pieces.
            select(selected);
        });
        return w;
    }

    /**
     * Runs only on the event thread, as every caller does. It clears every flag first, so exactly
     * the given indexes end up selected. An index past the last piece throws.
     */
    private void select(int... selected) {
        List<EntityInLevel> pieces = w.getEditorContext().getModel().getEntitiesInLevel();
        for (EntityInLevel e : pieces) {
            e.setSelected(false);
        }
        for (int i : selected) {
            pieces.get(i).setSelected(true);
        }
        // The scroll is reset before the redraw so the drawing does not depend on where an earlier
        // test left the view.
        w.getLayoutHelper().levelPanel.getScrollPane().getHorizontalScrollBar().setValue(0);
        // This is the redraw a click causes. The tests rely on it to refresh side fields such as
        // Src# and Dest#.
        LevelPainter.drawLevel(w, false, true, false);
    }

    private static List<EntityInLevel> pieces() throws Exception {
        return PlacingPiecesTest.pieces();
    }

    /** "insert#:T1@x,y" of every piece in list order. */
    private static String order() throws Exception {
        StringBuilder s = new StringBuilder();
        for (EntityInLevel e : pieces()) {
            // For example, terrain #1 at 200,120 with insert # 1 gives "1:T1@200,120". The letter
            // is the first character of the category name.
            s.append(e.getInsertIndex()).append(':').append(e.getTerrain().toString().charAt(0)).append(e.getKind())
                    .append('@').append(e.getPosition().x).append(',').append(e.getPosition().y).append(' ');
        }
        // trim drops the trailing space, so an empty level gives "".
        return s.toString().trim();
    }

    /** The flags of every piece: Eraser, No-overwrite, only-on-Terrain, 1-way, Steel-enabled, draw-Last. */
    private static String flags() throws Exception {
        StringBuilder s = new StringBuilder();
        for (EntityInLevel e : pieces()) {
            // Every piece ends in '|', so a piece with no flag leaves an empty slot. For example,
            // "1|1|N||" covers four pieces, the last with none.
            s.append(e.isEraser() ? "E" : "").append(e.isNoOverwrite() ? "N" : "").append(e.isOnlyOnTerrain() ? "T" : "")
                    .append(e.isOneWayEnabledTerrain() ? "1" : "").append(e.isSteelEnabledTerrain() ? "S" : "")
                    .append(e.isObjectDrawnAfterErasers() ? "L" : "").append('|');
        }
        return s.toString();
    }

    private void press(String label) throws Exception {
        // button() returns null when no button has exactly this text, and doClick then throws
        // inside the event-thread task.
        EditorFixture.onEdt(() -> EditorFixture.button(w.tilesetController, label).doClick());
    }

    private void menu(String menu, String label) throws Exception {
        EditorFixture.onEdt(() -> EditorFixture.item(w, menu, label).doClick());
    }

    /** A pixel of the level view's image, in level coordinates. */
    private int pixel(int x, int y) throws Exception {
        int[] rgb = new int[1];
        // A one-element array lets the lambda hand back a value, since it can only capture
        // effectively final locals.
        EditorFixture.onEdt(() -> rgb[0] = w.getLayoutHelper().levelPanel.getZoomImage().getRGB(x, y));
        return rgb[0];
    }

    private void type(JTextComponent field, String text) throws Exception {
        // setText skips the field's key handling; typeKeys goes through it.
        EditorFixture.onEdt(() -> field.setText(text));
    }

    /** Empties the field, then types the text key by key, as its own key handling limits it. */
    private void typeKeys(JTextComponent field, String text) throws Exception {
        EditorFixture.onEdt(() -> {
            field.setText("");
            for (char c : text.toCharArray()) {
                // Key-typed events carry the character with VK_UNDEFINED, which is the form the
                // field's key handling receives when a user types.
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
                        KeyEvent.VK_UNDEFINED, c));
            }
        });
    }

    @Test
    void deleteRemovesTheSelectedUnlockedPiecesAndRenumbersTheRest() throws Exception {
        level(1, 3);
        EntityInLevel frozen = pieces().get(1);
        EditorFixture.onEdt(() -> frozen.setLocked(true));
        press("Delete");
        // the frozen terrain stays, selected
        assertEquals("0:T0@100,100 1:T1@200,120 2:O0@300,140", order());
        assertTrue(pieces().get(1).isSelected2());
    }

    @Test
    void toBackAndToFrontMoveTheSelectionKeepingItsOrder() throws Exception {
        level(1, 3);
        press("Selection to Back");
        // Selected pieces 1 and 3 move to list places 0 and 1 in their old relative order, and
        // every piece is renumbered.
        assertEquals("0:T1@200,120 1:S0@400,160 2:T0@100,100 3:O0@300,140", order());
        press("Selection to Front");
        // The selection (T1, S0) is still set after "to Back", so "to Front" moves the same two
        // pieces to the end.
        assertEquals("0:T0@100,100 1:O0@300,140 2:T1@200,120 3:S0@400,160", order());
    }

    @Test
    void swapIdsSwapPositionsAndReindexUseTheSrcAndDestFields() throws Exception {
        level(0, 2);
        // selecting fills Src# and Dest# with the insert #s of the selected pieces
        assertEquals("2", w.tilesetController.getSrcIdField().getText());
        assertEquals("0", w.tilesetController.getDestIdField().getText());
        press("Swap#");
        // Swap# exchanges the list places of pieces 2 and 0, and each piece keeps its own
        // position.
        assertEquals("0:O0@300,140 1:T1@200,120 2:T0@100,100 3:S0@400,160", order());
        press("SwapPos");
        // SwapPos exchanges only the positions of the pieces at Src# and Dest#, leaving the list
        // order as it was.
        assertEquals("0:O0@100,100 1:T1@200,120 2:T0@300,140 3:S0@400,160", order());
        // Reindex puts Src#'s piece at Dest#'s place and renumbers the pieces after it
        press("Reindex");
        assertEquals("0:T0@300,140 1:O0@100,100 2:T1@200,120 3:S0@400,160", order());

        // 4 is past the last index, 3, so the order below stays unchanged and a message is shown.
        type(w.tilesetController.getDestIdField(), "4");
        press("Swap#");
        assertEquals("0:T0@300,140 1:O0@100,100 2:T1@200,120 3:S0@400,160", order());
        assertEquals(List.of("Unable to perform operation:\r\n > bad entity index"), EditorFixture.messages);
    }

    @Test
    void replaceGivesTheSelectedTerrainsTheTerrainIdFieldsTile() throws Exception {
        level(0, 2);
        // typeKeys is used so the field's own key handling accepts the ID.
        typeKeys(w.tilesetController.getTerrainIdField(), "1");
        press("Replace");
        // Only the selected terrain changes tile; the selected object keeps O0.
        assertEquals("0:T1@100,100 1:T1@200,120 2:O0@300,140 3:S0@400,160", order());
        // The size follows the new tile: terrain #1 is 32 wide, where #0 was 64.
        assertEquals(32, pieces().get(0).getSize().width);

        typeKeys(w.tilesetController.getTerrainIdField(), "7");
        press("Replace");
        assertEquals(List.of("Unable to perform operation:\r\n > bad terrain ID"), EditorFixture.messages);
    }

    @Test
    void tilesTabBoxesSetTheirFlagOnTheSelectedPiecesOnly() throws Exception {
        level(0, 1);
        EntityTilesetPanel tiles = w.sidePanel;
        // new terrains are 1-way enabled, new objects no-overwrite
        assertEquals("1|1|N||", flags());
        EditorFixture.onEdt(() -> tiles.getEraserCheck().doClick());
        assertEquals("E1|E1|N||", flags());
        // no-overwrite and eraser exclude each other
        EditorFixture.onEdt(() -> tiles.getNoOverwriteCheck().doClick());
        // Turning No-overwrite on turns Eraser off on both selected terrains.
        assertEquals("N1|N1|N||", flags());
        EditorFixture.onEdt(() -> tiles.getOneWayEnabledCheck().doClick());
        assertEquals("N|N|N||", flags());
        EditorFixture.onEdt(() -> tiles.getSteelCheck().doClick());
        // steel-enabled excludes no-overwrite, so the boxes of both and of 1-way are off
        assertEquals("S|S|N||", flags());
        assertFalse(tiles.getNoOverwriteCheck().isEnabled() || tiles.getOneWayEnabledCheck().isEnabled());

        // objects: no eraser; only-on-terrain and draw-last exclude no-overwrite
        EditorFixture.onEdt(() -> select(2));
        assertFalse(tiles.getEraserCheck().isEnabled());
        EditorFixture.onEdt(() -> tiles.getOnlyOnTerrainCheck().doClick());
        // On the object, only-on-terrain replaces no-overwrite.
        assertEquals("S|S|T||", flags());
        EditorFixture.onEdt(() -> tiles.getDrawLastCheck().doClick());
        assertEquals("S|S|L||", flags());
    }

    @Test
    void cutSteelMarksTheSelectedTerrainAsEraserUnderACopyOfIt() throws Exception {
        level(0);
        press("Cut Steel");
        // The copy is added at the end as insert # 4, at the same position as piece 0.
        assertEquals("0:T0@100,100 1:T1@200,120 2:O0@300,140 3:S0@400,160 4:T0@100,100", order());
        // The original becomes the eraser ("E1"), and the copy keeps only 1-way ("1").
        assertEquals("E1|1|N||1|", flags());
    }

    @Test
    void optionsMenuRemovesDuplicatesAndOutOfBoundsPieces() throws Exception {
        level(1);
        EditorFixture.onEdt(() -> {
            AddEntityAction add = new AddEntityAction(w);
            add.addTilesetEntity(1, ItemCategory.Terrain, new Point(200, 120), true, false);
            // addTilesetEntity returns the added piece, so the flag is set on the new piece only.
            add.addTilesetEntity(0, ItemCategory.Terrain, new Point(100, 100), true, false).setEraser(true);
            // kept at x = -32, its right edge on the level's left edge
            add.addTilesetEntity(1, ItemCategory.Terrain, new Point(-100, 100), true, false);
            select(1);
        });
        menu("Options", "Remove Duplicates (100% superimposed entities)");
        // the eraser over terrain #0 differs by a flag: no duplicate
        assertEquals("0:T0@100,100 1:T1@200,120 2:O0@300,140 3:S0@400,160 4:T0@100,100 5:T1@-32,100", order());
        menu("Options", "Remove out-of-bounds entities");
        assertEquals("0:T0@100,100 1:T1@200,120 2:O0@300,140 3:S0@400,160 4:T0@100,100", order());
        // The selection survives both removals: only piece 1 is still selected.
        assertTrue(pieces().get(1).isSelected2() && !pieces().get(0).isSelected2());
    }

    @Test
    void safeWalkAndSafeFallCheckAndSetTheGapBetweenTwoPieces() throws Exception {
        level(1, 2);
        // the fields start at config.ini's SAFE_WALK and SAFE_FALL
        assertEquals("61", w.tilesetController.getSafeWalkField().getText());
        assertEquals("77", w.tilesetController.getSafeFallField().getText());
        press("CheckWalk");
        // 68 px from terrain #1's right edge to the object: too far, drawn red
        assertEquals(Color.red.getRGB(), pixel(260, 120));
        // CheckWalk only draws; no piece moves.
        assertEquals("0:T0@100,100 1:T1@200,120 2:O0@300,140 3:S0@400,160", order());
        press("SafeWlk");
        // SafeWlk closes the gap to exactly 61: 232 + 61 = 293.
        assertEquals("0:T0@100,100 1:T1@200,120 2:O0@293,140 3:S0@400,160", order());
        assertEquals(Color.green.getRGB(), pixel(260, 120));

        type(w.tilesetController.getSafeFallField(), "30");
        press("SafeFall");
        // 120 + 30 = 150, measured from the upper piece's top.
        assertEquals("0:T0@100,100 1:T1@200,120 2:O0@293,150 3:S0@400,160", order());
        // "safe height" measures from the upper piece's bottom
        EditorFixture.onEdt(() -> w.tilesetController.safeHeightCheck.setSelected(true));
        try {
            press("SafeFall");
        } finally {
            // Unticked in finally so the shared editor does not keep safe height on for later
            // tests.
            EditorFixture.onEdt(() -> w.tilesetController.safeHeightCheck.setSelected(false));
        }
        // 120 + 32 (terrain #1's height) + 30 = 182.
        assertEquals("0:T0@100,100 1:T1@200,120 2:O0@293,182 3:S0@400,160", order());

        // exactly two pieces are needed
        EditorFixture.onEdt(() -> select(0, 1, 2));
        press("SafeWlk");
        // With three pieces selected, nothing moves.
        assertEquals("0:T0@100,100 1:T1@200,120 2:O0@293,182 3:S0@400,160", order());
    }

    @Test
    void mathFormulaMovesTheSelectedPiecesAndRefusesWhatDoesNotEvaluate() throws Exception {
        level(0, 2);
        menu("Edit", "Math formula");
        FormulaDialog dialog = w.paletteController;
        assertTrue(dialog.isShowing());
        try {
            EditorFixture.onEdt(() -> {
                // a preset copies itself into the formula area
                dialog.getFormulaArea().setText("");
                // The area is emptied first, so the formula used must come from the preset.
                dialog.presetFormulas.setSelectedItem("posX + incX");
                dialog.startXField.setText("3");
                dialog.incXField.setText("7");
                dialog.getComputeButton().doClick();
            });
            // incX starts at 3 and grows by 7 for each selected piece: 100 + 3 = 103 and 300 + 10
            // = 310.
            assertEquals("0:T0@103,100 1:T1@200,120 2:O0@310,140 3:S0@400,160", order());
            // the window's own example, in a Math function as the presets use them
            EditorFixture.onEdt(() -> {
                dialog.targetSelector.setSelectedItem("posY");
                dialog.getFormulaArea().setText("Math.max(0, (incRot + 360 / nbSelected) * isTerrain)");
                dialog.getComputeButton().doClick();
            });
            // With two selected pieces, 360 / 2 = 180 is kept for the terrain. The object's
            // isTerrain of 0 gives 0.
            assertEquals("0:T0@103,180 1:T1@200,120 2:O0@310,0 3:S0@400,160", order());
            assertEquals(List.of(), EditorFixture.messages);

            EditorFixture.onEdt(() -> {
                dialog.getFormulaArea().setText("posY *");
                dialog.getComputeButton().doClick();
                dialog.targetSelector.setSelectedItem("rotation angle");
                dialog.getFormulaArea().setText("45");
                dialog.getComputeButton().doClick();
            });
            // Neither failed compute changes a position or the rotation.
            assertEquals("0:T0@103,180 1:T1@200,120 2:O0@310,0 3:S0@400,160", order());
            assertEquals(0, pieces().get(0).getRotationAngle());
            assertEquals(List.of("Syntax error in formula.", "'Rotate' and 'Shrink' features are only allowed in Advanced mode."),
                    EditorFixture.messages);

            // ID selection keeps the pieces whose insert # the result divides; a result of 0 keeps none
            EditorFixture.onEdt(() -> {
                select(0, 1, 2, 3);
                dialog.targetSelector.setSelectedItem("ID selection");
                dialog.getFormulaArea().setText("(insertId % 2 == 0) ? 1 : 0");
                dialog.getComputeButton().doClick();
            });
            // Only the even insert #s, 0 and 2, stay selected.
            assertEquals(List.of(true, false, true, false), pieces().stream().map(EntityInLevel::isSelected2).toList());
        } finally {
            // Closed in finally so the shared editor does not keep the window open for later
            // tests.
            EditorFixture.onEdt(() -> dialog.getCloseButton().doClick());
        }
    }
}

/*
 * Drives the editor window through its level settings: the tileset combo and the entity lists it
 * fills, the properties panel, the skill rows, the message areas and the tag dialog. Each test
 * gets its window from EditorFixture, sets values through the visible components, then checks the
 * model, a file written by IniLevelWriter, or what OpenLevelAction.loadLevel puts back into the
 * panels. EditorFixture.messages collects the editor's messages and is cleared before a test reads
 * it. The advanced-mode test rewrites config.ini in the working directory and restores its bytes
 * afterwards, then makes a new level so the normal limits are back.
 */
package dev.app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import dev.common.ItemCategory;
import dev.editor.actions.OpenLevelAction;
import dev.editor.actions.SelectionHelper;
import dev.editor.model.Level;
import dev.level.IniLevelWriter;

/** Level settings: the tileset combo and its lists, level properties, skills, messages and tags. */
class LevelSettingsTest {

    /**
     * Loads the dirt tileset and checks that the entity view, level controller and map view lists
     * all show its two pieces, that the type combo filters the list by kind and that the width
     * radio reorders it.
     */
    @Test
    void choosingTheTilesetFillsTheListsThatTheTypeComboFiltersAndTheRadiosSort() throws Exception {
        EditorWindow editor = EditorFixture.withTileset("dirt");
        try {
            EditorFixture.onEdt(() -> {
                assertEquals("dirt", editor.getEditorContext().getModel().getLevelTilesetName());
                assertEquals(2, editor.entityView.getEntityList().getModel().getSize());
                assertEquals(2, editor.levelController.getEntityList().getModel().getSize());
                assertEquals(2, editor.mapView.getEntityList().getModel().getSize());
                // Expected counts per type, paired by index: with the dirt tileset only Object and
                // Steel hold one piece each, and Favorite, Group and Helper are empty.
                String[] types = {"Object", "Steel", "Favorite", "Group", "Helper"};
                int[] sizes = {1, 1, 0, 0, 0};
                for (int i = 0; i < types.length; i++) {
                    // Each selection refilters the entity view's list; the type name is passed as
                    // the assertion message so a failure names the type.
                    editor.sidePanel.getEntityTypeBox().setSelectedItem(types[i]);
                    assertEquals(sizes[i], editor.entityView.getEntityList().getModel().getSize(), types[i]);
                }
                // On Terrain with the default order, list slot 0 holds kind 0.
                editor.sidePanel.getEntityTypeBox().setSelectedItem("Terrain");
                assertEquals(0, SelectionHelper.findBlockByIndex(editor, 0, ItemCategory.Terrain).getKind());
                // terrain #1 is 32 px wide, #0 64 px
                editor.entityView.getWidthRadio().doClick();
                // Sorted by width, narrowest first, the 32 px kind 1 moves into slot 0.
                assertEquals(1, SelectionHelper.findBlockByIndex(editor, 0, ItemCategory.Terrain).getKind());
            });
        } finally {
            // The ID # radio is clicked in finally so a failed check cannot leave the width sort
            // in place; the check after the block confirms kind 0 is back in slot 0.
            EditorFixture.onEdt(() -> EditorFixture.button(editor.entityView, "ID #").doClick());
        }
        EditorFixture.onEdt(() -> assertEquals(0, SelectionHelper.findBlockByIndex(editor, 0, ItemCategory.Terrain).getKind()));
    }

    @Test
    void aTilesetFolderWithoutTilesGivesTheCodesMessage() throws Exception {
        // Cleared first so the assertion below only sees messages raised while this tileset loads.
        EditorFixture.messages.clear();
        EditorWindow editor = EditorFixture.withTileset("fire");
        // Matches on a part of the message and prints everything collected if it fails.
        assertTrue(EditorFixture.messages.stream().anyMatch(m -> m.contains("tileset directory 'fire' doesn't exist and/or tiles are missing")),
                EditorFixture.messages.toString());
        EditorFixture.onEdt(() -> assertEquals(0, editor.entityView.getEntityList().getModel().getSize()));
    }

    /**
     * Round trip: fills every property through the UI, saves to a temp .ini, resets and reloads
     * it, checks the panels, then checks that nbToSave above nbOut blocks the save.
     */
    @Test
    void propertiesSkillsMessagesAndTagsAreWhatAnIniSaveWritesAndWhatItsReadShows() throws Exception {
        EditorWindow editor = EditorFixture.withTileset("dirt");
        // Deleted in finally together with any .png of the same name.
        Path file = Files.createTempFile("properties", ".ini");
        try {
            EditorFixture.onEdt(() -> {
                LevelPropertiesPanel panel = editor.entityController;
                panel.getLevelNameField().setText("Long way down");
                panel.getNbOutField().setText("40");
                panel.getNbToSaveField().setText("30");
                panel.getReleaseRateIniField().setText("50");
                panel.getReleaseRateMaxField().setText("90");
                // Typed as 300; the saved line reads timeLimit = 5 and the reload shows 300 again.
                panel.getTimeLimitField().setText("300");
                panel.getLockXCheck().setSelected(true);
                panel.getStartXField().setText("120");
                panel.getAuthorField().setText("Ann");
                // Entered with a leading #, which the saved bgcolor line drops and the reload puts
                // back.
                panel.getBgColorField().setText("#102030");
                panel.getWalkDirectionCombo().setSelectedItem("RIGHT_LEFT");
                // the skill rows are labelled from config.ini ACTIONn
                assertEquals("Builders", editor.toolController.getActionCombo7().getSelectedItem());
                // Row 7 is the Builders row checked above, so 7 here is saved as numBuilders = 7
                // and read back by getLevelNbBuilders().
                editor.toolController.getQuantityField7().setText("7");
                editor.statusRenderer.getDescriptionArea().setText("Dig down");
                editor.statusRenderer.getIntroArea().setText("Mind the gap");
                // the message panel is in the window; an intro longer than SPOILER_MESSAGE_MAX_LENGTH is refused
                assertTrue(editor.statusRenderer.isShowing());
                // 33 characters is over the limit, so the area keeps its earlier text, as the next
                // line asserts.
                editor.statusRenderer.getIntroArea().setText("x".repeat(33));
                assertEquals("Mind the gap", editor.statusRenderer.getIntroArea().getText());
                assertTrue(editor.statusRenderer.getWrapXCheckBox().isShowing());
                // Clicked only after checking it is on screen; it turns horizontal wrap on, saved
                // as wrap_mode_horizontal = true.
                editor.statusRenderer.getWrapXCheckBox().doClick();
            });
            // Called outside onEdt because editTags has to wait for the modal dialog to appear.
            editTags("cave", "easy");
            EditorFixture.onEdt(() -> assertTrue(new IniLevelWriter(editor, file.toString()).writeLevelFile(false)));
            List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
            // Each expected entry must appear as a whole line; the tags line shows the two typed
            // tags upper-cased, followed by empty slots.
            for (String line : new String[] {"name = Long way down", "numLemmings = 40", "numToRescue = 30",
                    "releaseRate = 50", "releaseRateMax = 90", "timeLimit = 5", "xPos = 120", "style = dirt",
                    "author = Ann", "bgcolor = 102030", "walk_direction = RIGHT_LEFT", "numBuilders = 7",
                    "description = Dig down", "intro_message = Mind the gap", "tags = CAVE;EASY;;;;;;;",
                    "wrap_mode_horizontal = true"}) {
                assertTrue(lines.contains(line), line + " in " + lines);
            }

            EditorFixture.onEdt(() -> {
                // Resets the editor before loading so the checks below see values put back by the
                // load, not ones left from editing.
                new dev.editor.actions.ResetEditorAction(editor, true, true).actionPerformed(null);
                // Loads the saved file as an ini level; the call must report success before the
                // panels are read.
                assertTrue(OpenLevelAction.loadLevel(editor, "properties.ini", file.toString(), "ini", true, false, true, true));
                LevelPropertiesPanel panel = editor.entityController;
                assertEquals("dirt", panel.getTilesetBox().getSelectedItem());
                assertEquals("Long way down", panel.getLevelNameField().getText());
                assertEquals("40", panel.getNbOutField().getText());
                assertEquals("30", panel.getNbToSaveField().getText());
                assertEquals("90", panel.getReleaseRateMaxField().getText());
                assertEquals("300", panel.getTimeLimitField().getText());
                assertEquals("120", panel.getStartXField().getText());
                assertEquals("Ann", panel.getAuthorField().getText());
                assertEquals("#102030", panel.getBgColorField().getText());
                assertEquals("RIGHT_LEFT", panel.getWalkDirectionCombo().getSelectedItem());
                assertEquals("Mind the gap", editor.statusRenderer.getIntroArea().getText());
                assertTrue(editor.statusRenderer.getWrapXCheckBox().isSelected());
                // The typed tag cave comes back upper-cased in the model's first tag slot.
                assertEquals("CAVE", editor.getEditorContext().getModel().getLevelTags()[0]);
                assertEquals(7, editor.getEditorContext().getModel().getLevelNbBuilders());

                // more to save than go out: the panel says ERR and the writer refuses
                panel.getNbToSaveField().setText("41");
                assertEquals("ERR", panel.getPeopleCheckField().getText());
            });
            // Cleared so that get(0) below is the message raised by this refused save.
            EditorFixture.messages.clear();
            EditorFixture.onEdt(() -> assertFalse(new IniLevelWriter(editor, file.toString()).writeLevelFile(false)));
            assertTrue(EditorFixture.messages.get(0).contains("verify your 'nbOut' vs 'nbToSave' values"));
        } finally {
            Files.deleteIfExists(file);
            // The save may write a .png beside the .ini, so both are removed.
            Files.deleteIfExists(Path.of(file + ".png"));
        }
    }

    /**
     * Rewrites config.ini to set ADVANCED_MODE, LEVEL_WIDTH and LEVEL_HEIGHT, makes a new level
     * and checks its size and its larger terrain and object limits.
     */
    @Test
    void advancedModeInTheConfigGivesANewLevelItsSizeAndLargerLimits() throws Exception {
        EditorWindow editor = EditorFixture.editor();
        Path config = Path.of("config.ini");
        // The original bytes are kept so finally can restore config.ini exactly.
        byte[] saved = Files.readAllBytes(config);
        try {
            // (?m) makes ^ and $ match at each line, so each whole key=value line is swapped and
            // the other settings stay as they were.
            String text = new String(saved, StandardCharsets.UTF_8).replaceAll("(?m)^ADVANCED_MODE=.*$", "ADVANCED_MODE=true")
                    .replaceAll("(?m)^LEVEL_WIDTH=.*$", "LEVEL_WIDTH=4000").replaceAll("(?m)^LEVEL_HEIGHT=.*$", "LEVEL_HEIGHT=480");
            Files.write(config, text.getBytes(StandardCharsets.UTF_8));
            // The new level is made after the file is rewritten, so the edited values decide its
            // mode and size.
            EditorFixture.onEdt(() -> EditorFixture.item(editor, "File", "New level").doClick());
            Level level = EditorFixture.level();
            assertTrue(level.isAdvancedMode());
            assertEquals(4000, level.getLevelWidth());
            assertEquals(480, level.getLevelHeight());
            // Advanced limits: 2000 terrains and 64 objects, against 400 terrains in the normal
            // mode checked at the end.
            assertEquals(2000, level.getNbMaxTerrainsInLevel());
            assertEquals(64, level.getNbMaxObjectsInLevel());
        } finally {
            Files.write(config, saved);
            // back to the start state: skill rows 9 and 10 stay usable outside advanced mode
            EditorFixture.onEdt(() -> {
                editor.toolController.setEnabledState(true, true);
                EditorFixture.item(editor, "File", "New level").doClick();
            });
        }
        // After the restore and another new level: normal mode, 3200 px wide, at most 400
        // terrains.
        assertFalse(EditorFixture.level().isAdvancedMode());
        assertEquals(3200, EditorFixture.level().getLevelWidth());
        assertEquals(400, EditorFixture.level().getNbMaxTerrainsInLevel());
    }

    /** Opens the Tags... dialog from the properties panel (it is modal), types the tags and saves them. */
    private static void editTags(String... tags) throws Exception {
        EditorWindow editor = EditorFixture.editor();
        // invokeLater returns at once, so this thread can go on to wait for the modal dialog
        // instead of being held by its click.
        SwingUtilities.invokeLater(() -> EditorFixture.button(editor.entityController, "Tags...").doClick());
        // Waits for the dialog window and returns it so its fields can be filled.
        TagEditDialog shown = EditorFixture.window(TagEditDialog.class);
        EditorFixture.onEdt(() -> {
            // Only the first two tags are read, so callers must pass at least two.
            shown.tag1Field.setText(tags[0]);
            shown.tag2Field.setText(tags[1]);
            EditorFixture.button(shown, "Save Level's tags").doClick();
        });
    }
}

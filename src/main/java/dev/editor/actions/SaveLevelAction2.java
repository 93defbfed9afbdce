/*
 * Saves the level as an XML, LVL or INI file chosen in a save dialog. It first shows warning
 * dialogs for missing content; these only inform and never stop the save. When checkObjects is
 * set, it counts Objects that have neither the OnlyOnTerrain nor the NoOverwrite flag and offers
 * to select them instead of saving. Before the dialog it may center the selection, and it runs
 * RemoveOverlappingAction. After a successful write it updates the window's last path, extension,
 * title, last folder and dirty flag, and then calls SaveLevelAction.save.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.Helpers.ui.ExtensionFileFilter;
import dev.common.ItemCategory;
import dev.common.MiscUtils;
import dev.common.PairModeConstants;
import dev.editor.model.EntityInLevel;
import dev.level.IniLevelWriter;
import dev.level.LevelFileWriter;
import dev.level.LevelWriter;
import dev.level.LevelXmlWriter;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public final class SaveLevelAction2 extends BaseAction {

    /**
     * These are read from config.ini each time an instance is built. Each one is only the starting
     * folder used when the window's last-used path for that format is blank.
     */
    private final String xmlPath = MiscUtils.readConfigValue("config.ini", "EXPORT_XML_FILE_PATH", ".");
    private final String lvlPath = MiscUtils.readConfigValue("config.ini", "EXPORT_LEMMINGS_FILE_PATH", ".");
    private final String iniPath = MiscUtils.readConfigValue("config.ini", "EXPORT_LEMMINI_FILE_PATH", ".");

    private final String dialogTitle;
    private final String extension;
    /**
     * When true, the save dialog is skipped and the writer receives an empty path; only the INI
     * writer is passed the flag itself.
     */
    private final boolean copyToClipboard;
    /**
     * Enables the Object flag scan in step 6, which can end the action without saving.
     */
    private final boolean checkObjects;

    // Note: the copyToClipboard argument is ignored here, a file is always saved.
    public SaveLevelAction2(EditorWindow context, String dialogTitle, String extension, boolean copyToClipboard) {
        // Every instance built through this constructor has copyToClipboard false and the Object
        // scan turned on.
        this(context, dialogTitle, extension, false, true);
    }

    public SaveLevelAction2(EditorWindow context, String dialogTitle, String extension, boolean copyToClipboard, boolean checkObjects) {
        super(context);
        this.dialogTitle = dialogTitle;
        this.extension = extension;
        this.copyToClipboard = copyToClipboard;
        this.checkObjects = checkObjects;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // 0. Option : warn the user if he's about to save an empty level
        if (context.getEditorContext().getModel().getEntitiesInLevel().isEmpty()) {
            // Each warning is a plain message dialog with no parent; after the user dismisses it,
            // the method goes on to the next check.
            JOptionPane.showMessageDialog(null, "You're about to save an empty level.");
        }
        // 1. Option : warn the user if there is no exit door and/or no entrance door:
        if (context.getEditorContext().getModel().getNbObjectsInLevel() <= 0) {
            JOptionPane.showMessageDialog(null, "ERROR! You're about to save a level with no entrance door and/or no exit door.\nYou won't be able to load and play this level in the game!\n\nYou should add an entrance door and/or an exit door to your level.");
        }
        // 2. Option : warn the user if there is no Terrain piece:
        if (context.getEditorContext().getModel().getNbTerrainsInLevel() <= 0) {
            JOptionPane.showMessageDialog(null, "ERROR! You're about to save a level with no Terrain piece.\nYou won't be able to load and play this level in the game!");
        }
        // 3. Option : warn the user if there is no Workers
        if (context.getEditorContext().getModel().getNbPeopleOutAtStart() <= 0) {
            JOptionPane.showMessageDialog(null, "ERROR! You're about to save a level with no Workers.\nYou won't be able to load and play this level in the game!\n\nYou should set one -or more- 'Skill' value(s) > 0");
        }
        // 4. Option : warn the user if there is no 'Save' target Number
        if (context.getEditorContext().getModel().getNbPeopleToRescue() <= 0) {
            JOptionPane.showMessageDialog(null, "ERROR! You're about to save a level with no 'Rescue' target.\nYou won't be able to load and play this level in the game!\n\nYou should set a value for the level's 'Save' field.");
        }
        // 5. Option : warn the user if there is no 'Skill' target
        if (context.toolController.getQuantityField1().getText() != null && context.toolController.getQuantityField1().getText().trim().length() > 0 && LevelWriter.parseIntOrDefault(context.toolController.getQuantityField1().getText(), 1) <= 0) {
            // This nested chain, which starts with field 1 above, shows the warning only when all
            // ten quantity fields are non-blank and parse to zero or less. parseIntOrDefault is
            // given 1 as its default, so text that cannot be parsed counts as positive. For
            // example, field 1 set to "0" and field 2 left blank means no warning.
            if (context.toolController.getQuantityField2().getText() != null && context.toolController.getQuantityField2().getText().trim().length() > 0 && LevelWriter.parseIntOrDefault(context.toolController.getQuantityField2().getText(), 1) <= 0) {
                if (context.toolController.getQuantityField3().getText() != null && context.toolController.getQuantityField3().getText().trim().length() > 0 && LevelWriter.parseIntOrDefault(context.toolController.getQuantityField3().getText(), 1) <= 0) {
                    if (context.toolController.getQuantityField4().getText() != null && context.toolController.getQuantityField4().getText().trim().length() > 0 && LevelWriter.parseIntOrDefault(context.toolController.getQuantityField4().getText(), 1) <= 0) {
                        if (context.toolController.getQuantityField5().getText() != null && context.toolController.getQuantityField5().getText().trim().length() > 0 && LevelWriter.parseIntOrDefault(context.toolController.getQuantityField5().getText(), 1) <= 0) {
                            if (context.toolController.getQuantityField6().getText() != null && context.toolController.getQuantityField6().getText().trim().length() > 0 && LevelWriter.parseIntOrDefault(context.toolController.getQuantityField6().getText(), 1) <= 0) {
                                if (context.toolController.getQuantityField7().getText() != null && context.toolController.getQuantityField7().getText().trim().length() > 0 && LevelWriter.parseIntOrDefault(context.toolController.getQuantityField7().getText(), 1) <= 0) {
                                    if (context.toolController.getQuantityField8().getText() != null && context.toolController.getQuantityField8().getText().trim().length() > 0 && LevelWriter.parseIntOrDefault(context.toolController.getQuantityField8().getText(), 1) <= 0) {
                                        if (context.toolController.getQuantityField9().getText() != null && context.toolController.getQuantityField9().getText().trim().length() > 0 && LevelWriter.parseIntOrDefault(context.toolController.getQuantityField9().getText(), 1) <= 0) {
                                            if (context.toolController.getQuantityField10().getText() != null && context.toolController.getQuantityField10().getText().trim().length() > 0 && LevelWriter.parseIntOrDefault(context.toolController.getQuantityField10().getText(), 1) <= 0) {
                                                JOptionPane.showMessageDialog(null, "ERROR! You're about to save a level with no Actions/Skills.\nYou won't be able to load and play this level in the game!");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // 6. Option : warn the user about Objects having neither the 'NoOverwrite' nor the 'OnlyOnTerrain' flag:
        if (checkObjects) {
            // The model's Object count becomes the denominator in the summary text; it is not
            // recounted by the loop below.
            int totalObjectsCount = context.getEditorContext().getModel().getNbObjectsInLevel();
            int totalOKObjects = 0;
            // The loop counts only entities in the Object category that have neither OnlyOnTerrain
            // nor NoOverwrite set; despite its name, totalOKObjects holds that count. Entities in
            // other categories are ignored.
            for (EntityInLevel entity : (List<EntityInLevel>) context.getEditorContext().getModel().getEntitiesInLevel()) {
                EntityInLevel finalEntity = entity;
                if (finalEntity.getTerrain() == ItemCategory.Object) {
                    if ((finalEntity.isOnlyOnTerrain() || finalEntity.isNoOverwrite())) {
                        // condition sine qua none pour un OK object.
                    } else {
                        totalOKObjects++;
                    }
                }
            }
            // With a count of zero, no dialog is shown and the save goes ahead.
            if (totalOKObjects > 0) {
                String s_seem = "", s_their = "", s_PieceOrPieces = "";
                // The wording follows the count; for example, 3 gives "seem", "their" and
                // "Objects", while 1 gives "seems", "its" and "Object".
                if (totalOKObjects > 1) {
                    s_seem = "seem";
                    s_their = "their";
                    s_PieceOrPieces = "Objects";
                } else {
                    s_seem = "seems";
                    s_their = "its";
                    s_PieceOrPieces = "Object";
                }
                // The body text is shared by both headers; the header in the confirm dialog adds
                // the count and either "don't have the" or "doesn't have its".
                String status_message = " 'NoOverwrite' flag activated !\n"
                        + "(...and " + s_their + " 'OnlyOnTerrain' flag may not be activated, as well)\n"
                        + "\n"
                        + " STATUS \\ SUMMARY : \n"
                        + " => You have a total of " + totalObjectsCount + " Objects in your level, and " + totalOKObjects + "/" + totalObjectsCount + " " + s_PieceOrPieces + " " + s_seem + " KO / not! successfully flagged.\n"
                        + "   For Objects, in most cases (= UNLESS YOU ACTIVATED THEIR 'DRAW_AFTER_ERASERS / DRAW_LAST' attribute), you should activate either 1)the 'NoOverwrite' flag or 2)the 'OnlyOnTerrain' flag.\n"
                        + "\n"
                        + " IMPORTANT INFO :\n"
                        + " => During the game, Objects whose 'NoOverwrite' flag is NOT activated 1)hide Terrain pieces beneath + 2)they also hide Builders' bridges ! IT IS NOT GOOD AT ALL !!!\n"
                        + " => Therefore, unless your Objects have the 'OnlyOnTerrain' or 'DrawAfterErasers / DrawLast' flag activated, generally it is not recommended to leave the 'NoOverwrite' flag turned off !\n"
                        + "\n"
                        + " ADVICE :\n"
                        + " => 1) Keep your 'OnlyOnTerrain' Objects as they are (if any !).\n"
                        + " => 2) ... but you should look at your other Objects: if these Objects are NOT located over Erasers, then you probably should set their 'NoOverwrite' flag ON !\n"
                        + "     ... and if these Objects ARE located over Erasers, then you probably want to leave their 'NoOverwrite' flag OFF ! (because, otherwise, these Objects would be hidden by Erasers), ...\n"
                        + "     ... as well as enable these 'Over-Eraser' Objects' 'Draw After Erasers / Draw Last' attribute. (to ensure these Objects will be drawn after/over Erasers, during the game)\n"
                        + "\n"
                        + "\n"
                        + "Would you like to update your Objects' 'NoOverwrite' flag, before saving the level ?\n"
                        + "- click '" + "YES" + "' to 1)AUTO-SELECT! relevant Objects, 2)manually activate their 'NoOverwrite' flag if relevant, and 3)save level when done. (recommended choice)\n"
                        + "- click '" + "NO" + "' if you're sure about your 'NoOverwrite' and 'Draw After Erasers' flags, and if you want to save your level anyway. (not-recommended choice, unless you're sure about your Objects' flags)\n"
                        + "\n"
                        + "\n"
                        + "You can safely ignore this message, and click 'NO', if ...\n"
                        + " ... you want to apply the 'Draw After Erasers / Draw Last' attribute on 'Over-Eraser' Objects which neither have the 'NoOverwrite', nor the 'OnlyOnTerrain' attributes activated.\n"
                        + "\n"
                        + "\n"
                        + "  (please note that you can manually select the suspicious ['NoOverwrite' OFF + 'OnlyOnTerrain' OFF] Objects, at any time! Just go to the 'Selection Mode' menu)\n"
                        + "";
                int returnValue;
                // Only YES stops the save. NO, or closing the dialog, which returns CLOSED_OPTION,
                // falls through and the level is saved.
                if ((returnValue = JOptionPane.showConfirmDialog(null, ((totalOKObjects > 1) ? "WARNING !\n\n " + (totalOKObjects) + " Objects (Entrance Doors, Exit Doors, Teleporters, or Traps, or ...) don't have the" + status_message : "WARNING !\n\n " + (totalOKObjects) + " Object (Entrance Door, Exit Door, Teleporter, or Trap, or ...) doesn't have its" + status_message), "Warning", JOptionPane.YES_NO_OPTION)) == JOptionPane.YES_OPTION) {
                    // - Select the Suspicious Objects:
                    SelectEntityAction libSelect = new SelectEntityAction(context);
                    libSelect.setEntitiesSelected(true, PairModeConstants.SECOND, 0, false, false);

                    // The same flag test as the counting loop is used here, so exactly the counted
                    // Objects are marked as selected.
                    for (EntityInLevel entity : (List<EntityInLevel>) context.getEditorContext().getModel().getEntitiesInLevel()) {
                        EntityInLevel finalEntity = entity;
                        if (finalEntity.getTerrain() == ItemCategory.Object) {
                            if ((finalEntity.isOnlyOnTerrain() || finalEntity.isNoOverwrite())) {
                                // condition sine qua none pour un OK object.
                            } else {
                                finalEntity.setSelected(true);
                            }
                        }
                    }
                    LevelPainter.drawLevel(context, false, true, true);
                    // The level is not saved: the user fixes the flags first.
                    return;
                }
            }
        }

        // Auto-centering runs only when its menu option is on and the selection index is negative.
        if (context.getAutoCenterItem().isSelected() && context.getSelectionIndex() < 0) {
            new CenterSelectionAction(context, true, false).actionPerformed(null);
        }

        // This runs on every save that gets past the Object check, before the dialog, so it still
        // takes effect if the user then cancels.
        new RemoveOverlappingAction(context).actionPerformed(null);

        // Set the extension filter according to the right extension:
        String ext = "." + extension;
        String presetPath;
        File startingDirectory;

        // The last-used folder for the format wins when it is non-blank after trimming; otherwise
        // the configured path is used. For example, a last XML path of "  " falls back to xmlPath.
        if (extension.equalsIgnoreCase("xml")) {
            // This must set the default dialog path from the actual XML folder
            presetPath = xmlPath;
            if (context.getLastXmlPath().trim().length() > 0) {
                presetPath = context.getLastXmlPath().trim();
            }
            startingDirectory = new File(presetPath);
        } else if (extension.equalsIgnoreCase("lvl")) {
            // This must set the default dialog path from the actual LVL folder
            presetPath = lvlPath;
            if (context.getLastLemmingsPath().trim().length() > 0) {
                presetPath = context.getLastLemmingsPath().trim();
            }
            startingDirectory = new File(presetPath);
        } else if (extension.equalsIgnoreCase("ini")) {
            // This must set the default dialog path from the actual INI folder
            presetPath = iniPath;
            if (context.getLastIniPath().trim().length() > 0) {
                presetPath = context.getLastIniPath().trim();
            }
            startingDirectory = new File(presetPath);
        } else
            return;

        // The chooser belongs to the window and is reused, so its folder, title and filter are set
        // again on each save.
        JFileChooser fc = context.getFileChooser();
        fc.setCurrentDirectory(startingDirectory);
        fc.setDialogTitle(dialogTitle);
        fc.setFileFilter(new ExtensionFileFilter("*" + ext, new String[]{extension.toUpperCase()}));

        // The value starts at 1, which is not APPROVE_OPTION, so when no dialog is shown only
        // copyToClipboard lets the save go on.
        int returnVal = 1;
        // See if the user wants to copy the data to the clipboard, or save it to a file:
        if (!copyToClipboard) {
            // Show the dialog:
            returnVal = fc.showSaveDialog(null);
        }

        // Save it to a file or to clipboard:
        if (copyToClipboard || returnVal == JFileChooser.APPROVE_OPTION) {
            String selectedFile = "";
            String currentDirectory = "";
            if (copyToClipboard) {
                // Nothing has to be set
            } else {
                currentDirectory = fc.getCurrentDirectory().toString();
                // The path is rebuilt from the chooser's current folder and the chosen name. The
                // extension test ignores case, so "Level.XML" is kept as it is and "level" becomes
                // "level.xml".
                selectedFile = currentDirectory + File.separatorChar + fc.getSelectedFile().getName();
                // Ensure proper extension:
                if (!selectedFile.toLowerCase().endsWith(ext))
                    selectedFile += ext;
            }

            boolean saved = false;

            // The extension picks the writer, and each writer reports success as a boolean.
            if (extension.equalsIgnoreCase("xml")) {
                LevelXmlWriter exporter = new LevelXmlWriter(context, selectedFile);
                saved = exporter.writeLevel();
            } else if (extension.equalsIgnoreCase("lvl")) {
                LevelFileWriter exporter = new LevelFileWriter(context, selectedFile);
                saved = exporter.writeLevel();
            } else if (extension.equalsIgnoreCase("ini")) {
                IniLevelWriter exporter = new IniLevelWriter(context, selectedFile);
                saved = exporter.writeLevelFile(copyToClipboard);
            }

            // When the writer returns false, none of the window state below is updated and no
            // message is shown here.
            if (saved) {
                if (!copyToClipboard) {
                    context.setLastLevelPath(selectedFile);
                    context.setCurrentExtension(extension);

                    if (copyToClipboard) {
                        JOptionPane.showMessageDialog(null, "Copy to clipboard OK.", "Info", JOptionPane.INFORMATION_MESSAGE);
                    } else {
                        JOptionPane.showMessageDialog(null, context.getAutoPngItem().isSelected() ? "Save OK:  level-file + level-image." : "Save OK:  level-file only (no image).", "Info", JOptionPane.INFORMATION_MESSAGE);
                    }

                    String message = fc.getSelectedFile().getName();
                    // The title uses a display copy of the name in which every character other
                    // than a letter, digit, dot or hyphen becomes an underscore; for example, "my
                    // level.ini" becomes "my_level.ini". The file on disk keeps the name as typed.
                    String validInfile = message.replaceAll("[^a-zA-Z0-9.-]", "_");
                    if (!validInfile.toLowerCase().endsWith(ext))
                        validInfile += ext;
                    context.setTitle(context.getWindowTitle() + " (" + validInfile + ")");

                    // Save location of last used folder to be used as default next time:
                    if (extension.equalsIgnoreCase("xml")) {
                        // The folder is stored without the file name, so the next save of this
                        // format opens in the same place.
                        context.setLastXmlPath(currentDirectory);
                    } else if (extension.equalsIgnoreCase("lvl")) {
                        context.setLastLemmingsPath(currentDirectory);
                    } else if (extension.equalsIgnoreCase("ini")) {
                        context.setLastIniPath(currentDirectory);
                    } else if (extension.equalsIgnoreCase("nxlv")) {
                        context.setLastNxlvPath(currentDirectory);
                    }

                    // The dirty flag is cleared before SaveLevelAction.save runs, after all the
                    // path and title state above has been set.
                    context.setLevelDirty(false);

                    SaveLevelAction libSaveLevelAction = new SaveLevelAction(context);
                    libSaveLevelAction.save(false, false);
                }
            }
        }
    }

} // End of ...SaveLevelAction2 !

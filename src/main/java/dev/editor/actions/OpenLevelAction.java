/*
 * Opens a level file into the editor, either through a file chooser filtered to one extension or
 * by picking a random file with the current extension from the folder of the last loaded level.
 * Both paths end in loadLevel. It optionally resets the editor, hands the file to a reader chosen
 * by extension, and on success stores the path and extension that random loading later relies on.
 * It then calls updateGui to copy the model into the form fields, skill slots, window title and
 * chooser, and repaints. Random loading only works after one level has been loaded the normal way.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.MiscUtils;
import dev.editor.model.Level;
import dev.Helpers.ui.ExtensionFileFilter;
import dev.level.LemmingsLevelLoader;
import dev.level.LevelReader;
import dev.level.NxlvLevelReader;
import dev.level.XmlLevelReader;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * A Swing action whose mode is fixed at construction: when randomLoad is true it picks a file from
 * disk by itself, otherwise it asks the user through the editor's shared file chooser.
 */
public final class OpenLevelAction extends BaseAction {
    /**
     * Fallback start folders for the chooser, one per extension, read from config.ini each time an
     * instance is built and defaulting to "." when the key is absent. They are used only when the
     * editor has no remembered folder for that extension.
     */
    private final String xmlImportPath = MiscUtils.readConfigValue("config.ini", "IMPORT_XML_FILE_PATH", ".");
    private final String lvlImportPath = MiscUtils.readConfigValue("config.ini", "IMPORT_LEMMINGS_FILE_PATH", ".");
    private final String iniImportPath = MiscUtils.readConfigValue("config.ini", "IMPORT_LEMMINI_FILE_PATH", ".");
    private final String nxlvImportPath = MiscUtils.readConfigValue("config.ini", "IMPORT_NEOLEMMIX_FILE_PATH", ".");

    /**
     * Title for the chooser dialog; random mode does not use it.
     */
    private final String dialogTitle;
    /**
     * Extension without a dot, such as "xml". It is compared case-insensitively against xml, lvl,
     * ini and nxlv to choose the start folder and the filter, and it is passed to loadLevel to
     * choose the reader.
     */
    private final String fileExtension;
    /**
     * When true, dialogTitle and fileExtension are ignored and a random file with the editor's
     * current extension is loaded instead.
     */
    private final boolean randomLoad;
    /**
     * Passed on as the dontResetEditor argument of loadLevel, and only in random mode.
     */
    private final boolean saveFirst;

    /**
     * Only stores the settings. Nothing is read or shown until actionPerformed runs.
     */
    public OpenLevelAction(EditorWindow context, String dialogTitle, String fileExtension, boolean randomLoad, boolean saveFirst) {
        super(context);
        this.dialogTitle = dialogTitle;
        this.fileExtension = fileExtension;
        this.randomLoad = randomLoad;
        this.saveFirst = saveFirst;
    }

    @Override
    public final void actionPerformed(final ActionEvent ev) {
        if (randomLoad) {
            boolean save = saveFirst;

            // The last level path is set only by a successful loadLevel. An empty or blank value
            // means no level has been loaded yet, so the error dialog at the end of this branch is
            // shown instead.
            if (context.getLastLevelPath().trim().length() > 0) {
                String directory = "";
                try {
                    // Cuts the file name off to get its folder, so /levels/a.xml gives /levels. If
                    // the path holds no separator, lastIndexOf returns -1 and substring throws.
                    // The catch then disables the open button, records the edit and returns early,
                    // repeating the two steps that the end of the method would otherwise run.
                    directory = context.getLastLevelPath().substring(0, context.getLastLevelPath().lastIndexOf(File.separatorChar));
                } catch (Exception excep) {
                    System.out.println("openRandomLevelFile()");
                    context.entityController.getOpenLevelButton().setEnabled(false);
                    this.recordEdit("OPENLEVEL", true);
                    return;
                }

                List<String> filesInDirectory = new ArrayList<>();

                // listFiles returns null when the path is not a readable folder. In that case
                // nothing is loaded and no message is shown.
                File[] listOfFiles = new File(directory).listFiles();
                if (listOfFiles != null) {
                    for (File f : listOfFiles) {
                        // Only regular files whose names end with the current extension, compared
                        // in upper case, become candidates, so A.XML counts for extension xml.
                        // Only the bare name is kept; the folder is joined back on below.
                        if (f.isFile() && f.getName().toUpperCase().endsWith(context.getCurrentExtension().toUpperCase())) {
                            filesInDirectory.add(f.getName());
                        }
                    }
                    // If no file matches, the user is told and nothing is loaded.
                    if (filesInDirectory.isEmpty()) {
                        // After this message the method still falls through to disable the open
                        // button and record the edit.
                        JOptionPane.showMessageDialog(null,
                                "ERROR! No level file with the current extension was found in:\r\n" + directory,
                                "Error!", JOptionPane.ERROR_MESSAGE);
                    } else {
                        // Seeded from the clock on each call. nextInt(size) returns an index from
                        // 0 to size-1, so with four candidates it is 0 to 3. The list is known to
                        // be non-empty here, so nextInt never receives zero.
                        Random rnd = new Random(System.currentTimeMillis());
                        String levelFileName = filesInDirectory.get(rnd.nextInt(filesInDirectory.size())); // get a random level filename (only for the files matching the selected filter (extension))
                        String levelFileInfo = directory + File.separatorChar + levelFileName;

                        // Uses the editor's current extension rather than fileExtension, so the
                        // reader matches the extension the candidates were filtered by.
                        OpenLevelAction.loadLevel(context, levelFileName, levelFileInfo, context.getCurrentExtension(), true, save, true, true);
                    }
                }
            } else {
                // Shown when no level has been loaded yet, because random loading has no folder to
                // search.
                JOptionPane.showMessageDialog(null,
                        "ERROR! No directory specified for loading random levels.\r\nBefore using this option, please load a level normally (without using the 'Random Loading' option).\r\n(this way, it will set the directory to use for loading random levels then)",
                        "Error!", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            // The chooser belongs to the editor window, so the folder, title and filter set here
            // stay on it afterwards. updateGui also changes its selected file.
            final JFileChooser chooser = context.getFileChooser();
            // Becomes, for example, ".xml". It is used only to build the filter label "*.xml".
            String file_str_ = "." + fileExtension;

            File currentDir = null;
            // Starts in the folder last used for this extension, or in the configured import path
            // when none is remembered. The trim means a blank remembered path counts as none.
            if (fileExtension.equalsIgnoreCase("xml")) {
                currentDir = new File((context.getLastXmlPath().trim().length() > 0) ? context.getLastXmlPath().trim() : xmlImportPath);
            } else if (fileExtension.equalsIgnoreCase("lvl")) {
                currentDir = new File((context.getLastLemmingsPath().trim().length() > 0) ? context.getLastLemmingsPath().trim() : lvlImportPath);
            } else if (fileExtension.equalsIgnoreCase("ini")) {
                currentDir = new File((context.getLastIniPath().trim().length() > 0) ? context.getLastIniPath().trim() : iniImportPath);
            } else if (fileExtension.equalsIgnoreCase("nxlv")) {
                currentDir = new File((context.getLastNxlvPath().trim().length() > 0) ? context.getLastNxlvPath().trim() : nxlvImportPath);
            }
            // For an extension other than the four known ones, currentDir stays null and the
            // chooser keeps the folder, title and filter it already had.
            if (currentDir != null) {

                chooser.setCurrentDirectory(currentDir);
                chooser.setDialogTitle(dialogTitle);
                chooser.setFileFilter(new ExtensionFileFilter("*" + file_str_ + "", new String[]{fileExtension.toUpperCase()}));
            }

            // Then open the chooser
            if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
                // The speed, start line and wrap controls are cleared only after the user confirms
                // a file. updateGui later sets both wrap boxes again from the loaded level.
                context.statusRenderer.getSpeedField().setText("0");
                context.statusRenderer.getSpeedCheckbox().setSelected(false);
                context.statusRenderer.getSpeedLockCheckbox().setSelected(false);
                context.statusRenderer.getStartLineField().setText("0");
                context.statusRenderer.getStartLineCheckbox().setSelected(false);
                context.statusRenderer.getStartLineLockCheckbox().setSelected(false);
                context.statusRenderer.getWrapXCheckBox().setSelected(false);
                context.statusRenderer.getWrapYCheckBox().setSelected(false);
                // The full path is rebuilt from the chooser's current folder and the selected
                // file's name.
                String dir = chooser.getCurrentDirectory().toString();
                String levelFileName = chooser.getSelectedFile().getName();
                String levelFileInfo = dir + File.separatorChar + levelFileName;
                // dontResetEditor is false here, so the editor is always reset before the file is
                // read.
                OpenLevelAction.loadLevel(context, levelFileName, levelFileInfo, fileExtension, true, false, true, true);
                //save last used directory for xml/lvl/ini/nxlv files
                if (fileExtension.equalsIgnoreCase("xml")) {
                    context.setLastXmlPath(dir);
                } else if (fileExtension.equalsIgnoreCase("lvl")) {
                    context.setLastLemmingsPath(dir);
                } else if (fileExtension.equalsIgnoreCase("ini")) {
                    context.setLastIniPath(dir);
                } else if (fileExtension.equalsIgnoreCase("nxlv")) {
                    context.setLastNxlvPath(dir);
                }
                // This line and the remembered folder above run whether or not loadLevel
                // succeeded, because its return value is not checked here.
                context.getReloadLevelItem().setEnabled(true);
            }
        }
        // Reached after both branches, except for the early return in the catch above. This
        // includes the cases where the chooser was cancelled or no file matched.
        context.entityController.getOpenLevelButton().setEnabled(false);
        this.recordEdit("OPENLEVEL", true);
    }

    /**
     * Delegates to the full overload with keepTilesetConfigFileDialogOpen set to false, and
     * returns that overload's success flag.
     */
    public static boolean loadLevel(
            final EditorWindow context, final String levelFileName,
            final String levelFileInfo,
            final String currentExtension, final boolean clearDetailsTextArea,
            final boolean dontResetEditor,
            final boolean updateLevelViewerScrollBarH, final boolean updateLevelViewerScrollBarV
    ) {
        return loadLevel(context, levelFileName, levelFileInfo, currentExtension, true, dontResetEditor, true, true, false);
    }

    public static boolean loadLevel(
            final EditorWindow context, final String levelFileName,
            final String levelFileInfo,
            final String currentExtension, final boolean clearDetailsTextArea,
            final boolean dontResetEditor,
            final boolean updateLevelViewerScrollBarH, final boolean updateLevelViewerScrollBarV,
            final boolean keepTilesetConfigFileDialogOpen
    ) {
        // Unless the caller asks to keep the current state, a ResetEditorAction runs synchronously
        // first, and keepTilesetConfigFileDialogOpen is forwarded to it.
        if (!dontResetEditor) {
            new ResetEditorAction(context, true, true, keepTilesetConfigFileDialogOpen).actionPerformed(null);
        }

        boolean loadOK = false;
        Level levelData = null;
        // advanced mode flag as it was before reading the level file
        boolean previousIsAdvanced = context.getEditorContext().getModel().isAdvancedMode();
        // The extension chooses the reader, case-insensitively. Any other extension leaves loadOK
        // false and leads to the error dialog below.
        if (currentExtension.equalsIgnoreCase("xml")) {
            XmlLevelReader reader = new XmlLevelReader(context, levelFileInfo);
            loadOK = reader.readNativeLevel();
        } else if (currentExtension.equalsIgnoreCase("lvl")) {
            LemmingsLevelLoader reader = new LemmingsLevelLoader(context, levelFileInfo);
            loadOK = reader.load();
        } else if (currentExtension.equalsIgnoreCase("ini")) {
            LevelReader reader = new LevelReader(context, levelFileInfo, null);
            loadOK = reader.readLevelFile2();
        } else if (currentExtension.equalsIgnoreCase("nxlv")) {
            NxlvLevelReader reader = new NxlvLevelReader(context, levelFileInfo, null);
            loadOK = reader.readLevel();
        }

        if (loadOK) {
            // Random loading depends on these two values: its folder comes from the last level
            // path and its filter from the current extension. Setting them only after a successful
            // read keeps them pointing at a file that loaded.
            context.setLastLevelPath(levelFileInfo);
            context.setCurrentExtension(currentExtension);
            System.out.println("\n => DEBUG_OpenLevelFile.readLevelFileAndUpdateGuiUsingLevelData(): loadOK=" + loadOK + ", filename=" + levelFileName + ", inputFile_fullPath=" + levelFileInfo + ", inputLevelFileExtension=" + currentExtension + "");

            // The level is taken back from the editor context's model after the read, not from the
            // reader object.
            levelData = context.getEditorContext().getModel();

            // previousIsAdvanced was captured before the reader ran, so updateGui enables the
            // panels according to the mode the editor was in at that moment.
            updateGui(context, levelData, levelFileName, previousIsAdvanced, updateLevelViewerScrollBarH, updateLevelViewerScrollBarV);

            context.setLoadingState(false);

            if (clearDetailsTextArea) {
                // Dumps the loaded model to standard output.
                printLevelData(levelData);
            }

            //get rid of any overlapping objects
            RemoveOverlappingAction removeOverlappingObjectsTK = new RemoveOverlappingAction(context);
            // Runs last, on the level that was just loaded.
            removeOverlappingObjectsTK.actionPerformed(null);

        } else {
            // show message dialog
            JOptionPane.showMessageDialog(null, "Level '" + levelFileInfo + "'\r\ncan not be open because file's data are invalid.\r\n => Please check the file's data.", "Error!", JOptionPane.ERROR_MESSAGE);
        }
        // True only when a reader was chosen for the extension and that reader reported success.
        return loadOK;
    }
    
    /**
     * Writes the model's fields to standard output. getLevelTags must return at least eight
     * entries, or the indexing below throws ArrayIndexOutOfBoundsException.
     */
    public static void printLevelData(Level levelData) 
    {
        System.out.println("DEBUG_OpenLevelFile() : level's data read from input file.");
        System.out.println("levelHash\t\t="+levelData.getLevelHash()+".");
        System.out.println("levelHashRedux\t="+levelData.getLevelHashRedux()+".");
        System.out.println("levelVersion\t\t="+levelData.getLevelVersion());
        System.out.println("levelWidth\t\t="+levelData.getLevelWidth());
        System.out.println("levelHeight\t\t="+levelData.getLevelHeight());
        System.out.println("isAdvancedModeEnabled="+levelData.isAdvancedMode());
        System.out.println("tileset\t\t\t="+levelData.getLevelTilesetName());
        System.out.println("tileset_idx(style)\t="+levelData.getLevelStyle());
        System.out.println("levelName\t\t="+levelData.getLevelName());
        System.out.println("levelID\t\t\t="+levelData.getLevelId());
        System.out.println("levelAuthor\t\t="+levelData.getLevelAuthor());
        System.out.println("levelTags #1\t="+levelData.getLevelTags()[0]);
        System.out.println("levelTags #2\t="+levelData.getLevelTags()[1]);
        System.out.println("levelTags #3\t="+levelData.getLevelTags()[2]);
        System.out.println("levelTags #4\t="+levelData.getLevelTags()[3]);
        System.out.println("levelTags #5\t="+levelData.getLevelTags()[4]);
        System.out.println("levelTags #6\t="+levelData.getLevelTags()[5]);
        System.out.println("levelTags #7\t="+levelData.getLevelTags()[6]);
        System.out.println("levelTags #8\t="+levelData.getLevelTags()[7]);
        System.out.println("levelWalkDirection ="+levelData.getLevelStartWalkingDirection());
        System.out.println("levelDescription="+levelData.getLevelDescription());
        System.out.println("levelSpoilerMessage="+levelData.getLevelSpoilerMessage());
        System.out.println("levelPassword\t\t="+levelData.getPassword());
        System.out.println("nbOut\t\t\t="+levelData.getNbPeopleOutAtStart());
        System.out.println("nbToRescue\t\t="+levelData.getNbPeopleToRescue());
        System.out.println("releaseRate_ini\t="+levelData.getLevelReleaseRateIni());
        System.out.println("releaseRate_max\t="+levelData.getLevelReleaseRateMax());
        System.out.println("timeLimit(sec)\t\t="+levelData.getLevelTimeLimit());
        System.out.println("levelDifficulty\t\t="+levelData.getLevelDifficulty());
        System.out.println("startPosX\t\t="+levelData.getStartPosX());
        System.out.println("startPosY\t\t="+levelData.getStartPosY());
        System.out.println("numClimbers\t\t="+levelData.getLevelNbClimbers());
        System.out.println("numFloaters\t\t="+levelData.getLevelNbFloaters());
        System.out.println("numBombers\t\t="+levelData.getLevelNbBombers());
        System.out.println("numBlockers\t\t="+levelData.getLevelNbBlockers());
        System.out.println("numBuilders\t\t="+levelData.getLevelNbBuilders());
        System.out.println("numBashers\t\t="+levelData.getLevelNbBashers());
        System.out.println("numMiners\t\t="+levelData.getLevelNbMiners());
        System.out.println("numDiggers\t\t="+levelData.getLevelNbDiggers());
        System.out.println("numWalkers\t\t="+levelData.getLevelNbWalkers());
        System.out.println("numPlatformers\t="+levelData.getLevelNbPlatformers());
        System.out.println("numGliders\t\t="+levelData.getLevelNbGliders());
        System.out.println("numFencers\t\t="+levelData.getLevelNbFencers());
        System.out.println("numStackers\t\t="+levelData.getLevelNbStackers());
        System.out.println("numFlyers\t\t="+levelData.getLevelNbFlyers());
        System.out.println("numDownBuilders\t="+levelData.getLevelNbDownBuilders());
        System.out.println("numStoners\t\t="+levelData.getLevelNbStoners());
        System.out.println("numGrenaders\t="+levelData.getLevelNbGrenadiers());
        System.out.println("numSpearers\t\t="+levelData.getLevelNbSpearers());
        System.out.println("numLaserers\t\t="+levelData.getLevelNbLaserers());
        System.out.println("numShimmiers\t="+levelData.getLevelNbShimmers());
        System.out.println("numJumpers\t\t="+levelData.getLevelNbJumpers());
        System.out.println("numSliders\t\t="+levelData.getLevelNbSliders());
        System.out.println("numDisarmers\t="+levelData.getLevelNbDisarmers());
        System.out.println("numSplitters\t="+levelData.getLevelNbSplitters());
        System.out.println("numSwimmers\t\t="+levelData.getLevelNbSwimmers());
        System.out.println("gimmickWrapModeHorizontal ="+levelData.isWrapModeHorizontalEnabled());
        System.out.println("gimmickWrapModeVertical ="+levelData.isWrapModeVerticalEnabled());
        System.out.println("gimmickSelfDestructionSpeed ="+levelData.getSelfdestructionSpeed());
        System.out.println("gimmickSelfDestructionStartLine ="+levelData.getSelfdestructionStartLine());
    }
    
    
    /**
     * Copies a loaded model into the editor's controls, then sets the window title and the
     * chooser's file, resets object flags and repaints. levelData must not be null and must have a
     * non-null background colour.
     */
    public static void updateGui(EditorWindow context, Level levelData, String levelFileName, boolean previousIsAdvanced, boolean updateLevelViewerScrollBarH, boolean updateLevelViewerScrollBarV) {
        System.out.println("OpenLevelFile.updateGuiUsingLevelDataReadFromFile(): filename=" + levelFileName + "");
        // update GUI using level data read from input file
        levelFileName = levelFileName.replaceAll("[^a-zA-Z0-9.-]", "_"); // Replace every char that isn't a-z, A-Z, a digit, '.' or '-' with _
        // These calls take the advanced-mode flag from before the read, which decides which
        // controls get enabled.
        context.entityController.setPanelEnabled(true, previousIsAdvanced);
        context.toolController.setEnabledState(true, previousIsAdvanced);

        //-- General settings
        context.entityController.getLevelIdField().setText(String.valueOf(levelData.getLevelId()));
        context.entityController.getLevelNameField().setText(levelData.getLevelName());
        context.entityController.getNbOutField().setText(String.valueOf(levelData.getNbPeopleOutAtStart()));
        context.entityController.getNbToSaveField().setText(String.valueOf(levelData.getNbPeopleToRescue()));
        context.entityController.getReleaseRateIniField().setText(String.valueOf(levelData.getLevelReleaseRateIni()));
        context.entityController.getReleaseRateMaxField().setText(String.valueOf(levelData.getLevelReleaseRateMax()));
        context.entityController.getTimeLimitField().setText(String.valueOf(levelData.getLevelTimeLimit()));
        // Difficulty 1 to 5 maps to combo index 0 to 4, and anything else falls back to index 0.
        // For example, 3 selects index 2, while 0 gives -1 and 7 gives 6, and both become 0.
        int idx = levelData.getLevelDifficulty() - 1;
        if (idx < 0 || idx > 4) {
            idx = 0;
        }
        context.entityController.getDifficultyBox().setSelectedIndex(idx);
        context.entityController.getPasswordField().setText(levelData.getPassword());

        context.entityController.getStartXField().setText(String.valueOf(levelData.getStartPosX()));
        // The start coordinates are shown with their lock boxes ticked. The viewer's scroll bars
        // move to them only when the caller asks.
        context.entityController.getLockXCheck().setSelected(true);
        if (updateLevelViewerScrollBarH) {
            context.getLayoutHelper().levelPanel.getScrollPane().getHorizontalScrollBar().setValue(levelData.getStartPosX());
        }

        context.entityController.getStartYField().setText(String.valueOf(levelData.getStartPosY()));
        context.entityController.getLockYCheck().setSelected(true);
        if (updateLevelViewerScrollBarV) {
            context.getLayoutHelper().levelPanel.getScrollPane().getVerticalScrollBar().setValue(levelData.getStartPosY());
        }
        context.entityController.getAuthorField().setText(levelData.getLevelAuthor());
        // getRGB packs alpha into the top byte, and substring(2) drops its two hex digits. An
        // opaque 0xFF336699 gives "ff336699", then "336699", then "#336699".
        String color_rgb = "#" + Integer.toHexString(levelData.getBackgroundColor().getRGB()).substring(2).toUpperCase();
        context.entityController.getBgColorField().setText(color_rgb);

        // Index 0 is selected first so that it stays in place if the level's direction is not one
        // of the combo's items or if setSelectedItem throws.
        context.entityController.getWalkDirectionCombo().setSelectedIndex(0);
        try {
            context.entityController.getWalkDirectionCombo().setSelectedItem(levelData.getLevelStartWalkingDirection());
        } catch (Exception ex) {
            context.entityController.getWalkDirectionCombo().setSelectedIndex(0);
        }
        System.out.println("\n ... updateGuiUsingLevelDataReadFromFilelevel.getLevelDescription()=[" + levelData.getLevelDescription() + "]\n");
        context.statusRenderer.getDescriptionArea().setText(levelData.getLevelDescription());
        context.statusRenderer.getIntroArea().setText(levelData.getLevelSpoilerMessage());

        //-- Gimmicks
        context.statusRenderer.getWrapXCheckBox().setSelected(levelData.isWrapModeHorizontalEnabled());
        context.statusRenderer.getWrapYCheckBox().setSelected(levelData.isWrapModeVerticalEnabled());

        //-- Skills
        System.out.println("\nupdateGuiUsingLevelDataReadFromFilelevel: display skill counters.");
        // These lines only log the counters. The slots are filled further down.
        System.out.println("numClimbers\t\t=" + levelData.getLevelNbClimbers());
        System.out.println("numFloaters\t\t=" + levelData.getLevelNbFloaters());
        System.out.println("numBombers\t\t=" + levelData.getLevelNbBombers());
        System.out.println("numBlockers\t\t=" + levelData.getLevelNbBlockers());
        System.out.println("numBuilders\t\t=" + levelData.getLevelNbBuilders());
        System.out.println("numBashers\t\t=" + levelData.getLevelNbBashers());
        System.out.println("numMiners\t\t=" + levelData.getLevelNbMiners());
        System.out.println("numDiggers\t\t=" + levelData.getLevelNbDiggers());
        System.out.println("numWalkers\t\t=" + levelData.getLevelNbWalkers());
        System.out.println("numPlatformers\t=" + levelData.getLevelNbPlatformers());
        System.out.println("numGliders\t\t=" + levelData.getLevelNbGliders());
        System.out.println("numFencers\t\t=" + levelData.getLevelNbFencers());
        System.out.println("numStackers\t\t=" + levelData.getLevelNbStackers());
        System.out.println("numFlyers\t\t=" + levelData.getLevelNbFlyers());
        System.out.println("numDownBuilders\t=" + levelData.getLevelNbDownBuilders());
        System.out.println("numStoners\t\t=" + levelData.getLevelNbStoners());
        System.out.println("numGrenaders\t=" + levelData.getLevelNbGrenadiers());
        System.out.println("numSpearers\t\t=" + levelData.getLevelNbSpearers());
        System.out.println("numLaserers\t\t=" + levelData.getLevelNbLaserers());
        System.out.println("numShimmiers\t=" + levelData.getLevelNbShimmers());
        System.out.println("numJumpers\t\t=" + levelData.getLevelNbJumpers());
        System.out.println("numSliders\t\t=" + levelData.getLevelNbSliders());
        System.out.println("numDisarmers\t=" + levelData.getLevelNbDisarmers());
        System.out.println("numSplitters\t=" + levelData.getLevelNbSplitters());
        System.out.println("numSwimmers\t\t=" + levelData.getLevelNbSwimmers());

        int idx2 = 0;
        // Ten slots, one per action combo. Unused slots keep the "--------" placeholder with a
        // count of 0.
        String[] skillsNames = { //max 10 skill combos
            "--------", "--------", "--------", "--------", "--------",
            "--------", "--------", "--------", "--------", "--------"
        };
        int[] skillsCounts = {  //max 10 skill counters
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0
        };
        int nb_skills = 0;

        // Skills with a positive count are packed into slots in this fixed order. This first check
        // needs no bound because idx2 is still 0, and once ten slots are full every later skill is
        // left out. For example, a level with only 5 builders and 2 diggers gets Builders 5 in
        // slot 0, Diggers 2 in slot 1, and placeholders in slots 2 to 9.
        if ((nb_skills = levelData.getLevelNbClimbers()) > 0) {
            skillsNames[idx2] = "Climbers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getLevelNbFloaters()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Floaters";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getLevelNbBombers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Bombers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getLevelNbBlockers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Blockers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getLevelNbBuilders()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Builders";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getLevelNbBashers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Bashers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getLevelNbMiners()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Miners";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getLevelNbDiggers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Diggers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getLevelNbWalkers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Walkers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getLevelNbPlatformers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Platformers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getLevelNbGliders()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Gliders";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getLevelNbFencers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Fencers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getLevelNbStackers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Stackers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }

        if ((nb_skills = levelData.getLevelNbFlyers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Flyers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getLevelNbDownBuilders()) > 0 && idx2 < 10) {
            // Each label is later passed to setSelectedItem, so it has to equal an item of the
            // action combos for that combo to show it.
            skillsNames[idx2] = "DownBldr";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getLevelNbStoners()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Stoners";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getLevelNbGrenadiers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Grenadrs";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }

        if ((nb_skills = levelData.getLevelNbSpearers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Spearers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getLevelNbLaserers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Laserers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getLevelNbShimmers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Shimmrs";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getLevelNbJumpers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Jumpers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getLevelNbSliders()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Sliders";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getLevelNbDisarmers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Disarmrs";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getLevelNbSplitters()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Splittrs";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        // This is the last candidate, so idx2 is not advanced.
        if ((nb_skills = levelData.getLevelNbSwimmers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Swimmrs";
            skillsCounts[idx2] = nb_skills;
        }

        //skill #0
        context.toolController.getActionCombo1().setSelectedItem(skillsNames[0]);
        // Slot n goes to combo n+1 and quantity field n+1. A placeholder slot selects "--------"
        // and shows 0.
        context.toolController.getQuantityField1().setText(String.valueOf(skillsCounts[0]));
        //skill #1
        context.toolController.getActionCombo2().setSelectedItem(skillsNames[1]);
        context.toolController.getQuantityField2().setText(String.valueOf(skillsCounts[1]));
        //skill #2
        context.toolController.getActionCombo3().setSelectedItem(skillsNames[2]);
        context.toolController.getQuantityField3().setText(String.valueOf(skillsCounts[2]));
        //skill #3
        context.toolController.getActionCombo4().setSelectedItem(skillsNames[3]);
        context.toolController.getQuantityField4().setText(String.valueOf(skillsCounts[3]));
        //skill #4
        context.toolController.getActionCombo5().setSelectedItem(skillsNames[4]);
        context.toolController.getQuantityField5().setText(String.valueOf(skillsCounts[4]));
        //skill #5
        context.toolController.getActionCombo6().setSelectedItem(skillsNames[5]);
        context.toolController.getQuantityField6().setText(String.valueOf(skillsCounts[5]));
        //skill #6
        context.toolController.getActionCombo7().setSelectedItem(skillsNames[6]);
        context.toolController.getQuantityField7().setText(String.valueOf(skillsCounts[6]));
        //skill #7
        context.toolController.getActionCombo8().setSelectedItem(skillsNames[7]);
        context.toolController.getQuantityField8().setText(String.valueOf(skillsCounts[7]));
        //skill #8
        context.toolController.getActionCombo9().setSelectedItem(skillsNames[8]);
        context.toolController.getQuantityField9().setText(String.valueOf(skillsCounts[8]));
        //skill #9
        context.toolController.getActionCombo10().setSelectedItem(skillsNames[9]);
        context.toolController.getQuantityField10().setText(String.valueOf(skillsCounts[9]));

        // Appends the sanitized file name to the window's base title.
        context.setTitle(context.getWindowTitle() + " (" + levelFileName + ")");

        final JFileChooser chooser = context.getFileChooser();

        // Points the shared chooser at the model's level file path when there is one, otherwise at
        // a placeholder name.
        if (levelData.getLevelFilesPath() != null) {
            chooser.setSelectedFile(new java.io.File(levelData.getLevelFilesPath()));
        } else {
            chooser.setSelectedFile(new java.io.File("tmp_level_name_to_be_changed"));
        }

        // reset the flags of the objects in the level
        ObjectActions.resetObjectFlags(levelData.getEntitiesInLevel());

        // The repaint comes last, after every field has been set and the object flags have been
        // reset.
        LevelPainter.drawLevel(context, false, true, true);

    }

}

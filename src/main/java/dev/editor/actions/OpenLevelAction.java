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

public final class OpenLevelAction extends BaseAction {
    /**
     * These defaults are read once per action instance, when it is constructed. They are used only
     * when the editor has no remembered directory for that format.
     */
    private final String xmlImportPath = MiscUtils.readConfigValue("config.ini", "IMPORT_XML_FILE_PATH", ".");
    private final String lvlImportPath = MiscUtils.readConfigValue("config.ini", "IMPORT_LEMMINGS_FILE_PATH", ".");
    private final String iniImportPath = MiscUtils.readConfigValue("config.ini", "IMPORT_LEMMINI_FILE_PATH", ".");
    private final String nxlvImportPath = MiscUtils.readConfigValue("config.ini", "IMPORT_NEOLEMMIX_FILE_PATH", ".");

    private final String dialogTitle;
    private final String fileExtension;
    private final boolean randomLoad;
    private final boolean saveFirst;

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

            // Random loading needs a path from an earlier normal load. Its directory part is used
            // and the file name is ignored.
            if (context.getRandomLoadPath().trim().length() > 0) {
                String directory = "";
                try {
                    // A path with no separator makes lastIndexOf return -1, and substring then
                    // throws. The handler treats that like a finished open: it disables the
                    // button, records the edit and returns.
                    directory = context.getRandomLoadPath().substring(0, context.getRandomLoadPath().lastIndexOf(File.separatorChar));
                } catch (Exception excep) {
                    System.out.println("openRandomLevelFile()");
                    context.levelSettingsPanel.getOpenLevelButton().setEnabled(false);
                    this.recordEdit("OPENLEVEL", true);
                    return;
                }

                List<String> filesInDirectory = new ArrayList<>();

                // listFiles returns null when the directory is missing or unreadable. In that case
                // nothing is loaded, but the button and edit record below are still updated.
                File[] listOfFiles = new File(directory).listFiles();
                if (listOfFiles != null) {
                    for (File f : listOfFiles) {
                        // Only files whose name ends with the current extension are candidates,
                        // compared ignoring case, so LEVEL.XML matches xml.
                        if (f.isFile() && f.getName().toUpperCase().endsWith(context.getCurrentExtension().toUpperCase())) {
                            filesInDirectory.add(f.getName());
                        }
                    }
                    Random rnd = new Random(System.currentTimeMillis());
                    // If no file matches, the size is 0 and nextInt(0) throws
                    // IllegalArgumentException.
                    String levelFileName = filesInDirectory.get(rnd.nextInt(filesInDirectory.size())); // get a random level filename (only for the files matching the selected filter (extension))
                    String levelFileInfo = directory + File.separatorChar + levelFileName;

                    OpenLevelAction.loadLevel(context, levelFileName, levelFileInfo, context.getCurrentExtension(), true, save, true, true);
                }
            } else {
                JOptionPane.showMessageDialog(null,
                        "ERROR! No directory specified for loading random levels.\r\nBefore using this option, please load a level normally (without using the 'Random Loading' option).\r\n(this way, it will set the directory to use for loading random levels then)",
                        "Error!", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            final JFileChooser chooser = context.getFileChooser();
            String file_str_ = "." + fileExtension;

            File currentDir = null;
            // Each format remembers its own last directory. An empty or blank stored path falls
            // back to the config.ini value, and "." is used if that key is absent.
            if (fileExtension.equalsIgnoreCase("xml")) {
                currentDir = new File((context.getXmlPath().trim().length() > 0) ? context.getXmlPath().trim() : xmlImportPath);
            } else if (fileExtension.equalsIgnoreCase("lvl")) {
                currentDir = new File((context.getLvlPath().trim().length() > 0) ? context.getLvlPath().trim() : lvlImportPath);
            } else if (fileExtension.equalsIgnoreCase("ini")) {
                currentDir = new File((context.getIniPath().trim().length() > 0) ? context.getIniPath().trim() : iniImportPath);
            } else if (fileExtension.equalsIgnoreCase("nxlv")) {
                currentDir = new File((context.getNxlvPath().trim().length() > 0) ? context.getNxlvPath().trim() : nxlvImportPath);
            }
            // An unknown extension leaves currentDir null, so the chooser keeps its previous
            // directory, title and filter.
            if (currentDir != null) {

                chooser.setCurrentDirectory(currentDir);
                chooser.setDialogTitle(dialogTitle);
                chooser.setFileFilter(new ExtensionFileFilter("*" + file_str_ + "", new String[]{fileExtension.toUpperCase()}));
            }

            // Then open the chooser
            if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
                // The self-destruction and wrap gimmick controls are cleared before loading. They
                // are not cleared on the random path, so those controls keep their old values
                // there.
                context.gimmickPanel.getSpeedField().setText("0");
                context.gimmickPanel.getSpeedCheckbox().setSelected(false);
                context.gimmickPanel.getSpeedLockCheckbox().setSelected(false);
                context.gimmickPanel.getStartLineField().setText("0");
                context.gimmickPanel.getStartLineCheckbox().setSelected(false);
                context.gimmickPanel.getStartLineLockCheckbox().setSelected(false);
                context.gimmickPanel.getWrapModeHorizontalBox().setSelected(false);
                context.gimmickPanel.getWrapModeVerticalBox().setSelected(false);
                // The path is rebuilt from the chooser's current directory plus the file name, not
                // taken from getSelectedFile's own path.
                String dir = chooser.getCurrentDirectory().toString();
                String levelFileName = chooser.getSelectedFile().getName();
                String levelFileInfo = dir + File.separatorChar + levelFileName;
                // The directory for the format is remembered even when loading fails, because the
                // boolean result is not checked.
                OpenLevelAction.loadLevel(context, levelFileName, levelFileInfo, fileExtension, true, false, true, true);
                //save last used directory for xml/lvl/ini/nxlv files
                if (fileExtension.equalsIgnoreCase("xml")) {
                    context.rememberXmlDirectory(dir);
                } else if (fileExtension.equalsIgnoreCase("lvl")) {
                    context.rememberLvlDirectory(dir);
                } else if (fileExtension.equalsIgnoreCase("ini")) {
                    context.rememberIniDirectory(dir);
                } else if (fileExtension.equalsIgnoreCase("nxlv")) {
                    context.rememberNxlvDirectory(dir);
                }
                // Reload is enabled even after a failed load.
                context.getReloadButton().setEnabled(true);
            }
        }
        // This runs after both branches, including when the random branch found no directory and
        // only showed the error dialog.
        context.levelSettingsPanel.getOpenLevelButton().setEnabled(false);
        this.recordEdit("OPENLEVEL", true);
    }

    /**
     * This overload ignores clearDetailsTextArea and both scrollbar flags: it always passes true
     * for them and never keeps the tileset dialog open.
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
        // Unless the caller asks to keep the current state, the editor is reset before reading, so
        // the new level starts from empty state. The random-load path passes saveFirst here
        // instead.
        if (!dontResetEditor) {
            new ResetEditorAction(context, true, true, keepTilesetConfigFileDialogOpen).actionPerformed(null);
        }

        boolean loadOK = false;
        Level levelData = null;
        // advanced mode flag as it was before reading the level file
        boolean previousIsAdvanced = context.getLevelHolder().getLevel().isAdvancedMode();
        // The extension picks the reader. An extension outside xml/lvl/ini/nxlv leaves loadOK
        // false, which only shows the error dialog.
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

        // The current file path and extension are recorded only on success, so a failed load keeps
        // the previous values for reload and random load.
        if (loadOK) {
            context.setCurrentFilePath(levelFileInfo);
            context.setCurrentExtension(currentExtension);
            System.out.println("\n => DEBUG_OpenLevelFile.readLevelFileAndUpdateGuiUsingLevelData(): loadOK=" + loadOK + ", filename=" + levelFileName + ", inputFile_fullPath=" + levelFileInfo + ", inputLevelFileExtension=" + currentExtension + "");

            levelData = context.getLevelHolder().getLevel();

            // The GUI is filled before loading mode is turned off, and overlapping objects are
            // removed last, after the level data is shown.
            updateGui(context, levelData, levelFileName, previousIsAdvanced, updateLevelViewerScrollBarH, updateLevelViewerScrollBarV);

            context.setLoadingState(false);

            if (clearDetailsTextArea) {
                printLevelData(levelData);
            }

            //get rid of any overlapping objects
            RemoveOverlappingAction removeOverlappingObjectsTK = new RemoveOverlappingAction(context);
            removeOverlappingObjectsTK.actionPerformed(null);

        } else {
            // show message dialog
            JOptionPane.showMessageDialog(null, "Level '" + levelFileInfo + "'\r\ncan not be open because file's data are invalid.\r\n => Please check the file's data.", "Error!", JOptionPane.ERROR_MESSAGE);
        }
        return loadOK;
    }
    
    public static void printLevelData(Level levelData) 
    {
        System.out.println("DEBUG_OpenLevelFile() : level's data read from input file.");
        System.out.println("levelHash\t\t="+levelData.getHash()+".");
        System.out.println("levelHashRedux\t="+levelData.getHashRedux()+".");
        System.out.println("levelVersion\t\t="+levelData.getLevelVersion());
        System.out.println("levelWidth\t\t="+levelData.getLevelWidth());
        System.out.println("levelHeight\t\t="+levelData.getLevelHeight());
        System.out.println("isAdvancedModeEnabled="+levelData.isAdvancedMode());
        System.out.println("tileset\t\t\t="+levelData.getTilesetName());
        System.out.println("tileset_idx(style)\t="+levelData.getLevelStyle());
        System.out.println("levelName\t\t="+levelData.getLevelName());
        System.out.println("levelID\t\t\t="+levelData.getLevelId());
        System.out.println("levelAuthor\t\t="+levelData.getLevelAuthor());
        // getTags() is indexed 0..7, so a tags array shorter than 8 throws
        // ArrayIndexOutOfBoundsException here.
        System.out.println("levelTags #1\t="+levelData.getTags()[0]);
        System.out.println("levelTags #2\t="+levelData.getTags()[1]);
        System.out.println("levelTags #3\t="+levelData.getTags()[2]);
        System.out.println("levelTags #4\t="+levelData.getTags()[3]);
        System.out.println("levelTags #5\t="+levelData.getTags()[4]);
        System.out.println("levelTags #6\t="+levelData.getTags()[5]);
        System.out.println("levelTags #7\t="+levelData.getTags()[6]);
        System.out.println("levelTags #8\t="+levelData.getTags()[7]);
        System.out.println("levelWalkDirection ="+levelData.getStartWalkingDirection());
        System.out.println("levelDescription="+levelData.getDescription());
        System.out.println("levelSpoilerMessage="+levelData.getSpoilerMessage());
        System.out.println("levelPassword\t\t="+levelData.getPassword());
        System.out.println("nbOut\t\t\t="+levelData.getNbPeopleOutAtStart());
        System.out.println("nbToRescue\t\t="+levelData.getNbPeopleToRescue());
        System.out.println("releaseRate_ini\t="+levelData.getReleaseRateIni());
        System.out.println("releaseRate_max\t="+levelData.getReleaseRateMax());
        System.out.println("timeLimit(sec)\t\t="+levelData.getTimeLimitSeconds());
        System.out.println("levelDifficulty\t\t="+levelData.getDifficulty());
        System.out.println("startPosX\t\t="+levelData.getStartPosX());
        System.out.println("startPosY\t\t="+levelData.getStartPosY());
        System.out.println("numClimbers\t\t="+levelData.getNbClimbers());
        System.out.println("numFloaters\t\t="+levelData.getNbFloaters());
        System.out.println("numBombers\t\t="+levelData.getNbBombers());
        System.out.println("numBlockers\t\t="+levelData.getNbBlockers());
        System.out.println("numBuilders\t\t="+levelData.getNbBuilders());
        System.out.println("numBashers\t\t="+levelData.getNbBashers());
        System.out.println("numMiners\t\t="+levelData.getNbMiners());
        System.out.println("numDiggers\t\t="+levelData.getNbDiggers());
        System.out.println("numWalkers\t\t="+levelData.getNbWalkers());
        System.out.println("numPlatformers\t="+levelData.getNbPlatformers());
        System.out.println("numGliders\t\t="+levelData.getNbGliders());
        System.out.println("numFencers\t\t="+levelData.getNbFencers());
        System.out.println("numStackers\t\t="+levelData.getNbStackers());
        System.out.println("numFlyers\t\t="+levelData.getNbFlyers());
        System.out.println("numDownBuilders\t="+levelData.getNbDownBuilders());
        System.out.println("numStoners\t\t="+levelData.getNbStoners());
        System.out.println("numGrenaders\t="+levelData.getNbGrenadiers());
        System.out.println("numSpearers\t\t="+levelData.getNbSpearers());
        System.out.println("numLaserers\t\t="+levelData.getNbLaserers());
        System.out.println("numShimmiers\t="+levelData.getNbShimmers());
        System.out.println("numJumpers\t\t="+levelData.getNbJumpers());
        System.out.println("numSliders\t\t="+levelData.getNbSliders());
        System.out.println("numDisarmers\t="+levelData.getNbDisarmers());
        System.out.println("numSplitters\t="+levelData.getNbSplitters());
        System.out.println("numSwimmers\t\t="+levelData.getNbSwimmers());
        System.out.println("gimmickWrapModeHorizontal ="+levelData.isWrapModeHorizontalEnabled());
        System.out.println("gimmickWrapModeVertical ="+levelData.isWrapModeVerticalEnabled());
        System.out.println("gimmickSelfDestructionSpeed ="+levelData.getSelfdestructionSpeed());
        System.out.println("gimmickSelfDestructionStartLine ="+levelData.getSelfdestructionStartLine());
    }
    
    
    public static void updateGui(EditorWindow context, Level levelData, String levelFileName, boolean previousIsAdvanced, boolean updateLevelViewerScrollBarH, boolean updateLevelViewerScrollBarV) {
        System.out.println("OpenLevelFile.updateGuiUsingLevelDataReadFromFile(): filename=" + levelFileName + "");
        // update GUI using level data read from input file
        levelFileName = levelFileName.replaceAll("[^a-zA-Z0-9.-]", "_"); // Replace every char that isn't a-z, A-Z, a digit, '.' or '-' with _
        context.levelSettingsPanel.setPanelEnabled(true, previousIsAdvanced);
        context.skillPanel.setPanelEnabled(true, previousIsAdvanced);

        //-- General settings
        context.levelSettingsPanel.getLevelIdField().setText(String.valueOf(levelData.getLevelId()));
        context.levelSettingsPanel.getLevelNameField().setText(levelData.getLevelName());
        context.levelSettingsPanel.getNbOutField().setText(String.valueOf(levelData.getNbPeopleOutAtStart()));
        context.levelSettingsPanel.getNbToRescueField().setText(String.valueOf(levelData.getNbPeopleToRescue()));
        context.levelSettingsPanel.getReleaseRateIniField().setText(String.valueOf(levelData.getReleaseRateIni()));
        context.levelSettingsPanel.getReleaseRateMaxField().setText(String.valueOf(levelData.getReleaseRateMax()));
        context.levelSettingsPanel.getTimeLimitField().setText(String.valueOf(levelData.getTimeLimitSeconds()));
        // The level stores difficulty as 1..5, but the combo is 0-based. Anything outside 1..5
        // falls back to index 0, e.g. a difficulty of 0 or 7 selects the first entry.
        int idx = levelData.getDifficulty() - 1;
        if (idx < 0 || idx > 4) {
            idx = 0;
        }
        context.levelSettingsPanel.getDifficultyCombo().setSelectedIndex(idx);
        context.levelSettingsPanel.getPasswordField().setText(levelData.getPassword());

        context.levelSettingsPanel.getStartXField().setText(String.valueOf(levelData.getStartPosX()));
        context.levelSettingsPanel.getStartXCheckbox().setSelected(true);
        // The scrollbars are moved to the start position only when asked. The value is in level
        // pixels, and Swing clamps it to the bar's range.
        if (updateLevelViewerScrollBarH) {
            context.getLevelViewer().scrollContainer.getScrollPane().getHorizontalScrollBar().setValue(levelData.getStartPosX());
        }

        context.levelSettingsPanel.getStartYField().setText(String.valueOf(levelData.getStartPosY()));
        context.levelSettingsPanel.getStartYCheckbox().setSelected(true);
        if (updateLevelViewerScrollBarV) {
            context.getLevelViewer().scrollContainer.getScrollPane().getVerticalScrollBar().setValue(levelData.getStartPosY());
        }
        context.levelSettingsPanel.getAuthorField().setText(levelData.getLevelAuthor());
        // getRGB() packs alpha into the top byte. toHexString of an opaque colour gives 8 digits,
        // e.g. ff336699, and substring(2) drops the alpha, giving #336699. This assumes the alpha
        // byte is non-zero; otherwise leading digits are lost.
        String color_rgb = "#" + Integer.toHexString(levelData.getBackgroundColor().getRGB()).substring(2).toUpperCase();
        context.levelSettingsPanel.getColorField().setText(color_rgb);

        // The combo is reset to the first entry before the level's direction is tried. A value
        // that is not in the list, or that throws, therefore leaves the first entry selected
        // rather than the previous level's choice.
        context.levelSettingsPanel.getWalkDirectionCombo().setSelectedIndex(0);
        try {
            context.levelSettingsPanel.getWalkDirectionCombo().setSelectedItem(levelData.getStartWalkingDirection());
        } catch (Exception ex) {
            context.levelSettingsPanel.getWalkDirectionCombo().setSelectedIndex(0);
        }
        System.out.println("\n ... updateGuiUsingLevelDataReadFromFilelevel.getLevelDescription()=[" + levelData.getDescription() + "]\n");
        context.descriptionPanel.getDescriptionArea().setText(levelData.getDescription());
        context.descriptionPanel.getSpoilerArea().setText(levelData.getSpoilerMessage());

        //-- Gimmicks
        context.descriptionPanel.getWrapHorizontalCheckbox().setSelected(levelData.isWrapModeHorizontalEnabled());
        context.descriptionPanel.getWrapVerticalCheckbox().setSelected(levelData.isWrapModeVerticalEnabled());

        //-- Skills
        System.out.println("\nupdateGuiUsingLevelDataReadFromFilelevel: display skill counters.");
        System.out.println("numClimbers\t\t=" + levelData.getNbClimbers());
        System.out.println("numFloaters\t\t=" + levelData.getNbFloaters());
        System.out.println("numBombers\t\t=" + levelData.getNbBombers());
        System.out.println("numBlockers\t\t=" + levelData.getNbBlockers());
        System.out.println("numBuilders\t\t=" + levelData.getNbBuilders());
        System.out.println("numBashers\t\t=" + levelData.getNbBashers());
        System.out.println("numMiners\t\t=" + levelData.getNbMiners());
        System.out.println("numDiggers\t\t=" + levelData.getNbDiggers());
        System.out.println("numWalkers\t\t=" + levelData.getNbWalkers());
        System.out.println("numPlatformers\t=" + levelData.getNbPlatformers());
        System.out.println("numGliders\t\t=" + levelData.getNbGliders());
        System.out.println("numFencers\t\t=" + levelData.getNbFencers());
        System.out.println("numStackers\t\t=" + levelData.getNbStackers());
        System.out.println("numFlyers\t\t=" + levelData.getNbFlyers());
        System.out.println("numDownBuilders\t=" + levelData.getNbDownBuilders());
        System.out.println("numStoners\t\t=" + levelData.getNbStoners());
        System.out.println("numGrenaders\t=" + levelData.getNbGrenadiers());
        System.out.println("numSpearers\t\t=" + levelData.getNbSpearers());
        System.out.println("numLaserers\t\t=" + levelData.getNbLaserers());
        System.out.println("numShimmiers\t=" + levelData.getNbShimmers());
        System.out.println("numJumpers\t\t=" + levelData.getNbJumpers());
        System.out.println("numSliders\t\t=" + levelData.getNbSliders());
        System.out.println("numDisarmers\t=" + levelData.getNbDisarmers());
        System.out.println("numSplitters\t=" + levelData.getNbSplitters());
        System.out.println("numSwimmers\t\t=" + levelData.getNbSwimmers());

        int idx2 = 0;
        // There are ten slots, matching the ten skill combos shown below. An unused slot stays
        // "--------" with a count of 0, so the combos left over from a previous level are cleared.
        String[] skillsNames = { //max 10 skill combos
            "--------", "--------", "--------", "--------", "--------",
            "--------", "--------", "--------", "--------", "--------"
        };
        int[] skillsCounts = {  //max 10 skill counters
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0
        };
        int nb_skills = 0;

        // The first check needs no idx2 < 10 guard, because idx2 is always 0 at this point.
        if ((nb_skills = levelData.getNbClimbers()) > 0) {
            skillsNames[idx2] = "Climbers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getNbFloaters()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Floaters";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getNbBombers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Bombers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getNbBlockers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Blockers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getNbBuilders()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Builders";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getNbBashers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Bashers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getNbMiners()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Miners";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getNbDiggers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Diggers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getNbWalkers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Walkers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getNbPlatformers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Platformers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getNbGliders()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Gliders";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getNbFencers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Fencers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getNbStackers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Stackers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }

        if ((nb_skills = levelData.getNbFlyers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Flyers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getNbDownBuilders()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "DownBldr";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getNbStoners()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Stoners";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getNbGrenadiers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Grenadrs";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }

        if ((nb_skills = levelData.getNbSpearers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Spearers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getNbLaserers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Laserers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getNbShimmers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Shimmrs";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getNbJumpers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Jumpers";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getNbSliders()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Sliders";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getNbDisarmers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Disarmrs";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        if ((nb_skills = levelData.getNbSplitters()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Splittrs";
            skillsCounts[idx2] = nb_skills;
            idx2++;
        }
        // This is the last slot, so idx2 is not advanced here. The idx2 < 10 guard on every later
        // check is what keeps the array indices within 0..9.
        if ((nb_skills = levelData.getNbSwimmers()) > 0 && idx2 < 10) {
            skillsNames[idx2] = "Swimmrs";
            skillsCounts[idx2] = nb_skills;
        }

        //skill #0
        context.skillPanel.getSkillCombo0().setSelectedItem(skillsNames[0]);
        context.skillPanel.getSkillCount0().setText(String.valueOf(skillsCounts[0]));
        //skill #1
        context.skillPanel.getSkillCombo1().setSelectedItem(skillsNames[1]);
        context.skillPanel.getSkillCount1().setText(String.valueOf(skillsCounts[1]));
        //skill #2
        context.skillPanel.getSkillCombo2().setSelectedItem(skillsNames[2]);
        context.skillPanel.getSkillCount2().setText(String.valueOf(skillsCounts[2]));
        //skill #3
        context.skillPanel.getSkillCombo3().setSelectedItem(skillsNames[3]);
        context.skillPanel.getSkillCount3().setText(String.valueOf(skillsCounts[3]));
        //skill #4
        context.skillPanel.getSkillCombo4().setSelectedItem(skillsNames[4]);
        context.skillPanel.getSkillCount4().setText(String.valueOf(skillsCounts[4]));
        //skill #5
        context.skillPanel.getSkillCombo5().setSelectedItem(skillsNames[5]);
        context.skillPanel.getSkillCount5().setText(String.valueOf(skillsCounts[5]));
        //skill #6
        context.skillPanel.getSkillCombo6().setSelectedItem(skillsNames[6]);
        context.skillPanel.getSkillCount6().setText(String.valueOf(skillsCounts[6]));
        //skill #7
        context.skillPanel.getSkillCombo7().setSelectedItem(skillsNames[7]);
        context.skillPanel.getSkillCount7().setText(String.valueOf(skillsCounts[7]));
        //skill #8
        context.skillPanel.getSkillCombo8().setSelectedItem(skillsNames[8]);
        context.skillPanel.getSkillCount8().setText(String.valueOf(skillsCounts[8]));
        //skill #9
        context.skillPanel.getSkillCombo9().setSelectedItem(skillsNames[9]);
        context.skillPanel.getSkillCount9().setText(String.valueOf(skillsCounts[9]));

        context.setTitle(context.getBaseTitle() + " (" + levelFileName + ")");

        final JFileChooser chooser = context.getFileChooser();

        // The chooser is preselected with the level's path, so a later save dialog starts there. A
        // level without a path gets a placeholder name instead.
        if (levelData.getLevelFilePath() != null) {
            chooser.setSelectedFile(new java.io.File(levelData.getLevelFilePath()));
        } else {
            chooser.setSelectedFile(new java.io.File("tmp_level_name_to_be_changed"));
        }

        // reset the flags of the objects in the level
        ObjectActions.resetObjectFlags(levelData.getEntitiesInLevel());

        LevelPainter.drawLevel(context, false, true, true);

    }

}

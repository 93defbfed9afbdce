/*
 * Builds a fixed-size Swing window with an editable header text and a scrolling column of
 * ObjectPanel rows, one for each tileset entity whose category is ItemCategory.Object, and saves
 * them to a key = value text file. The constructor builds the rows through buildObjectPanel, so
 * objectPanel is filled before dumpTilesetConfigFile runs, and that method walks its children.
 * dumpTilesetConfigFile asks for a path with a JFileChooser that opens in a directory kept in
 * Preferences. It then writes the header text, the style name and the tile count, followed by one
 * indexed block of keys per row. While writing, it copies each parsed value back into that row's
 * TileEntity, and parseSizeAndText turns the eight position strings into a Dimension and a text
 * for the entity's slots.
 */
package dev.app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.filechooser.FileNameExtensionFilter;

import dev.common.ItemCategory;
import dev.editor.model.Level;
import dev.editor.model.TileEntity;

/*
 * Window listing the tileset's objects, each with its settings panel, and
 * saving those settings together with the free text above into a
 * tileset configuration file.
 */
@SuppressWarnings("serial")
public final class ParentDialog extends JFrame implements MouseListener {
    /**
     * Editor window whose EditorContext model supplies the tileset entities, the tileset name and
     * the counts summed into the tiles key; it is read both when the rows are built and when
     * saving.
     */
    final EditorWindow project;
    /**
     * Free text written at the top of the saved file after trimming and line-ending conversion;
     * the constructor fills it with a comment block and two empty save_gauge keys.
     */
    JTextArea configText = null;
    /**
     * Created once by buildObjectPanel; dumpTilesetConfigFile uses each child's component index as
     * the numeric suffix of that object's keys.
     */
    JPanel objectPanel = null;
    /**
     * Only cancelButton can be reached from outside, through getCancelButton; the other two are
     * placed in the lower panel by the constructor.
     */
    private final JButton saveButton = new JButton("Save configuration file"), saveAndCloseButton = new JButton("Save configuration file, and close window"), cancelButton = new JButton("Cancel");
    /**
     * Preferences node named after this class; it stores the last save directory, so the file
     * chooser reopens there in later runs.
     */
    Preferences prefs = Preferences.userRoot().node(this.getClass().getName());
    /**
     * Key under which that directory is stored in prefs.
     */
    String userDirKey = "user.dir";

    /**
     * Returns the same panel on every call after the first. indx counts only the rows actually
     * added, so with entities [terrain, object, object] the two ObjectPanels receive 0 and 1.
     * Because nothing else adds children, each row's component index equals its indx.
     */
    private JPanel buildObjectPanel() {
        if (objectPanel == null) {
            objectPanel = new JPanel();
            // The scroll pane can scroll only as far as this fixed preferred height allows,
            // however many rows are added.
            objectPanel.setPreferredSize(new Dimension(1, 10000));
            // Rows are stacked top to bottom in the model's entity order, which is also the order
            // of the blocks in the saved file.
            objectPanel.setLayout( new BoxLayout( objectPanel, javax.swing.BoxLayout.Y_AXIS ) );
            int indx = 0;
            for (TileEntity se : project.getEditorContext().getModel().getEntitiesInTileset()) {
                // Entities of any other category get no row and so write no keys.
                if (se.getTerrain() == ItemCategory.Object) {
                    objectPanel.add(new ObjectPanel(project, se, indx));
                    ++indx;
                }
            }
        }
        return objectPanel;
    }
    
    /**
     * Lays out the header text in the north region, the scrolling rows in the centre and the
     * buttons in the south region. The frame ends packed but hidden, so a caller must make it
     * visible.
     */
    public ParentDialog(final EditorWindow project) {
        this.project = project;
        setPreferredSize(new Dimension(550, 800));
        setResizable(false);
        setFocusable(true);
        setTitle("Tileset's Objects");
        // 5 rows by 20 columns is only the preferred size; the text area sits in a scroll pane, so
        // longer text scrolls.
        configText = new JTextArea(5, 20);
        // Default header text. Lines starting with # list the numeric codes that the type and
        // animation drop-downs map to when saving, and the save_gauge keys are left empty for the
        // user to fill in.
        String str = "\n"
        	+ "# animation types:\n"
        	+ "# 0 = OBJ_ANIMATION_TYPE_DONT_ANIMATE\n"
        	+ "# 1 = OBJ_ANIMATION_TYPE_ANIMATE_CONTINOUSLY\n" 
        	+ "# 2 = OBJ_ANIMATION_TYPE_TRAP_ANIMATE_ON_TRIGGER\n"
        	+ "# 3 = OBJ_ANIMATION_TYPE_ANIMATE_ONCE_AT_LEVEL_START\n"
        	+ "\n\n"
        	
        	+ "# object types:\n"
        	
    		+ "# - original types:\n"
            + "# 0 = OBJ_OBJECT_TYPE_PASSIVE\n"
            + "# 1 = N/A\n"
            + "# 2 = N/A\n"
            + "# 3 = OBJ_OBJECT_TYPE_NO_DIGGING_TO_THE_LEFT\n"
            + "# 4 = OBJ_OBJECT_TYPE_NO_DIGGING_TO_THE_RIGHT\n"
            + "# 5 = OBJ_OBJECT_TYPE_TRAP_DROWN\n"
            + "# 6 = OBJ_OBJECT_TYPE_TRAP_DEATH_ANIMATION_1\n"
            + "# 7 = OBJ_OBJECT_TYPE_TRAP_DEATH_ANIMATION_2\n"
            + "# 8 = OBJ_OBJECT_TYPE_EXIT\n"
            + "# 32= OBJ_OBJECT_TYPE_ENTRY\n"
            + "\n"
            + "# - new types:\n"
            + "# 1024 = OBJ_OBJECT_TYPE_PRELOCATED_PEOPLE\n"
            + "# 1025 = OBJ_OBJECT_TYPE_TELEPORT_TO_NEXT_TELEPORTER\n"
            + "# 1026 = OBJ_OBJECT_TYPE_TELEPORT_TO_PREV_TELEPORTER\n"
            + "# 1027 = OBJ_OBJECT_TYPE_LOCKED_EXIT_DOOR\n"
            + "# 1028 = OBJ_OBJECT_TYPE_UNLOCK_EXIT_DOOR\n"                
            + "# 1029 = OBJ_OBJECT_TYPE_DISABLE_SKILL_ASSIGNMENT\n"   
            + "# 1030 = OBJ_OBJECT_TYPE_SOLID_PLATFORMS_SWITCH\n"
            + "# 1031 = OBJ_OBJECT_TYPE_SOLID_PLATFORM_START_ACTIVATED\n"
            + "# 1032 = OBJ_OBJECT_TYPE_SOLID_PLATFORM_START_DEACTIVATED\n"
            + "# 1033 = OBJ_OBJECT_TYPE_CRUMBLING_TERRAIN\n"
            + "# 1060 = OBJ_OBJECT_TYPE_TELEPORT_TELEPORTER\n"
            + "# 1061 = OBJ_OBJECT_TYPE_TELEPORT_RECEIVER\n"
            + "# 1062 = OBJ_OBJECT_TYPE_TELEPORT_TWO_WAY_TELEPORTER\n"
            + "# 1080 = OBJ_OBJECT_TYPE_SPLITTER\n"
            + "# 1090 = OBJ_OBJECT_TYPE_NO_DIGGING_TO_THE_LEFT_PLUS_TO_THE_RIGHT\n"
            + "# 2048 = OBJ_OBJECT_TYPE_ADD_CLIMBER_SKILL\n"
            + "# 2049 = OBJ_OBJECT_TYPE_ADD_FLOATER_SKILL\n"
            + "# 2050 = OBJ_OBJECT_TYPE_ADD_BOMBER_SKILL\n"
            + "# 2051 = OBJ_OBJECT_TYPE_ADD_BLOCKER_SKILL\n"
            + "# 2052 = OBJ_OBJECT_TYPE_ADD_BUILDER_SKILL\n"
            + "# 2053 = OBJ_OBJECT_TYPE_ADD_BASHER_SKILL\n"
            + "# 2054 = OBJ_OBJECT_TYPE_ADD_MINER_SKILL\n"
            + "# 2055 = OBJ_OBJECT_TYPE_ADD_DIGGER_SKILL\n"
            
            + "\n"
        	+ "# - location of 'Save' gauge, below the exit door:\n"
        	+ "save_gauge__offsetX = \n"
        	+ "save_gauge__offsetY = \n"
            + "\n"; 
        // Whatever the user edits here is written as it stands, apart from trimming, when the file
        // is saved.
        configText.setText(str);
        add(new JScrollPane(configText), BorderLayout.NORTH);
        // buildObjectPanel runs here, so the rows exist before any save can walk objectPanel.
        JScrollPane scroll = new JScrollPane(buildObjectPanel());
        // Only the width matters here, because BorderLayout stretches the centre region to the
        // height left over by the north and south regions.
        scroll.setPreferredSize(new Dimension(350, 1));
        add(scroll, BorderLayout.CENTER);
        // saveButton and saveAndCloseButton each get their own listener object built around this
        // dialog.
        saveButton.addActionListener(new CancelListener(this));
        saveAndCloseButton.addActionListener(new CloseListener2(this));
        JPanel lowerPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        lowerPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        lowerPanel.add(saveAndCloseButton);
        lowerPanel.add(saveButton);
        add(lowerPanel, BorderLayout.SOUTH);
        // The cancel listener is attached here although the button is laid out wherever
        // getCancelButton's caller places it.
        cancelButton.addActionListener(new TilesetCloseListener(this));
        // pack applies the 550x800 preferred size, and setResizable(false) keeps it fixed.
        pack();
        setVisible(false);
    }

    /* MouseListener implementation */
    @Override
    public final void mouseClicked(final MouseEvent arg0) {
        /* Do nothing */
    }

    /**
     * Each MouseListener callback ignores its event, and nothing in this class registers the frame
     * as a listener.
     */
    @Override
    public final void mouseEntered(final MouseEvent arg0) {
        /* Do nothing */
    }

    @Override
    public final void mouseExited(final MouseEvent arg0) {
        /* Do nothing */
    }

    @Override
    public final void mousePressed(final MouseEvent e) {
        /* Do nothing */
    }

    @Override
    public final void mouseReleased(final MouseEvent arg0) {
        /* Do nothing */
    }

    /* Auxiliary parsing method: "x;y" or "x;y;text" into a Dimension and a text */
    static Object[] parseSizeAndText(String defaultValue) {
        // Returns a two-element array holding a Dimension and a String. Examples: "12;34" gives
        // (12,34) and ""; " 5 ; 6 ; hi " gives (5,6) and "hi"; "1;2;" gives (1,2) and "" because
        // split drops trailing empty tokens. Null, "7", "1;2;3;4" and "a;b" all fall through to
        // (0,0) and "".
        if (defaultValue != null) {
            // A NumberFormatException from a non-numeric token is swallowed, so a bad value never
            // stops saving and simply becomes the default.
            try {
                final String newValue = defaultValue.trim();
                final String[] tokens = newValue.split(";");
                if (tokens.length == 2) {
                    // Two tokens give a size with an empty text.
                    return new Object[]{new Dimension(Integer.valueOf(tokens[0].trim()).intValue(), Integer.valueOf(tokens[1].trim()).intValue()), ""};
                } else if (tokens.length == 3) {
                    // The third token is the text; it may itself be empty, as in "1;2; ".
                    return new Object[]{new Dimension(Integer.valueOf(tokens[0].trim()).intValue(), Integer.valueOf(tokens[1].trim()).intValue()), tokens[2].trim()};
                }
            } catch (Exception e) {
                /* Do nothing - invalid values will be treated upon returning */
            }
        }
        // Default for null input, a wrong token count or a parse failure.
        return new Object[]{new Dimension(0, 0), ""};
    }

    /**
     * Lets other code place the cancel button, whose listener was set in the constructor.
     */
    public final JButton getCancelButton() {
        return cancelButton;
    }

    /* Asks for a target file and writes the config text plus every object's settings into it */
    static void dumpTilesetConfigFile(final ParentDialog dialog) {
        // Opens in the directory stored under userDirKey, or in the absolute path of the working
        // directory when nothing is stored yet.
        final JFileChooser chooser = new JFileChooser(dialog.prefs.get(dialog.userDirKey, new File(".").getAbsolutePath()));
        chooser.setDialogTitle("Generate tileset's config-file");
        chooser.addChoosableFileFilter(new FileNameExtensionFilter("*.ini", "ini"));
        // After the ini filter is added, the chooser's list holds the accept-all filter and then
        // the ini filter, so index 1 preselects *.ini.
        chooser.setFileFilter(chooser.getChoosableFileFilters()[1]);
        // Cancel or an error skips writing entirely, but the directory is still remembered below
        // if a file was selected.
        if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
            // The path is rebuilt from the chooser's current directory and the selected file's
            // bare name.
            String fullPath = chooser.getCurrentDirectory().toString() + File.separatorChar + chooser.getSelectedFile().getName();
            String extension;
            try {
                // If the user switched to the accept-all filter, the cast throws
                // ClassCastException and the extension falls back to "txt".
                extension = ((FileNameExtensionFilter) chooser.getFileFilter()).getExtensions()[0];
            } catch (Exception e) {
                extension = "txt";
            }
            // Diagnostic trace of the chosen target, printed to standard output.
            System.out.println("\n- output_dir = " + chooser.getCurrentDirectory().toString());
            System.out.println("- filename   = " + chooser.getSelectedFile().getName());
            System.out.println("- filters   = " + chooser.getFileFilter().getDescription());
            System.out.println("- filetype  = " + extension);
            System.out.println("- fullpath  = " + fullPath);
            try {
                // Looks for ".ini" anywhere in the whole lower-cased path. So "tiles" becomes
                // "tiles.ini", "Tiles.INI" stays as it is, and "a.txt" with the ini filter becomes
                // "a.txt.ini".
                if (!fullPath.toLowerCase().contains(".ini")) {
                    fullPath = fullPath + "." + extension;
                }
                // FileWriter opened by path replaces any existing file and uses the platform's
                // default charset.
                final BufferedWriter writer = new BufferedWriter(new FileWriter(fullPath));
                // The finally block closes the file even when a row fails. A NumberFormatException
                // from a numeric field is not an IOException, so it leaves the method after the
                // close, with no message shown and a partly written file left behind.
                try {
                writer.newLine();
                writer.write("# ===== config file generated by jLevelBuilder beta_1.88 =====");
                writer.newLine();
                writer.newLine();
                // Trimming drops leading and trailing blank lines. The regex then turns each \n
                // into \r\n, while newLine() elsewhere writes the platform separator.
                writer.write(dialog.configText.getText().trim().replaceAll("(?!\\r)\\n", "\r\n"));
                writer.newLine();
                writer.newLine();
                writer.newLine();
                writer.newLine();
                // style takes the tileset name from the model.
                writer.write("style = " + dialog.project.getEditorContext().getModel().getLevelTilesetName());
                writer.newLine();
                final Level level = dialog.project.getEditorContext().getModel();
                // tiles is the sum of six model counts; for example 10 terrains, 2 steel, 5
                // objects and no helpers, groups or favourites give tiles = 17.
                writer.write("tiles = " + (level.getNbTerrainsInTileset() + level.getNbSteelInTileset() + level.getNbObjectsInTileset()
                        + level.getNbHelpersInTileset() + level.getNbGroupsInTileset() + level.getNbFavoritesInTileset()));
                writer.newLine();
                writer.newLine();
                // i is the component index, so the first row's keys are frames_0, anim_0, type_0
                // and so on.
                for (int i = 0; i < dialog.objectPanel.getComponentCount(); i++) {
                    // Any child that is not an ObjectPanel is skipped, and its index is not
                    // reused.
                    if (dialog.objectPanel.getComponent(i) instanceof ObjectPanel) {
                        writer.newLine();
                        final ObjectPanel panel = (ObjectPanel) dialog.objectPanel.getComponent(i);
                        // The description is written as its own raw line, not as a key.
                        writer.write(panel.descriptionField.getText().trim());
                        writer.newLine();

                        // Integer.valueOf throws on empty or non-numeric text and ends the save at
                        // this row.
                        final int frames = Integer.valueOf(panel.framesField.getText().trim());
                        writer.write("frames_" + i + " = " + frames);
                        writer.newLine();
                        // Each value is both written to the file and pushed into the row's
                        // TileEntity through a setter.
                        panel.getObject().setStartFrame(frames);

                        final String animName = panel.animationCombo.getSelectedItem().toString();
                        // Case-insensitive match of the selected drop-down text; any unmatched
                        // name, including OBJ_ANIMATION_TYPE_DONT_ANIMATE, gives 0.
                        final int animType = animName.equalsIgnoreCase("OBJ_ANIMATION_TYPE_ANIMATE_CONTINOUSLY") ? 1
                                : animName.equalsIgnoreCase("OBJ_ANIMATION_TYPE_TRAP_ANIMATE_ON_TRIGGER") ? 2
                                : animName.equalsIgnoreCase("OBJ_ANIMATION_TYPE_ANIMATE_ONCE_AT_LEVEL_START") ? 3 : 0;
                        writer.write("anim_" + i + " = " + animType);
                        writer.newLine();
                        panel.getObject().setEndFrame(animType);

                        final String typeName = panel.objectTypeCombo.getSelectedItem().toString();
                        // The first matching name wins and any unlisted name gives 0; for example
                        // "obj_object_type_exit" gives 8.
                        final int objectType = typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_NO_DIGGING_TO_THE_LEFT") ? 3
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_NO_DIGGING_TO_THE_RIGHT") ? 4
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_TRAP_DROWN") ? 5
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_TRAP_DEATH_ANIMATION_1_ANIMTRIGGER") ? 6
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_TRAP_DEATH_ANIMATION_2_ANIMALWAYS") ? 7
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_EXIT") ? 8
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_ENTRY") ? 32
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_PRELOCATED_WORKER") ? 1024
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_TELEPORT_TO_NEXT_TELEPORTER") ? 1025
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_TELEPORT_TO_PREV_TELEPORTER") ? 1026
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_LOCKED_EXIT_DOOR") ? 1027
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_UNLOCK_EXIT_DOOR") ? 1028
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_DISABLE_SKILL_ASSIGNMENT") ? 1029
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_SOLID_PLATFORMS_SWITCH") ? 1030
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_SOLID_PLATFORM_START_ACTIVATED") ? 1031
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_SOLID_PLATFORM_START_DEACTIVATED") ? 1032
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_CRUMBLING_TERRAIN") ? 1033
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_CRUMBLING_TERRAIN") ? 1033
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_PASSTHRU_WALL_LEFT_TO_RIGHT") ? 1034
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_PASSTHRU_WALL_RIGHT_TO_LEFT") ? 1035
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_ONE_WAY_ARROW_DOWN") ? 1036
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_ANTI_SPLAT_PAD") ? 1037
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_SPLAT_PAD") ? 1038
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_UPDRAFT") ? 1039
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_RADIATION") ? 1040
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_TELEPORT_TELEPORTER") ? 1060
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_TELEPORT_RECEIVER") ? 1061
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_TELEPORT_TWO_WAY_TELEPORTER") ? 1062
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_SPLITTER") ? 1080
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_NO_DIGGING_TO_THE_LEFT_PLUS_TO_THE_RIGHT") ? 1090
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_ADD_CLIMBER_SKILL") ? 2048
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_ADD_FLOATER_SKILL") ? 2049
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_ADD_BOMBER_SKILL") ? 2050
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_ADD_BLOCKER_SKILL") ? 2051
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_ADD_BUILDER_SKILL") ? 2052
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_ADD_BASHER_SKILL") ? 2053
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_ADD_MINER_SKILL") ? 2054
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_ADD_DIGGER_SKILL") ? 2055
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_ADD_UTURN_WALKER_SKILL") ? 2056
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_ADD_PLATFORMER_SKILL") ? 2057
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_ADD_FENCER_SKILL") ? 2058
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_ADD_GLIDER_SKILL") ? 2059
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_ADD_STACKER_SKILL") ? 2060
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_ADD_FLYER_SKILL") ? 2061
                                : typeName.equalsIgnoreCase("OBJ_OBJECT_TYPE_ADD_DOWNBUILDER_SKILL") ? 2062 : 0;
                        writer.write("type_" + i + " = " + objectType);
                        writer.newLine();
                        panel.getObject().setStepX(objectType);

                        final String soundName = panel.soundCombo.getSelectedItem().toString();
                        // "SOUND_0" to "SOUND_20" map to 0 to 20 regardless of case, so "Sound_7"
                        // gives 7; any other selection gives -1.
                        final int sound = soundName.equalsIgnoreCase("SOUND_0") ? 0
                                : soundName.equalsIgnoreCase("SOUND_1") ? 1
                                : soundName.equalsIgnoreCase("SOUND_2") ? 2
                                : soundName.equalsIgnoreCase("SOUND_3") ? 3
                                : soundName.equalsIgnoreCase("SOUND_4") ? 4
                                : soundName.equalsIgnoreCase("SOUND_5") ? 5
                                : soundName.equalsIgnoreCase("SOUND_6") ? 6
                                : soundName.equalsIgnoreCase("SOUND_7") ? 7
                                : soundName.equalsIgnoreCase("SOUND_8") ? 8
                                : soundName.equalsIgnoreCase("SOUND_9") ? 9
                                : soundName.equalsIgnoreCase("SOUND_10") ? 10
                                : soundName.equalsIgnoreCase("SOUND_11") ? 11
                                : soundName.equalsIgnoreCase("SOUND_12") ? 12
                                : soundName.equalsIgnoreCase("SOUND_13") ? 13
                                : soundName.equalsIgnoreCase("SOUND_14") ? 14
                                : soundName.equalsIgnoreCase("SOUND_15") ? 15
                                : soundName.equalsIgnoreCase("SOUND_16") ? 16
                                : soundName.equalsIgnoreCase("SOUND_17") ? 17
                                : soundName.equalsIgnoreCase("SOUND_18") ? 18
                                : soundName.equalsIgnoreCase("SOUND_19") ? 19
                                : soundName.equalsIgnoreCase("SOUND_20") ? 20 : -1;
                        writer.write("sound_" + i + " = " + sound);
                        writer.newLine();
                        panel.getObject().setStepY(sound);

                        // The four trigger fields use the same strict integer parse as frames, so
                        // an empty field aborts the save.
                        final int triggerLeft = Integer.valueOf(panel.triggerLeftField.getText().trim());
                        writer.write("OBJ_OBJECT_TRIGGER_LEFT_" + i + " = " + triggerLeft);
                        writer.newLine();
                        panel.getObject().setTriggerLeft(triggerLeft);

                        final int triggerTop = Integer.valueOf(panel.triggerTopField.getText().trim());
                        writer.write("OBJ_OBJECT_TRIGGER_TOP_" + i + " = " + triggerTop);
                        writer.newLine();
                        panel.getObject().setTriggerTop(triggerTop);

                        final int triggerWidth = Integer.valueOf(panel.triggerWidthField.getText().trim());
                        writer.write("OBJ_OBJECT_TRIGGER_WIDTH_" + i + " = " + triggerWidth);
                        writer.newLine();
                        panel.getObject().setTriggerWidth(triggerWidth);

                        final int triggerHeight = Integer.valueOf(panel.triggerHeightField.getText().trim());
                        writer.write("OBJ_OBJECT_TRIGGER_HEIGHT_" + i + " = " + triggerHeight);
                        writer.newLine();
                        panel.getObject().setTriggerHeight(triggerHeight);

                        // Removing '=' keeps the value from adding a second separator to its key =
                        // value line, so "10;=20" is saved as "10;20".
                        final String positionText0 = panel.textGenericField.getText().trim().replace("=", "");
                        writer.write("OBJ_OBJECT_POSITION_TEXT0_" + i + " = " + positionText0);
                        writer.newLine();
                        // The slot getter is dereferenced just below, so this depends on
                        // ensureSlot(0) creating the first slot when it is null.
                        if (panel.getObject().getFirstSlot() == null) {
                            panel.getObject().ensureSlot(0);
                        }
                        // The stored size and text come from the cleaned string; "12;34;Exit" sets
                        // (12,34) and "Exit", while an empty field sets (0,0) and "".
                        final Object[] parsed0 = parseSizeAndText(positionText0);
                        panel.getObject().getFirstSlot().setSize((Dimension) parsed0[0]);
                        panel.getObject().getFirstSlot().setText((String) parsed0[1]);

                        // The same write, ensure and parse steps repeat for TEXT1 to TEXT7, each
                        // field pairing its key number n with the entity's slot n.
                        final String positionText1 = panel.textLeftToRightField.getText().trim().replace("=", "");
                        writer.write("OBJ_OBJECT_POSITION_TEXT1_" + i + " = " + positionText1);
                        writer.newLine();
                        if (panel.getObject().getSecondSlot() == null) {
                            panel.getObject().ensureSlot(1);
                        }
                        final Object[] parsed1 = parseSizeAndText(positionText1);
                        panel.getObject().getSecondSlot().setSize((Dimension) parsed1[0]);
                        panel.getObject().getSecondSlot().setText((String) parsed1[1]);

                        final String positionText2 = panel.textRightToLeftField.getText().trim().replace("=", "");
                        writer.write("OBJ_OBJECT_POSITION_TEXT2_" + i + " = " + positionText2);
                        writer.newLine();
                        if (panel.getObject().getThirdSlot() == null) {
                            panel.getObject().ensureSlot(2);
                        }
                        final Object[] parsed2 = parseSizeAndText(positionText2);
                        panel.getObject().getThirdSlot().setSize((Dimension) parsed2[0]);
                        panel.getObject().getThirdSlot().setText((String) parsed2[1]);

                        final String positionText3 = panel.textBothWaysField.getText().trim().replace("=", "");
                        writer.write("OBJ_OBJECT_POSITION_TEXT3_" + i + " = " + positionText3);
                        writer.newLine();
                        if (panel.getObject().getFourthSlot() == null) {
                            panel.getObject().ensureSlot(3);
                        }
                        final Object[] parsed3 = parseSizeAndText(positionText3);
                        panel.getObject().getFourthSlot().setSize((Dimension) parsed3[0]);
                        panel.getObject().getFourthSlot().setText((String) parsed3[1]);

                        final String positionText4 = panel.textPercentSavedField.getText().trim().replace("=", "");
                        writer.write("OBJ_OBJECT_POSITION_TEXT4_" + i + " = " + positionText4);
                        writer.newLine();
                        if (panel.getObject().getFifthSlot() == null) {
                            panel.getObject().ensureSlot(4);
                        }
                        final Object[] parsed4 = parseSizeAndText(positionText4);
                        panel.getObject().getFifthSlot().setSize((Dimension) parsed4[0]);
                        panel.getObject().getFifthSlot().setText((String) parsed4[1]);

                        final String positionText5 = panel.textTimeField.getText().trim().replace("=", "");
                        writer.write("OBJ_OBJECT_POSITION_TEXT5_" + i + " = " + positionText5);
                        writer.newLine();
                        if (panel.getObject().getSixthSlot() == null) {
                            panel.getObject().ensureSlot(5);
                        }
                        final Object[] parsed5 = parseSizeAndText(positionText5);
                        panel.getObject().getSixthSlot().setSize((Dimension) parsed5[0]);
                        panel.getObject().getSixthSlot().setText((String) parsed5[1]);

                        final String positionText6 = panel.textPassthruField.getText().trim().replace("=", "");
                        writer.write("OBJ_OBJECT_POSITION_TEXT6_" + i + " = " + positionText6);
                        writer.newLine();
                        if (panel.getObject().getSeventhSlot() == null) {
                            panel.getObject().ensureSlot(6);
                        }
                        final Object[] parsed6 = parseSizeAndText(positionText6);
                        panel.getObject().getSeventhSlot().setSize((Dimension) parsed6[0]);
                        panel.getObject().getSeventhSlot().setText((String) parsed6[1]);

                        // The last of the eight position strings, stored in slot 7.
                        final String positionText7 = panel.textMiscField.getText().trim().replace("=", "");
                        writer.write("OBJ_OBJECT_POSITION_TEXT7_" + i + " = " + positionText7);
                        writer.newLine();
                        if (panel.getObject().getEighthSlot() == null) {
                            panel.getObject().ensureSlot(7);
                        }
                        final Object[] parsed7 = parseSizeAndText(positionText7);
                        panel.getObject().getEighthSlot().setSize((Dimension) parsed7[0]);
                        panel.getObject().getEighthSlot().setText((String) parsed7[1]);

                        // The label is written trimmed, and the same trimmed text becomes the
                        // entity's caption.
                        writer.write("OBJ_OBJECT_LABEL_" + i + " = " + panel.nameField.getText().trim());
                        writer.newLine();
                        final TileEntity entity = panel.getObject();
                        entity.setCaption(panel.nameField.getText().trim());
                        // A blank line after each object block separates it from the next.
                        writer.newLine();
                    }
                }
                writer.newLine();
                // These two fixed keys end the file after all object blocks, whatever the tileset
                // holds.
                writer.write("AUTOSTEEL_MIN_ID = 0");
                writer.newLine();
                writer.write("AUTOSTEEL_MAX_ID = 18");
                writer.newLine();
                } finally {
                    // Closing flushes the BufferedWriter; without it the tail of the file could
                    // stay unwritten.
                    writer.close();
                }
                // Shown only once the file has been written and closed.
                JOptionPane.showMessageDialog(null, "Text-file saved.\n " + fullPath, "Info", JOptionPane.INFORMATION_MESSAGE);
            } catch (IOException e) {
                // The error message shows fullPath, which by this point may already carry the
                // appended extension.
                System.out.println("dumpTilesetConfigFile()");
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, "Text-file could not be saved.\n " + fullPath, "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
        // Runs even after a cancelled dialog as long as a file was selected, so the next save
        // opens in that file's parent directory.
        if (chooser.getSelectedFile() != null) {
            dialog.prefs.put(dialog.userDirKey, chooser.getSelectedFile().getParent());
        }
    }
}

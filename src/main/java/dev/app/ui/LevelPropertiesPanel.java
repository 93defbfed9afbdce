/*
 * Builds a grid form of level properties and keeps a live status showing whether more lemmings are
 * to be saved than go out. Choosing a tileset clears the level's tileset entities and favourites,
 * reloads them through TilesetEntityLoader and, when that yields entities, enables the editor's
 * other panels. Other code reads and fills the fields through the getters, clears them with
 * resetPanel and switches them with setPanelEnabled. The screen size fields start from config.ini
 * and only change enabled state in advanced mode.
 */
package dev.app.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import dev.Helpers.ui.PositiveIntegerTextField;
import dev.common.DefaultValues;
import dev.common.MiscUtils;
import dev.editor.actions.TilesetEntityLoader;
import dev.editor.model.AlternationMode;
import dev.editor.model.Favorite;
import dev.editor.model.Level;

/**
 * Level properties: tileset, id, name, lemmings out and to save, release rates, time limit,
 * difficulty, password, start position, author, background colour, walk direction, in-game screen
 * size and the level's tags. Choosing a tileset in the combo loads its tiles into the entity lists.
 */
public final class LevelPropertiesPanel extends JPanel {
    /**
     * Entries come from Level.tilesetNames; its action listener drives the whole tileset loading.
     */
    private final JComboBox tilesetBox;
    private final JTextField levelIdField;
    private final JTextField levelNameField;
    private final JTextField nbOutField;
    private final JTextField nbToSaveField;
    /**
     * Not editable; holds only "OK" or "ERR", rewritten by the document listener on the out and
     * to-save fields.
     */
    private final JTextField peopleCheckField;
    private final JTextField releaseRateIniField;
    private final JTextField releaseRateMaxField;
    private final JTextField timeLimitField;
    private final JComboBox difficultyBox;
    private final JTextField passwordField;
    private final JTextField startXField;
    private final JCheckBox lockXCheck;
    private final JTextField startYField;
    private final JCheckBox lockYCheck;
    private final JTextField authorField;
    private final JTextField bgColorField;
    private final JComboBox walkDirectionCombo;
    private final JTextField screenWidthField;
    private final JTextField screenHeightField;
    private final JCheckBox borderCheck;
    private final JButton tagsButton;
    /**
     * These four buttons are not placed in the grid built by the constructor; other code gets them
     * through their getters.
     */
    private final JButton openLevelButton = new JButton("Open level");
    private final JButton lockDecorationsButton = new JButton("lock decorations");
    private final JButton lockSteelsButton = new JButton("lock steels");
    private final JButton lockBonusesButton = new JButton("lock bonuses");
    /**
     * Package-visible so this package's classes can reach the editor's context, side panel and
     * controllers.
     */
    final EditorWindow levelEditor;

    public LevelPropertiesPanel(EditorWindow levelEditor) {
        this.levelEditor = levelEditor;

        tilesetBox = new JComboBox(Level.tilesetNames);
        tilesetBox.setToolTipText("level's tileset (style)");
        levelIdField = new PositiveIntegerTextField(0, 99999);
        levelNameField = new JTextField();
        nbOutField = new PositiveIntegerTextField(0, 999);
        nbToSaveField = new PositiveIntegerTextField(0, 999);
        peopleCheckField = new JTextField("OK");
        peopleCheckField.setEditable(false);
        peopleCheckField.setToolTipText("'ERR' when more are to be saved than go out");
        releaseRateIniField = new PositiveIntegerTextField(0, 99);
        releaseRateMaxField = new PositiveIntegerTextField(0, 99);
        timeLimitField = new PositiveIntegerTextField(0, 99999);
        timeLimitField.setToolTipText("time limit (seconds)");
        difficultyBox = new JComboBox(new String[] {"1", "2", "3", "4", "5"});
        passwordField = new JTextField();
        startXField = new PositiveIntegerTextField(0, 64000);
        startXField.setText("0");
        lockXCheck = new JCheckBox("lock");
        lockXCheck.setToolTipText("when unlocked, the start X follows the mouse cursor");
        startYField = new PositiveIntegerTextField(0, 64000);
        startYField.setText("0");
        lockYCheck = new JCheckBox("lock");
        lockYCheck.setToolTipText("when unlocked, the start Y follows the mouse cursor");
        authorField = new JTextField();
        bgColorField = new JTextField();
        bgColorField.setToolTipText("background colour, e.g. #000000");
        // One entry per AlternationMode constant, in values() order and with its toString text, so
        // combo index i matches values()[i].
        AlternationMode[] modes = AlternationMode.values();
        String[] directions = new String[modes.length];
        for (int i = 0; i < modes.length; i++) {
            directions[i] = modes[i].toString();
        }
        walkDirectionCombo = new JComboBox(directions);
        screenWidthField = new PositiveIntegerTextField(0, 64000);
        // The third argument gives the DefaultValues constant to readConfigValue; the result is
        // trimmed before it becomes the field's text.
        screenWidthField.setText(MiscUtils.readConfigValue("config.ini", "VISIBILITY_MASK_WIDTH", DefaultValues.VISIBILITY_MASK_WIDTH).trim());
        screenHeightField = new PositiveIntegerTextField(0, 64000);
        screenHeightField.setText(MiscUtils.readConfigValue("config.ini", "VISIBILITY_MASK_HEIGHT", DefaultValues.VISIBILITY_MASK_HEIGHT).trim());
        borderCheck = new JCheckBox("borders");
        borderCheck.setToolTipText("draw the borders of the in-game screen at the start position");
        tagsButton = new JButton("Tags...");
        tagsButton.setToolTipText("edit the level's tags");

        this.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(1, 2, 1, 2);
        // labels, fields and extras are parallel, one entry per row, e.g. row 4 is "To save",
        // nbToSaveField and peopleCheckField; all three must keep the same length and order.
        String[] labels = {"Tileset", "Level ID", "Name", "Out", "To save", "Release rate", "Max rate",
                "Time (s)", "Difficulty", "Password", "Start X", "Start Y", "Author", "Bg colour",
                "Walk dir.", "Screen W", "Screen H"};
        java.awt.Component[] fields = {tilesetBox, levelIdField, levelNameField, nbOutField, nbToSaveField,
                releaseRateIniField, releaseRateMaxField, timeLimitField, difficultyBox, passwordField,
                startXField, startYField, authorField, bgColorField, walkDirectionCombo,
                screenWidthField, screenHeightField};
        // Only four rows have an extra: tags beside Name, the status beside To save, the lock
        // boxes beside Start X and Y, and borders beside Screen W.
        java.awt.Component[] extras = {null, null, tagsButton, null, peopleCheckField, null, null, null, null,
                null, lockXCheck, lockYCheck, null, null, null, borderCheck, null};
        // The bound is labels.length, so a shorter fields or extras array throws at its first
        // missing row.
        for (int row = 0; row < labels.length; row++) {
            c.gridy = row;
            c.gridx = 0;
            // Set on every add because one constraints object is reused; only column 1 takes extra
            // width.
            c.weightx = 0.0;
            this.add(new JLabel(labels[row]), c);
            c.gridx = 1;
            c.weightx = 1.0;
            this.add(fields[row], c);
            if (extras[row] != null) {
                c.gridx = 2;
                c.weightx = 0.0;
                this.add(extras[row], c);
            }
        }

        // Insert and remove both delegate to changedUpdate, so any edit to either count recomputes
        // the status.
        DocumentListener peopleCheck = new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                changedUpdate(e);
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                changedUpdate(e);
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                try {
                    // "ERR" only when to-save is strictly greater than out, e.g. 10 against 8;
                    // equal counts such as 8 and 8 give "OK".
                    peopleCheckField.setText(Integer.parseInt(nbToSaveField.getText().trim())
                            > Integer.parseInt(nbOutField.getText().trim()) ? "ERR" : "OK");
                } catch (NumberFormatException ex) {
                    // An empty or non-numeric field in either count shows "OK" rather than "ERR".
                    peopleCheckField.setText("OK");
                }
            }
        };
        nbOutField.getDocument().addDocumentListener(peopleCheck);
        nbToSaveField.getDocument().addDocumentListener(peopleCheck);

        tilesetBox.addActionListener(e -> {
            String tilesetName = tilesetBox.getSelectedItem().toString();
            Level level = this.levelEditor.getEditorContext().getModel();
            level.setLevelTilesetName(tilesetName);
            level.updateTilesetPath();
            // The previous tileset's entities and favourites are cleared before loading, so the
            // loader starts from empty lists.
            level.getEntitiesInTileset().clear();
            level.getFavorites().clear();
            // The entity type chosen in the side panel decides which list the loader fills and
            // then refreshes.
            String entityType = this.levelEditor.sidePanel.getEntityTypeBox().getSelectedItem().toString();
            TilesetEntityLoader loader = new TilesetEntityLoader(this.levelEditor);
            loader.loadTileset2(tilesetName, entityType);
            loader.refreshEntityLists(entityType);
            // Panels are enabled and favourites loaded only when the tileset gave at least one
            // entity; otherwise all controls keep their current state.
            if (level.getEntitiesInTileset().size() > 0) {
                // The level's advanced flag is passed on so each panel decides about its
                // advanced-only controls, such as the screen size fields here.
                boolean advanced = level.isAdvancedMode();
                setPanelEnabled(true, advanced);
                this.levelEditor.toolController.setEnabledState(true, advanced);
                this.levelEditor.entityView.setControlsEnabled(true);
                this.levelEditor.overlayRenderer.setControlsEnabled(true, advanced);
                this.levelEditor.tilesetController.setAllEnabled(true);
                this.levelEditor.statusRenderer.enablePanelComponents2(true);
                Favorite.loadAll(this.levelEditor, level);
            }
        });

        // Each click opens a new tag dialog for the editor, with the argument 0.
        tagsButton.addActionListener(e -> new TagEditDialog(this.levelEditor, 0));
    }

    /**
     * Empties the fields and disables them, all but the tileset combo, which stays usable so that
     * a tileset can be chosen; with resetTileset the combo goes back to its first entry.
     */
    public final void resetPanel(boolean enabled, boolean resetTileset) {
        // Counts and texts clear to empty, start X and Y go back to "0" and the combos to their
        // first entry; screen size and the border box keep their values.
        levelIdField.setText("");
        levelNameField.setText("");
        // Emptying these fires the document listener, whose parse fails on empty text, so the
        // status returns to "OK".
        nbOutField.setText("");
        nbToSaveField.setText("");
        releaseRateIniField.setText("");
        releaseRateMaxField.setText("");
        timeLimitField.setText("");
        difficultyBox.setSelectedIndex(0);
        passwordField.setText("");
        startXField.setText("0");
        lockXCheck.setSelected(false);
        startYField.setText("0");
        lockYCheck.setSelected(false);
        authorField.setText("");
        bgColorField.setText("");
        walkDirectionCombo.setSelectedIndex(0);
        // advanced is passed as true so the screen size fields follow enabled like the rest.
        setPanelEnabled(enabled, true);
        // Must come after setPanelEnabled, which may have just disabled the combo along with every
        // other child, so a tileset can always be chosen.
        tilesetBox.setEnabled(true);
        if (resetTileset) {
            // If this changes the selection, the combo fires its action event and the tileset
            // listener above runs.
            tilesetBox.setSelectedIndex(0);
        }
    }

    /**
     * Enables or disables the fields; the screen size fields only change when advanced is true.
     */
    public final void setPanelEnabled(boolean enabled, boolean advanced) {
        // Only direct children of this panel are switched: labels, fields and their extras, and
        // never components nested inside them.
        for (java.awt.Component component : this.getComponents()) {
            if (component != screenWidthField && component != screenHeightField) {
                component.setEnabled(enabled);
            }
        }
        // With advanced false the screen size fields keep their prior state, e.g. they stay
        // enabled after an earlier advanced enable.
        if (advanced) {
            screenWidthField.setEnabled(enabled);
            screenHeightField.setEnabled(enabled);
        }
    }

    public final JComboBox getTilesetBox() {
        return tilesetBox;
    }

    public final JTextField getLevelIdField() {
        return levelIdField;
    }

    public final JTextField getLevelNameField() {
        return levelNameField;
    }

    public final JTextField getNbOutField() {
        return nbOutField;
    }

    public final JTextField getNbToSaveField() {
        return nbToSaveField;
    }

    public final JTextField getPeopleCheckField() {
        return peopleCheckField;
    }

    public final JTextField getReleaseRateIniField() {
        return releaseRateIniField;
    }

    public final JTextField getReleaseRateMaxField() {
        return releaseRateMaxField;
    }

    public final JTextField getTimeLimitField() {
        return timeLimitField;
    }

    public final JComboBox getDifficultyBox() {
        return difficultyBox;
    }

    public final JTextField getPasswordField() {
        return passwordField;
    }

    public final JTextField getStartXField() {
        return startXField;
    }

    public final JCheckBox getLockXCheck() {
        return lockXCheck;
    }

    public final JTextField getStartYField() {
        return startYField;
    }

    public final JCheckBox getLockYCheck() {
        return lockYCheck;
    }

    public final JTextField getAuthorField() {
        return authorField;
    }

    public final JTextField getBgColorField() {
        return bgColorField;
    }

    public final JComboBox getWalkDirectionCombo() {
        return walkDirectionCombo;
    }

    public final JTextField getScreenWidthField() {
        return screenWidthField;
    }

    public final JTextField getScreenHeightField() {
        return screenHeightField;
    }

    public final JCheckBox getBorderCheck() {
        return borderCheck;
    }

    public final JButton getOpenLevelButton() {
        return openLevelButton;
    }

    public final JButton getLockDecorationsButton() {
        return lockDecorationsButton;
    }

    public final JButton getLockSteelsButton() {
        return lockSteelsButton;
    }

    public final JButton getLockBonusesButton() {
        return lockBonusesButton;
    }
}

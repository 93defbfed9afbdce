/*
 * Builds the level editor's tool area from six sub-panels and exposes them through getters. Each
 * sub-panel except the actions panel is given the shared editor window. The position string picks
 * one of two layouts. "Center" lays the panels out in a single GridBag row with vertical
 * separators between them and puts the message panel on a full-width second row. Any other value
 * stacks all six panels as tabs of one tabbed pane. The constructor also tunes application-wide
 * tooltip timing.
 */
package dev.app.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;

public final class EditionToolsContainer extends JPanel {
    /**
     * Each of these six is assigned in both layout branches, so every getter returns non-null once
     * the constructor finishes.
     */
    private LevelPropertiesPanel levelPanel;
    private LevelActionsPanel actionsPanel;
    private EntityTilesetPanel tilesPanel;
    private EntityListPanel entitiesPanel;
    private LevelToolsPanel toolsPanel;
    private MessagePanel messagePanel;
    private final EditorWindow levelEditor;

    public EditionToolsContainer(EditorWindow levelEditor, String position) {
        System.out.println("\n ----- DEBUG_GUI_JPanel_levelEditionToolsContainer()");

        this.levelEditor = levelEditor;

        // Custom ToolTips
        ToolTipManager tt;
        // ToolTipManager.sharedInstance is one manager for the whole application, so these delays
        // reach every tooltip, not just this panel's. Tooltips appear after 100 ms and reappear
        // with no delay when the pointer moves between components.
        tt = ToolTipManager.sharedInstance();
        tt.setInitialDelay(100);
        tt.setDismissDelay(20000); // vingt secondes
        tt.setReshowDelay(0);

        // Define Layout
        if (position.equals("Center")) {
            this.setLayout(new GridBagLayout());
            // One constraints object is reused for every add. GridBagLayout copies it on each add,
            // so later changes don't move components already placed. Any field not reset carries
            // over to the next component, e.g. sep4 and toolsPanel inherit the weight 0.0 set
            // earlier.
            GridBagConstraints layoutConstraints = new GridBagConstraints();

            // ---------- LEVEL PANEL: CONSTRUCTION OPTIONS
            levelPanel = new LevelPropertiesPanel(this.levelEditor);
            // The first panel keeps the default fill NONE; every component in the row gets a
            // 5-pixel left gap.
            layoutConstraints.insets = new Insets(0, 5, 0, 0);
            layoutConstraints.gridx = 0; // column
            layoutConstraints.gridy = 0; // line
            layoutConstraints.weightx = 0.0;
            layoutConstraints.weighty = 0.0;
            layoutConstraints.gridwidth = 1;
            this.add(levelPanel, layoutConstraints);

            JSeparator sep1 = new JSeparator(SwingConstants.VERTICAL);
            // VERTICAL fill stretches the thin separator to the full height of row 0; panels sit
            // at even columns 0, 2, 4, 6, 8 and separators at odd columns 1, 3, 5, 7.
            layoutConstraints.fill = GridBagConstraints.VERTICAL;
            layoutConstraints.insets = new Insets(0, 5, 0, 0);
            layoutConstraints.gridx = 1; // column
            layoutConstraints.gridy = 0; // line
            layoutConstraints.weightx = 0.0;
            layoutConstraints.weighty = 0.0;
            layoutConstraints.gridwidth = 1;
            this.add(sep1, layoutConstraints);

            // ---------- LEVEL ACTIONS PANEL
            actionsPanel = new LevelActionsPanel();
            // Fill is set back to HORIZONTAL after each separator, because the separator left
            // VERTICAL on the shared constraints.
            layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
            layoutConstraints.insets = new Insets(0, 5, 0, 0);
            layoutConstraints.gridx = 2; // column
            layoutConstraints.gridy = 0; // line
            layoutConstraints.weightx = 0.0;
            layoutConstraints.weighty = 0.0;
            layoutConstraints.gridwidth = 1;
            this.add(actionsPanel, layoutConstraints);

            JSeparator sep2 = new JSeparator(SwingConstants.VERTICAL);
            layoutConstraints.fill = GridBagConstraints.VERTICAL;
            layoutConstraints.insets = new Insets(0, 5, 0, 0);
            layoutConstraints.gridx = 3; // column
            layoutConstraints.gridy = 0; // line
            layoutConstraints.weightx = 0.0;
            layoutConstraints.weighty = 0.0;
            layoutConstraints.gridwidth = 1;
            this.add(sep2, layoutConstraints);

            // ---------- TILE PALLET
            tilesPanel = new EntityTilesetPanel(this.levelEditor);
            layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
            layoutConstraints.insets = new Insets(0, 5, 0, 0);
            layoutConstraints.gridx = 4; // column
            layoutConstraints.gridy = 0; // line
            layoutConstraints.weightx = 0.0;
            layoutConstraints.weighty = 0.0;
            layoutConstraints.gridwidth = 1;
            this.add(tilesPanel, layoutConstraints);

            JSeparator sep3 = new JSeparator(SwingConstants.VERTICAL);
            layoutConstraints.fill = GridBagConstraints.VERTICAL;
            layoutConstraints.insets = new Insets(0, 5, 0, 0);
            layoutConstraints.gridx = 5; // column
            layoutConstraints.gridy = 0; // line
            layoutConstraints.weightx = 0.0;
            layoutConstraints.weighty = 0.0;
            layoutConstraints.gridwidth = 1;
            this.add(sep3, layoutConstraints);

            // ---------- PLAYERS AND ENNEMIES IN LEVEL PANEL
            entitiesPanel = new EntityListPanel(this.levelEditor);
            layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
            layoutConstraints.insets = new Insets(0, 5, 0, 0);
            layoutConstraints.gridx = 6; // column
            layoutConstraints.gridy = 0; // line
            layoutConstraints.weightx = 0.0;
            layoutConstraints.weighty = 0.0;
            layoutConstraints.gridwidth = 1;
            this.add(entitiesPanel, layoutConstraints);

            JSeparator sep4 = new JSeparator(SwingConstants.VERTICAL);
            layoutConstraints.fill = GridBagConstraints.VERTICAL;
            layoutConstraints.insets = new Insets(0, 5, 0, 0);
            layoutConstraints.gridx = 7; // column
            layoutConstraints.gridy = 0; // line
            layoutConstraints.gridwidth = 1;
            this.add(sep4, layoutConstraints);

            // ---------- EDITION TOOLS PANEL
            toolsPanel = new LevelToolsPanel(this.levelEditor);
            layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
            layoutConstraints.insets = new Insets(0, 5, 0, 0);
            layoutConstraints.gridx = 8; // column
            layoutConstraints.gridy = 0; // line
            layoutConstraints.gridwidth = 1;
            this.add(toolsPanel, layoutConstraints);

            // ---------- LEVEL'S MESSAGE PANEL
            messagePanel = new MessagePanel(this.levelEditor);
            // It takes a second row spanning all nine columns.
            layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
            // A 5-pixel right inset matches the left one, so the message row is indented on both
            // sides.
            layoutConstraints.insets = new Insets(0, 5, 0, 5);
            // gridx must be reset to 0 here; otherwise the row would start at column 8, left over
            // from the tools panel.
            layoutConstraints.gridx = 0; // column
            layoutConstraints.gridy = 1; // line
            layoutConstraints.gridwidth = 9;
            this.add(messagePanel, layoutConstraints);

        }

        // Define Layout
        else {
            // ---------- INIT TABBED PANE
            JTabbedPane tabsPanel = new JTabbedPane();

            // ---------- LEVEL PANEL: CONSTRUCTION OPTIONS
            levelPanel = new LevelPropertiesPanel(this.levelEditor);
            // Tab order is Level, Actions, Tiles, Tools, Entities, Message, which swaps Tools and
            // Entities relative to the grid order.
            tabsPanel.addTab("Level", null, levelPanel, "Level's Configuration");

            // ---------- LEVEL ACTIONS PANEL
            actionsPanel = new LevelActionsPanel();
            tabsPanel.addTab("Actions", null, actionsPanel, "Actions");

            // ---------- TILE PALLET
            tilesPanel = new EntityTilesetPanel(this.levelEditor);
            tabsPanel.addTab("Tiles", null, tilesPanel, "Tiles");

            // ---------- EDITION TOOLS PANEL
            toolsPanel = new LevelToolsPanel(this.levelEditor);
            tabsPanel.addTab("Tools", null, toolsPanel, "Tools");

            // ---------- PLAYERS AND ENNEMIES IN LEVEL PANEL
            entitiesPanel = new EntityListPanel(this.levelEditor);
            tabsPanel.addTab("Entities", null, entitiesPanel, "Entities in Level");

            // ---------- LEVEL'S MESSAGE PANEL
            messagePanel = new MessagePanel(this.levelEditor);
            tabsPanel.addTab("Message", null, messagePanel, "Level's Message");

            // ---------- ADD PANEL
            this.add(tabsPanel);

        }

    }

    /**
     * The getters hand out the live components, so callers change the very panels shown on screen.
     */
    public final LevelPropertiesPanel getLevelPanel() {
        return levelPanel;
    }

    public final LevelActionsPanel getActionsPanel() {
        return actionsPanel;
    }

    public final EntityTilesetPanel getTilesPanel() {
        return tilesPanel;
    }

    public final EntityListPanel getEntitiesPanel() {
        return entitiesPanel;
    }

    public final LevelToolsPanel getToolsPanel() {
        return toolsPanel;
    }

    public final MessagePanel getMessagePanel() {
        return messagePanel;
    }

}

/*
 * Builds the level message editor. A top row holds checkboxes and labels for the intro message,
 * the online description and horizontal/vertical wrap, and below it two fixed-size text areas
 * share one grid cell. Each area has a CharLimitFilter that enforces its length and rewrites its
 * label as a live counter. Each of the two message checkboxes has a listener that opens its area
 * and closes the other. enablePanelComponents2 resets the checkboxes and hides both areas,
 * resetPanel also empties the intro text, and both repack the editor window.
 */
package dev.app.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.ToolTipManager;
import javax.swing.text.AbstractDocument;

public final class MessagePanel extends JPanel {
    /**
     * These are package-private so the check listeners and CharLimitFilter can read and change
     * them directly.
     */
    JCheckBox introCheckBox;
    JLabel introLabel;
    JScrollPane introScroll;
    JTextArea introArea;
    JCheckBox descriptionCheckBox;
    JLabel descriptionLabel;
    JScrollPane descriptionScroll;
    JTextArea descriptionArea;
    private JCheckBox wrapXCheckBox;
    private JLabel wrapXLabel;
    private JLabel wrapYLabel;
    private JCheckBox wrapYCheckBox;
    /**
     * These six controls are created at field initialisation, before the constructor body runs, so
     * their getters never return null.
     */
    private final JTextField speedField = new JTextField("0");
    private final JCheckBox speedCheckbox = new JCheckBox("self-destruction speed");
    private final JCheckBox speedLockCheckbox = new JCheckBox("lock");
    private final JTextField startLineField = new JTextField("0");
    private final JCheckBox startLineCheckbox = new JCheckBox("self-destruction start line");
    private final JCheckBox startLineLockCheckbox = new JCheckBox("lock");
    /**
     * The listeners and enablePanelComponents2 use this to repack the window after showing or
     * hiding an area.
     */
    final EditorWindow levelEditor;

    @Override
    public final void paintComponent(Graphics g) {
        super.paintComponent(g);
    }

    public MessagePanel(EditorWindow levelEditor) {

        System.out.println("\n ----- DEBUG_GUI_JPanel_levelMessage()");
        this.levelEditor = levelEditor;

        // Custom ToolTips
        ToolTipManager t;
        // Repeats, on the same application-wide manager, the tooltip settings applied in
        // EditionToolsContainer.
        t = ToolTipManager.sharedInstance();
        t.setInitialDelay(100);
        t.setDismissDelay(20000); // vingt secondes
        t.setReshowDelay(0);

        // ---------- INIT
        this.setLayout(new GridBagLayout());
        GridBagConstraints layoutConstraints = new GridBagConstraints();
        // Anchor WEST with fill NONE keeps each top-row component at its natural size, pushed to
        // the left edge of its cell.
        layoutConstraints.anchor = GridBagConstraints.WEST;
        layoutConstraints.fill = GridBagConstraints.NONE;
        layoutConstraints.insets = new Insets(0, 0, 0, 0);
        JLabel panelTitle;

        // ---------- LINE n° 1

        // INTRO ONLY
        introCheckBox = new JCheckBox();
        layoutConstraints.gridx = 0;
        layoutConstraints.gridy = 0;
        layoutConstraints.gridwidth = 1;
        layoutConstraints.weightx = 1.0;
        this.add(introCheckBox, layoutConstraints);
        introCheckBox.addActionListener(new IntroCheckListener(this));
        introCheckBox.setToolTipText("level's introduction message (use the '--spoiler:' prefix to tag your text as a spoiler which will require a manual activation to be displayed in the game)");

        introLabel = new JLabel("Level's Intro-Message");
        layoutConstraints.gridx = 1;
        layoutConstraints.gridy = 0;
        layoutConstraints.gridwidth = 1;
        layoutConstraints.weightx = 1.0;
        this.add(introLabel, layoutConstraints);
        introLabel.setToolTipText("level's introduction message (use the '--spoiler:' prefix to tag your text as a spoiler which will require a manual activation to be displayed in the game)");

        // This label of blank spaces acts as a gap between the intro and description controls; the
        // panelTitle variable is reused for a second spacer later.
        panelTitle = new JLabel("         ");
        layoutConstraints.gridx = 2;
        layoutConstraints.gridy = 0;
        layoutConstraints.gridwidth = 1;
        layoutConstraints.weightx = 1.0;
        this.add(panelTitle, layoutConstraints);

        // DESCRIPTION ONLY
        descriptionCheckBox = new JCheckBox();
        layoutConstraints.gridx = 3;
        layoutConstraints.gridy = 0;
        layoutConstraints.gridwidth = 1;
        layoutConstraints.weightx = 1.0;
        this.add(descriptionCheckBox, layoutConstraints);
        descriptionCheckBox.addActionListener(new DescriptionCheckListener(this));
        descriptionCheckBox.setToolTipText("level's description to be displayed in the online database");

        // The label keeps this text until the first edit, when CharLimitFilter replaces it with a
        // counter such as "Level's Description (for online database): (12/512 chars)".
        descriptionLabel = new JLabel("Level's Description (for online database)");
        layoutConstraints.gridx = 4;
        layoutConstraints.gridy = 0;
        layoutConstraints.gridwidth = 1;
        layoutConstraints.weightx = 1.0;
        this.add(descriptionLabel, layoutConstraints);
        descriptionLabel.setToolTipText("level's description to be displayed in the online database");

        wrapXLabel = new JLabel("        Wrap on X: ");
        layoutConstraints.gridx = 5;
        layoutConstraints.gridy = 0;
        layoutConstraints.gridwidth = 1;
        layoutConstraints.weightx = 1.0;
        this.add(wrapXLabel, layoutConstraints);
        this.wrapXLabel.setToolTipText("enable 'horizontal wrap' mode for the level");

        wrapXCheckBox = new JCheckBox();
        layoutConstraints.gridx = 6;
        layoutConstraints.gridy = 0;
        layoutConstraints.gridwidth = 1;
        layoutConstraints.weightx = 1.0;
        this.add(wrapXCheckBox, layoutConstraints);
        this.wrapXCheckBox.setToolTipText("enable 'horizontal wrap' mode for the level");

        wrapYLabel = new JLabel("        Wrap on Y: ");
        layoutConstraints.gridx = 7;
        layoutConstraints.gridy = 0;
        layoutConstraints.gridwidth = 1;
        layoutConstraints.weightx = 1.0;
        this.add(wrapYLabel, layoutConstraints);
        this.wrapYLabel.setToolTipText("enable 'vertical wrap' mode for the level");

        wrapYCheckBox = new JCheckBox();
        layoutConstraints.gridx = 8;
        layoutConstraints.gridy = 0;
        layoutConstraints.gridwidth = 1;
        layoutConstraints.weightx = 1.0;
        this.add(wrapYCheckBox, layoutConstraints);
        wrapYCheckBox.setToolTipText("enable 'vertical wrap' mode for the level");

        panelTitle = new JLabel("         ");
        layoutConstraints.gridx = 9;
        layoutConstraints.gridy = 0;
        layoutConstraints.gridwidth = 1;
        // This trailing spacer soaks up nearly all spare width. With nine other cells at weight
        // 1.0, it gets 1000 of 1009 shares, so the real controls stay grouped on the left.
        layoutConstraints.weightx = 1000.0;
        this.add(panelTitle, layoutConstraints);

        // ---------- INTRO-MESSAGE
        introArea = new JTextArea();
        // With a single column and word wrap, the area's width comes from the scroll pane around
        // it; lines break at word boundaries instead of growing sideways.
        introArea.setColumns(1);
        introArea.setLineWrap(true);
        introArea.setRows(2);
        introArea.setWrapStyleWord(true);
        introArea.setToolTipText("level's introduction message (use the '--spoiler:' prefix to tag your text as a spoiler which will require a manual activation to be displayed in the game)");

        ((AbstractDocument) introArea.getDocument())
                .setDocumentFilter(new CharLimitFilter(this, introLabel, this.levelEditor.getEditorContext().getModel().getLevelSpoilerMessageMaxLength(), "Level's Intro-Message"));

        // Both scrollbars are disabled, and the minimum size equals the 550x70 preferred size so
        // the GridBag layout never shrinks the box.
        introScroll = new JScrollPane(introArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        introScroll.setPreferredSize(new Dimension(550, 70));
        introScroll.setMinimumSize(introScroll.getPreferredSize());
        introScroll.setViewportBorder(BorderFactory.createLineBorder(Color.black));

        // ---------- LEVEL DESCRIPTION
        descriptionArea = new JTextArea();
        descriptionArea.setColumns(1);
        descriptionArea.setLineWrap(true);
        descriptionArea.setRows(2);
        descriptionArea.setWrapStyleWord(true);
        descriptionArea.setToolTipText("level's description to be displayed in the online database");

        ((AbstractDocument) descriptionArea.getDocument())
                .setDocumentFilter(new CharLimitFilter(this, descriptionLabel, 512, "Level's Description (for online database)"));

        descriptionScroll = new JScrollPane(descriptionArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        descriptionScroll.setPreferredSize(new Dimension(550, 70));
        descriptionScroll.setMinimumSize(descriptionScroll.getPreferredSize());
        descriptionScroll.setViewportBorder(BorderFactory.createLineBorder(Color.black));

        // ---------- ADD PANEL
        layoutConstraints.insets = new Insets(2, 0, 5, 0);
        layoutConstraints.gridx = 0;
        layoutConstraints.gridy = 1;
        layoutConstraints.gridwidth = 10;
        layoutConstraints.weightx = 1.0;
        // weighty 1.0 gives any extra vertical space to the text row rather than to the checkbox
        // row.
        layoutConstraints.weighty = 1.0;
        this.add(introScroll, layoutConstraints);
        this.add(descriptionScroll, layoutConstraints);

    }

    /**
     * Emptying a non-empty intro area goes through CharLimitFilter.replace with a net change of
     * zero, so the intro label is rewritten as a 0-character counter.
     */
    public final void resetPanel(boolean resetProperties) {
        System.out.println("\nDEBUG_lmp: resetPanel_levelMessage()");

        introScroll.setVisible(false);
        introArea.setText("");
        descriptionScroll.setVisible(false);
        enablePanelComponents2(false);

    }

    /**
     * setSelected fires no ActionEvent, so the check listeners don't run here; that is why both
     * scroll panes are hidden explicitly. The four top-row checkboxes end unselected whatever
     * status is, and the repack drops the hidden areas' space.
     */
    public final void enablePanelComponents2(boolean status) {
        this.introCheckBox.setEnabled(status);
        this.introCheckBox.setSelected(false);
        this.introLabel.setEnabled(status);
        this.introScroll.setVisible(false);

        this.descriptionCheckBox.setEnabled(status);
        this.descriptionCheckBox.setSelected(false);
        this.descriptionLabel.setEnabled(status);
        this.descriptionScroll.setVisible(false);

        this.wrapXCheckBox.setEnabled(status);
        this.wrapXCheckBox.setSelected(false);
        this.wrapXLabel.setEnabled(status);
        this.wrapYCheckBox.setEnabled(status);
        this.wrapYCheckBox.setSelected(false);
        this.wrapYLabel.setEnabled(status);

        System.out.println("DEBUG_mp: enablePanelComponents() -> pack()!");
        this.levelEditor.pack();

    }

    /**
     * These getters return the live components, so reading or writing through them changes what
     * the panel shows.
     */
    public final JTextArea getIntroArea() {
        return introArea;
    }

    public final JTextArea getDescriptionArea() {
        return descriptionArea;
    }

    public final JCheckBox getWrapXCheckBox() {
        return wrapXCheckBox;
    }

    public final JCheckBox getWrapYCheckBox() {
        return wrapYCheckBox;
    }

    public final JTextField getSpeedField() {
        return speedField;
    }

    public final JCheckBox getSpeedCheckbox() {
        return speedCheckbox;
    }

    public final JCheckBox getSpeedLockCheckbox() {
        return speedLockCheckbox;
    }

    public final JTextField getStartLineField() {
        return startLineField;
    }

    public final JCheckBox getStartLineCheckbox() {
        return startLineCheckbox;
    }

    public final JCheckBox getStartLineLockCheckbox() {
        return startLineLockCheckbox;
    }

}

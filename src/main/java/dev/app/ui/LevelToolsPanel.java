/*
 * Builds the tools panel of a level editor as one Swing form: a four-column GridBagLayout grid of
 * buttons, checkboxes, direction combo boxes and numeric fields, grouped into bands split by
 * full-width separators. The constructor does all layout and listener wiring in one pass, and
 * hands this panel to every listener it creates. resetPanel restores default field text, caps the
 * radius field at half the level width read through the EditorWindow's model, and then disables
 * the controls through setControlsEnabled. Other code reads input through the getters, which
 * return the live component fields, while getCloneCount parses the clone count with a fallback.
 */
package dev.app.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;

import dev.Helpers.ui.PositiveIntegerTextField;

/**
 * A final JPanel subclass. Its controls are created once as final fields, so the constructor,
 * resetPanel, setControlsEnabled and the getters all work on the same component instances for the
 * panel's whole life.
 */
public final class LevelToolsPanel extends JPanel
{
	/**
	 * These four checkboxes are never laid out here or switched by setControlsEnabled. Callers
	 * reach them only through the getters at the end of the class.
	 */
	private final JCheckBox spacingXCheckBox = new JCheckBox("spacing X");
	private final JCheckBox spacingYCheckBox = new JCheckBox("spacing Y");
	private final JCheckBox alignXCheckBox = new JCheckBox("align X");
	private final JCheckBox alignYCheckBox = new JCheckBox("align Y");

	/**
	 * Package-private and set once in the constructor. resetPanel needs it to read the level width
	 * from the editor's model, so it must point at a working editor before resetPanel is called.
	 */
	final EditorWindow editor;
	
	/**
	 * Top band (grid row 0): navigation and selection buttons. Only the first two get a fixed
	 * preferred size.
	 */
	private final JButton goCenterButton	= new JButton("GoCenter");
	private final JButton goStartButton	= new JButton("GoStart");
	private final JButton autoSetButton 	= new JButton("AutoSet");
	private final JButton makeFavButton	= new JButton("MakeFav.");
	/**
	 * This is the only control driven by the second flag of setControlsEnabled. The constructor
	 * never adds it to the layout or gives it a listener.
	 */
	private final JButton groupButton 	= new JButton("Group");
	
	private final JButton alignAboveButton 	= new JButton("Above");
	private final JButton alignBelowButton 	= new JButton("Below");
	private final JButton alignLeftButton 	= new JButton("Left");
	private final JButton alignRightButton 	= new JButton("Right");
	
	/**
	 * In this band and the mirror band, the "-" buttons deselect the source entities after copying
	 * and the "+" buttons keep them selected, as their tooltips say.
	 */
	private final JButton cloneHMinusButton = new JButton("CloneH-");
	private final JButton cloneHPlusButton 	= new JButton("CloneH+");
	private final JButton cloneVMinusButton = new JButton("CloneV-");
	private final JButton cloneVPlusButton 	= new JButton("CloneV+");
	
	/**
	 * The clone count, offset and random-generation fields are PositiveIntegerTextField instances.
	 * The getters hand some of them back typed only as JTextField, so that class must extend
	 * JTextField.
	 */
	private final PositiveIntegerTextField cloneCountField = new PositiveIntegerTextField(1, 50);
	/**
	 * Package-private, like vDirectionCombo. Both get the three items "+", "-" and "0", in that
	 * order, in the constructor, so index 0 is "+".
	 */
	final JComboBox hDirectionCombo		= new JComboBox();
	/**
	 * The two offset fields start empty after resetPanel. Their tooltips describe spacing between
	 * clones, and the double buttons beside them are wired to DoubleWidthAction and
	 * DoubleHeightAction.
	 */
	private final PositiveIntegerTextField offsetXField	= new PositiveIntegerTextField(0, 3200);
	private final JButton doubleXButton 	= new JButton("x2");
	final JComboBox vDirectionCombo		= new JComboBox();
	private final PositiveIntegerTextField offsetYField 	= new PositiveIntegerTextField(0, 3200);
	private final JButton doubleYButton 	= new JButton("x2");
	private final JButton cloneMinusButton 	= new JButton("Clone-");
	private final JButton clonePlusButton 	= new JButton("Clone+");
	
	private final JButton alignHButton 	= new JButton("AlignH");
	private final JButton alignVButton 	= new JButton("AlignV");
	private final JCheckBox showSymHorizCheck = new JCheckBox("ShowSymHoriz.");
	private final JCheckBox showSymVertCheck 	= new JCheckBox("ShowSymVertical");
	private final JButton mirrorVMinusButton 	= new JButton("MirrorV-");
	private final JButton mirrorVPlusButton 	= new JButton("MirrorV+");
	private final JButton mirrorHMinusButton 	= new JButton("MirrorH-");
	private final JButton mirrorHPlusButton 	= new JButton("MirrorH+");
	
	/**
	 * Inputs for random generation and selection (grid rows 14 to 17). resetPanel clears these
	 * fields and sets radiusField to "640".
	 */
	private final PositiveIntegerTextField randomCountField = new PositiveIntegerTextField(1, 350);
	/**
	 * minEntIdField and maxEntIdField are built with the same (0, 0) arguments. Their upper limit
	 * is not changed anywhere in this class.
	 */
	private final PositiveIntegerTextField minEntIdField 	= new PositiveIntegerTextField(0, 0);
	private final PositiveIntegerTextField maxEntIdField 	= new PositiveIntegerTextField(0, 0);
	/**
	 * This is the only field whose limit is changed later: resetPanel calls setMaxValue on it with
	 * half the current level width.
	 */
	private final PositiveIntegerTextField radiusField 	= new PositiveIntegerTextField(0, 1600);
	
	private final JButton lazyButton 	= new JButton("Lazy");
	private final JButton clearLazyButton = new JButton("Clr+Lazy");
	private final JButton specificButton 	= new JButton("Specific");
	private final JButton halfButton 	= new JButton("Half");
	private final JButton prevButton 	= new JButton("Prev");
	private final JButton nextButton 	= new JButton("Next");
	private final JButton randomButton 	= new JButton("Random");
	private final JButton shuffleButton 	= new JButton("Shuffle");
	
	
	/**
	 * Adds no drawing of its own and only passes the Graphics to JPanel. Keeping the super call is
	 * what paints the panel background.
	 */
	@Override
	public final void paintComponent(final Graphics g)
	{
		super.paintComponent(g);
	}
	
	
	/**
	 * Builds the whole grid in one pass. Every control is placed by absolute gridx and gridy, so
	 * the order of the add calls does not decide where a control appears. All cells keep the
	 * default weightx and weighty of 0, so the grid keeps its preferred size and is centred in any
	 * larger container instead of stretching.
	 */
	public LevelToolsPanel(final EditorWindow editor)
	{
		// Writes a trace line to standard output each time a panel is built.
		System.out.println("\n ----- DEBUG_GUI_JPanel_toolsPanel()");
		
		this.editor = editor;
		
		// A local alias of this. Every later placement and listener call goes through tp, and each
		// listener is constructed with it.
		final LevelToolsPanel tp = this;
		
		/// Tooltip initial delay and dismissal (+ delay before showing again)
		ToolTipManager tooltipManager = ToolTipManager.sharedInstance();
		// ToolTipManager.sharedInstance() is one object for the whole application. These delays,
		// in milliseconds, therefore apply to every tooltip in the program, not just this panel's,
		// and each new panel sets them again.
		tooltipManager.setInitialDelay(100);
		// Tooltips stay visible for 20 seconds, long enough to read the long multi-sentence
		// tooltips set below.
		tooltipManager.setDismissDelay(20000);
		// A delay of 0 lets a tooltip show at once when the pointer moves to another control soon
		// after one was shown.
		tooltipManager.setReshowDelay(0);
		
		// The layout must be set before the first add call, since each add hands its constraints
		// to the layout manager that is current at that moment.
		tp.setLayout(new GridBagLayout());
		// A single GridBagConstraints object is reused for every add call. GridBagLayout clones
		// the constraints when a component is added, so later changes do not move earlier
		// components. Any property a block leaves unset is carried over from the block before it.
		GridBagConstraints gbc = new GridBagConstraints();
		
		// HORIZONTAL stretches each component to the full width of its column. Column width is the
		// largest preferred width of anything in that column, so for example the wide AutoSet
		// tooltip button and the 62-pixel buttons end up equally wide.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(1, 1, 1, 1);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		// The add call comes before the margin and size settings. That order is harmless, because
		// the layout asks for preferred sizes only when it lays out the panel later.
		tp.add(	tp.goCenterButton, gbc);
		// A 1-pixel margin shrinks the button's default text padding so the short labels fit in
		// narrow columns.
		tp.goCenterButton.setMargin(	new Insets(1, 1, 1, 1));
		// A fixed 62x26 preferred size sets the height of grid row 0. Row 2 and row 4 buttons use
		// 62x20 instead.
		tp.goCenterButton.setPreferredSize(new Dimension(62, 26));
		tp.goCenterButton.setToolTipText(		"go to level's center area");
		// Each control gets its own listener instance built with the panel. The listener class
		// names are used as they stand here and do not always mirror the button names.
		tp.goCenterButton.addActionListener(	new OpenIAction(tp));
		
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		tp.add(	tp.goStartButton, gbc);
		tp.goStartButton.setMargin(	new Insets(1, 1, 1, 1));
		tp.goStartButton.setPreferredSize(new Dimension(62, 26));
		tp.goStartButton.setToolTipText(		"go to level's start");
		tp.goStartButton.addActionListener(	new OpenRAction(tp));
		
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		tp.add(	tp.autoSetButton, gbc);
		tp.autoSetButton.setMargin(	new Insets(1, 1, 1, 1));
		tp.autoSetButton.setToolTipText(		"auto-center whole level, or auto-center selected entities only, if any. (moves can be restrained on X/Y axises, using the 'Lock Moves on X/Y' checkboxes)");
		tp.autoSetButton.addActionListener(	new AutoSetAction(tp));
		
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		tp.add(	tp.makeFavButton, gbc);
		tp.makeFavButton.setMargin(	new Insets(1, 1, 1, 1));
		tp.makeFavButton.setToolTipText(		"mark the selected entities as favorite");
		tp.makeFavButton.addActionListener(	new MakeFavAction(tp));
		
		// Separators sit on the odd grid rows between bands (1, 3, 5, 10 and 13). Each spans all
		// four columns with gridwidth 4.
		JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// The 7-pixel top and bottom insets make the visible gap between bands. The next band has
		// to reset insets to 1 and gridwidth to 1, or it would inherit these values.
		gbc.insets = new Insets(7, 0, 7, 0);
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 4;
		tp.add(separator, gbc);
	
		/// Row 1 of tools:
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(1, 1, 1, 1);
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 1;
		tp.add(	tp.alignAboveButton, gbc);
		tp.alignAboveButton.setPreferredSize(	new Dimension(62, 20));
		tp.alignAboveButton.setMargin(		new Insets(1, 1, 1, 1));
		// The tooltips of the four align buttons describe their effect on single entities. Their
		// behaviour lives in the action classes, not here.
		tp.alignAboveButton.setToolTipText(		"align the last selected entity (single entity!) above the previously selected entity /// press multiple times to also align on X at different locations");
		tp.alignAboveButton.addActionListener(	new AlignAboveAction(tp));
		
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(1, 1, 1, 1);
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.gridwidth = 1;
		tp.add(	tp.alignBelowButton, gbc);
		tp.alignBelowButton.setPreferredSize(	new Dimension(62, 20));
		tp.alignBelowButton.setMargin(		new Insets(1, 1, 1, 1));
		tp.alignBelowButton.setToolTipText(		"align the last selected entity (single entity!) below the previously selected entity /// press multiple times to also align on X at different locations");
		tp.alignBelowButton.addActionListener(	new AlignBelowAction(tp));
		
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(1, 1, 1, 1);
		gbc.gridx = 2;
		gbc.gridy = 2;
		gbc.gridwidth = 1;
		tp.add(	tp.alignLeftButton, gbc);
		tp.alignLeftButton.setPreferredSize(	new Dimension(62, 20));
		tp.alignLeftButton.setMargin(		new Insets(1, 1, 1, 1));
		tp.alignLeftButton.setToolTipText(		"align the last selected entity (single entity!) on the left side of the previously selected entity /// press multiple times to also align on Y at different locations");
		tp.alignLeftButton.addActionListener(	new AlignLeftAction(tp));
		
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(1, 1, 1, 1);
		gbc.gridx = 3;
		gbc.gridy = 2;
		gbc.gridwidth = 1;
		tp.add(	tp.alignRightButton, gbc);
		tp.alignRightButton.setPreferredSize(	new Dimension(62, 20));
		tp.alignRightButton.setMargin(		new Insets(1, 1, 1, 1));
		tp.alignRightButton.setToolTipText(		"align the last selected entity (single entity!) on the right side of the previously selected entity /// press multiple times to also align on Y at different locations");
		tp.alignRightButton.addActionListener(	new AlignRightAction(tp));
		
		JSeparator separator1 = new JSeparator(SwingConstants.HORIZONTAL);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(7, 0, 7, 0);
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.gridwidth = 4;
		tp.add(separator1, gbc);
	
		/// Row 2 of tools:
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(1, 1, 1, 1);
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.gridwidth = 1;
		tp.add(	tp.cloneHMinusButton, gbc);
		tp.cloneHMinusButton.setPreferredSize(	new Dimension(62, 20));
		tp.cloneHMinusButton.setMargin(		new Insets(1, 1, 1, 1));
		tp.cloneHMinusButton.setToolTipText(		"horizontal cloning: generate one clone of the selection, then deselect source entities (horizontal offset can be overriden by using snapgrid on X)");
		tp.cloneHMinusButton.addActionListener(	new CloneHMinusAction(tp));
		
		// This block and the one at gridx 3 set no insets, so they reuse the (1, 1, 1, 1) value
		// left by the previous block.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 1;
		gbc.gridy = 4;
		gbc.gridwidth = 1;
		tp.add(	tp.cloneHPlusButton, gbc);
		tp.cloneHPlusButton.setPreferredSize(	new Dimension(62, 20));
		tp.cloneHPlusButton.setMargin(		new Insets(1, 1, 1, 1));
		tp.cloneHPlusButton.setToolTipText(		"horizontal cloning: generate one clone of the selection, and keep source entities selected (horizontal offset can be overriden by using snapgrid on X)");
		// The "+" and vertical clone buttons are wired to OpenMFalseTrueAction,
		// OpenMTrueFalseAction and OpenMFalseFalseAction, while only cloneHMinusButton gets
		// CloneHMinusAction. Rewiring any of them changes which operation the button runs.
		tp.cloneHPlusButton.addActionListener(	new OpenMFalseTrueAction(tp));
		
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(1, 1, 1, 1);
		gbc.gridx = 2;
		gbc.gridy = 4;
		gbc.gridwidth = 1;
		tp.add(	tp.cloneVMinusButton, gbc);
		tp.cloneVMinusButton.setPreferredSize(	new Dimension(62, 20));
		tp.cloneVMinusButton.setMargin(		new Insets(1, 1, 1, 1));
		tp.cloneVMinusButton.setToolTipText(		"vertical cloning: generate one clone of the selection, then deselect source entities (vertical offset can be overriden by using snapgrid on Y)");
		tp.cloneVMinusButton.addActionListener(	new OpenMTrueFalseAction(tp));
		
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 3;
		gbc.gridy = 4;
		gbc.gridwidth = 1;
		tp.add(	tp.cloneVPlusButton, gbc);
		tp.cloneVPlusButton.setPreferredSize(	new Dimension(62, 20));
		tp.cloneVPlusButton.setMargin(		new Insets(1, 1, 1, 1));
		tp.cloneVPlusButton.setToolTipText(		"vertical cloning: generate one clone of the selection, and keep source entities selected (vertical offset can be overriden by using snapgrid on Y)");
		tp.cloneVPlusButton.addActionListener(	new OpenMFalseFalseAction(tp));
		
		JSeparator separator2 = new JSeparator(SwingConstants.HORIZONTAL);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(7, 0, 7, 0);
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.gridwidth = 4;
		tp.add(separator2, gbc);
	
		/// Row 3 of tools:
		JLabel label;
		
		// Labels use fill NONE so they keep their text width and sit centred in column 0, instead
		// of stretching like the fields.
		label = new JLabel("nb. clones");
		label.setToolTipText(			"number of clones to generate (0 to 50)");
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridx = 0;
		gbc.gridy = 6;
		gbc.gridwidth = 1;
		tp.add(label, gbc);
		
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		// The clone count field goes in column 2, leaving column 1 of row 6 empty. This lines it
		// up with the offset fields in column 2 of rows 7 and 8, since column 1 holds the
		// direction combos.
		gbc.gridx = 2;
		gbc.gridy = 6;
		gbc.gridwidth = 1;
		tp.add(	tp.cloneCountField, gbc);
		tp.cloneCountField.setToolTipText(		"number of clones to generate (0 to 50)");
		
		label = new JLabel("offset X");
		label.setToolTipText(			"spacing on X between each clone (-3200 to 3200)");
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridx = 0;
		gbc.gridy = 7;
		gbc.gridwidth = 1;
		tp.add(label, gbc);
		
		// The items are added before the listener at the end of this block is registered. Adding
		// the first item selects it and fires an action event, so the listener does not see this
		// setup.
		tp.hDirectionCombo.addItem(			"+");
		tp.hDirectionCombo.addItem(			"-");
		tp.hDirectionCombo.addItem(			"0");
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridx = 1;
		gbc.gridy = 7;
		gbc.gridwidth = 1;
		tp.add(	tp.hDirectionCombo, gbc);
		tp.hDirectionCombo.setToolTipText(			"horizontal direction of the clones ('minus' = right to left /// 'plus' = left to right)");
		// Choosing a horizontal direction fires OpenEAction. The vertical combo below fires
		// ResetZeroHeightAction instead.
		tp.hDirectionCombo.addActionListener(	new OpenEAction(tp));
		
		// fill is not set here, so the offset field and the x2 button inherit HORIZONTAL from the
		// combo block above. The same holds for the row 8 fields and buttons.
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridx = 2;
		gbc.gridy = 7;
		gbc.gridwidth = 1;
		tp.add(	tp.offsetXField, gbc);
		tp.offsetXField.setToolTipText(		"spacing on X between each clone (-3200 to 3200)");
		
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridx = 3;
		gbc.gridy = 7;
		gbc.gridwidth = 1;
		// The x2 button fills column 3 of the offset X row. doubleYButton takes the same cell in
		// the offset Y row.
		tp.add(	tp.doubleXButton, gbc);
		tp.doubleXButton.setMargin(	new Insets(1, 1, 1, 1));
		tp.doubleXButton.setToolTipText(		"double horizontal offset");
		tp.doubleXButton.addActionListener(	new DoubleWidthAction(tp));
		
		label = new JLabel("offset Y");
		label.setToolTipText(			"spacing on Y between each clone (-3200 to 3200)");
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridx = 0;
		gbc.gridy = 8;
		gbc.gridwidth = 1;
		tp.add(label, gbc);
		
		tp.vDirectionCombo.addItem(			"+");
		tp.vDirectionCombo.addItem(			"-");
		tp.vDirectionCombo.addItem(			"0");
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridx = 1;
		gbc.gridy = 8;
		gbc.gridwidth = 1;
		tp.add(	tp.vDirectionCombo, gbc);
		tp.vDirectionCombo.setToolTipText(			"vertical direction of the clones ('minus' = bottom to top /// 'plus' = top to bottom)");
		// Registered after the three items are added, for the same reason as the horizontal combo.
		tp.vDirectionCombo.addActionListener(	new ResetZeroHeightAction(tp));
		
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridx = 2;
		gbc.gridy = 8;
		gbc.gridwidth = 1;
		tp.add(	tp.offsetYField, gbc);
		tp.offsetYField.setToolTipText(		"spacing on Y between each clone (-3200 to 3200)");
		
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridx = 3;
		gbc.gridy = 8;
		gbc.gridwidth = 1;
		tp.add(	tp.doubleYButton, gbc);
		tp.doubleYButton.setMargin(	new Insets(1, 1, 1, 1));
		tp.doubleYButton.setToolTipText(		"double vertical offset");
		tp.doubleYButton.addActionListener(	new DoubleHeightAction(tp));
		
		// In this band the listener is registered before the add call. Either order works, since
		// registration does not depend on placement.
		tp.cloneMinusButton.addActionListener(	new ResetZeroWidthAction(tp));
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(2, 0, 0, 0);
		gbc.gridx = 0;
		gbc.gridy = 9;
		gbc.gridwidth = 1;
		tp.add(	tp.cloneMinusButton, gbc);
		tp.cloneMinusButton.setMargin(	new Insets(1, 1, 1, 1));
		tp.cloneMinusButton.setToolTipText(			"generate clones, then deselect source entities");
		
		tp.clonePlusButton.addActionListener(	new OpenKTrueAction(tp));
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(2, 0, 0, 0);
		gbc.gridx = 1;
		gbc.gridy = 9;
		gbc.gridwidth = 1;
		tp.add(	tp.clonePlusButton, gbc);
		tp.clonePlusButton.setMargin(	new Insets(1, 1, 1, 1));
		tp.clonePlusButton.setToolTipText(			"generate clones, and keep source entities selected");
		
		tp.alignHButton.addActionListener(	new OpenKFalseAction(tp));
		// alignHButton sets no fill, so it inherits HORIZONTAL from the Clone+ block. Its listener
		// is OpenKFalseAction, and Clone+ uses OpenKTrueAction.
		gbc.insets = new Insets(2, 0, 0, 0);
		gbc.gridx = 2;
		gbc.gridy = 9;
		gbc.gridwidth = 1;
		tp.add(	tp.alignHButton, gbc);
		tp.alignHButton.setMargin(	new Insets(1, 1, 1, 1));
		tp.alignHButton.setToolTipText(		"align selected entities horizontally (based on OffsetX's value) /// press multiple times to also align on Y at different locations (based on OffsetY's value). Reference-entity is the one with the lowest insert#");
		
		tp.alignVButton.addActionListener(	new AlignVAction(tp));
		gbc.insets = new Insets(2, 0, 0, 0);
		gbc.gridx = 3;
		gbc.gridy = 9;
		gbc.gridwidth = 1;
		tp.add(	tp.alignVButton, gbc);
		tp.alignVButton.setMargin(	new Insets(1, 1, 1, 1));
		tp.alignVButton.setToolTipText(		"align selected entities vertically (based on OffsetY's value) /// press multiple times to also align on X at different locations (based on OffsetX's value). Reference-entity is the one with the lowest insert#");
		
		JSeparator separator3 = new JSeparator(SwingConstants.HORIZONTAL);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// Unlike the other separators, this one has a bottom inset of 1. That leaves a smaller gap
		// above the symmetry checkboxes.
		gbc.insets = new Insets(7, 0, 1, 0);
		gbc.gridx = 0;
		gbc.gridy = 10;
		gbc.gridwidth = 4;
		tp.add(separator3, gbc);
	
		/// Row 4 of tools:
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(1, 1, 1, 1);
		gbc.gridx = 0;
		gbc.gridy = 11;
		gbc.gridwidth = 2;
		// Each symmetry checkbox spans two columns (0 to 1 and 2 to 3). The mirror buttons on the
		// next row must set gridwidth back to 1.
		tp.add(	tp.showSymHorizCheck, gbc);
		tp.showSymHorizCheck.setMargin(	new Insets(1, 1, 1, 1));
		tp.showSymHorizCheck.setToolTipText(			"preview horizontal symmetry for all selected entities (does NOT actually create new entities + doesn't work with rotated Terrains)");
		tp.showSymHorizCheck.addActionListener(	new ShowSymHorizAction(tp));
		
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(1, 1, 1, 1);
		gbc.gridx = 2;
		gbc.gridy = 11;
		gbc.gridwidth = 2;
		tp.add(	tp.showSymVertCheck, gbc);
		tp.showSymVertCheck.setMargin(	new Insets(1, 1, 1, 1));
		tp.showSymVertCheck.setToolTipText(			"preview vertical symmetry for all selected entities (does NOT actually create new entities + doesn't work with rotated Terrains)");
		tp.showSymVertCheck.addActionListener(	new ShowSymVertAction(tp));
		
		// The mirror row places the two horizontal buttons in columns 0 and 1 and the two vertical
		// buttons in columns 2 and 3, the reverse of the field declaration order.
		tp.mirrorHMinusButton.addActionListener(	new MirrorHMinusAction(tp));
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(1, 1, 1, 1);
		gbc.gridx = 0;
		gbc.gridy = 12;
		gbc.gridwidth = 1;
		tp.add(	tp.mirrorHMinusButton, gbc);
		tp.mirrorHMinusButton.setMargin(	new Insets(1, 1, 1, 1));
		tp.mirrorHMinusButton.setToolTipText(			"horizontal mirroring (L<->R inversion): use the vertical mirror axis to copy selection, then deselect source entities (note: L<->R inversion resets 'Rotation' and 'Shrink' values!)");
		
		tp.mirrorHPlusButton.addActionListener(	new MirrorHPlusAction(tp));
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(1, 1, 1, 1);
		gbc.gridx = 1;
		gbc.gridy = 12;
		gbc.gridwidth = 1;
		tp.add(	tp.mirrorHPlusButton, gbc);
		tp.mirrorHPlusButton.setMargin(	new Insets(1, 1, 1, 1));
		tp.mirrorHPlusButton.setToolTipText(	"horizontal mirroring (L<->R inversion): use the vertical mirror axis to copy selection, and keep source entities selected (note: L<->R inversion resets 'Rotation' and 'Shrink' values!)");
		
		tp.mirrorVMinusButton.addActionListener(	new MirrorVMinusAction(tp));
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(1, 1, 1, 1);
		gbc.gridx = 2;
		gbc.gridy = 12;
		gbc.gridwidth = 1;
		tp.add(	tp.mirrorVMinusButton, gbc);
		tp.mirrorVMinusButton.setMargin(	new Insets(1, 1, 1, 1));
		tp.mirrorVMinusButton.setToolTipText(			"vertical mirroring (U<->D inversion): use the horizontal mirror axis to copy selection, then deselect source entities (note: U<->D inversion resets 'Rotation' and 'Shrink' values!)");
		
		tp.mirrorVPlusButton.addActionListener(	new MirrorVPlusAction(tp));
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(1, 1, 1, 1);
		gbc.gridx = 3;
		gbc.gridy = 12;
		gbc.gridwidth = 1;
		tp.add(	tp.mirrorVPlusButton, gbc);
		tp.mirrorVPlusButton.setMargin(	new Insets(1, 1, 1, 1));
		tp.mirrorVPlusButton.setToolTipText(	"vertical mirroring (U<->D inversion): use the horizontal mirror axis to copy selection, and keep source entities selected (note: U<->D inversion resets 'Rotation' and 'Shrink' values!)");
		
		JSeparator separator4 = new JSeparator(SwingConstants.HORIZONTAL);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(7, 0, 7, 0);
		gbc.gridx = 0;
		gbc.gridy = 13;
		gbc.gridwidth = 4;
		tp.add(separator4, gbc);
		
		/// Row 5 of tools:
		/// ( nb entities; min ID ; max ID ; Radius)
		label = new JLabel("nb. entities");
		// Rows 14 to 17 hold a label in column 0 and its field in column 1. The paired action
		// buttons are added afterwards in columns 2 and 3 of the same rows.
		label.setToolTipText(			"number of random Terrain entities to generate (0 to 350)");
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridx = 0;
		gbc.gridy = 14;
		gbc.gridwidth = 1;
		tp.add(label, gbc);
		
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridx = 1;
		gbc.gridy = 14;
		gbc.gridwidth = 1;
		tp.add(tp.randomCountField, gbc);
		tp.randomCountField.setToolTipText(	"number of random Terrain entities to generate (0 to 350)");
	
		label = new JLabel("min entID");
		label.setToolTipText(			"Terrain entity's lowest ID used for the random generation (0 to Terrain's max ID)");
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridx = 0;
		gbc.gridy = 15;
		gbc.gridwidth = 1;
		tp.add(label, gbc);
		
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridx = 1;
		gbc.gridy = 15;
		gbc.gridwidth = 1;
		tp.add(tp.minEntIdField, gbc);
		tp.minEntIdField.setToolTipText(	"Terrain entity's lowest ID used for the random generation (0 to Terrain's max ID)");
	
		label = new JLabel("max entID");
		label.setToolTipText(			"Terrain entity's highest ID used for the random generation(0 to Terrain's max ID)");
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridx = 0;
		gbc.gridy = 16;
		gbc.gridwidth = 1;
		tp.add(label, gbc);
		
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridx = 1;
		gbc.gridy = 16;
		gbc.gridwidth = 1;
		tp.add(tp.maxEntIdField, gbc);
		tp.maxEntIdField.setToolTipText(	"Terrain entity's highest ID used for the random generation(0 to Terrain's max ID)");
	
		label = new JLabel("radius");
		label.setToolTipText(			"spread range used for random Terrain generation & position shuffling (0 to level's width/2)");
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridx = 0;
		gbc.gridy = 17;
		gbc.gridwidth = 1;
		tp.add(label, gbc);
		
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridx = 1;
		gbc.gridy = 17;
		gbc.gridwidth = 1;
		tp.add(tp.radiusField, gbc);
		tp.radiusField.setToolTipText(		"spread range used for random Terrain generation & position shuffling (0 to level's width/2)");
	
		// Placement returns to gridy 14 here. Since positions are absolute, these buttons share
		// rows 14 to 17 with the labels and fields added above.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(1, 1, 1, 1);
		gbc.gridx = 2;
		gbc.gridy = 14;
		gbc.gridwidth = 1;
		tp.add(	tp.lazyButton, gbc);
		tp.lazyButton.setToolTipText(			"generate random Terrain entities at random positions (min_entID <= generated-entity's tile_ID <= max_entID). Disabled for Objects, Steel, and Favorites.");
		tp.lazyButton.setMargin(			new Insets(1, 1, 1, 1));
		tp.lazyButton.addActionListener(		new LazyAction(tp));
		
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(1, 1, 1, 1);
		gbc.gridx = 3;
		gbc.gridy = 14;
		gbc.gridwidth = 1;
		tp.add(	tp.clearLazyButton, gbc);
		tp.clearLazyButton.setToolTipText(			"clear screen, then generate random Terrain entities at random positions (min_entID <= generated-entity's tile_ID <= max_entID). Disabled for Objects, Steel, and Favorites.");
		tp.clearLazyButton.setMargin(			new Insets(1, 1, 1, 1));
		tp.clearLazyButton.addActionListener(	new ClearLazyAction(tp));
		
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(1, 1, 1, 1);
		gbc.gridx = 2;
		gbc.gridy = 15;
		gbc.gridwidth = 1;
		tp.add(	tp.specificButton, gbc);
		tp.specificButton.setToolTipText(	"select specific entities such as min_ent_ID's value <= entities' insert_ID <= max_ent_ID's value");
		tp.specificButton.setMargin(new Insets(1, 1, 1, 1));
		tp.specificButton.addActionListener(new SpecificAction(tp));
		
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(1, 1, 1, 1);
		gbc.gridx = 3;
		gbc.gridy = 15;
		gbc.gridwidth = 1;
		tp.add(	tp.halfButton, gbc);
		tp.halfButton.setToolTipText(		"deselect half of the already-selected entities (and keep the other half selected).");
		tp.halfButton.setMargin(	new Insets(1, 1, 1, 1));
		tp.halfButton.addActionListener(	new HalfAction(tp));
		
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(1, 1, 1, 1);
		gbc.gridx = 2;
		gbc.gridy = 16;
		gbc.gridwidth = 1;
		tp.add(	tp.prevButton, gbc);
		tp.prevButton.setToolTipText(		"select previously-inserted entity");
		tp.prevButton.setMargin(	new Insets(1, 1, 1, 1));
		tp.prevButton.addActionListener(	new PrevAction(tp));
		
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(1, 1, 1, 1);
		gbc.gridx = 3;
		gbc.gridy = 16;
		gbc.gridwidth = 1;
		tp.add(	tp.nextButton, gbc);
		tp.nextButton.setToolTipText(		"select next-inserted entity");
		tp.nextButton.setMargin(	new Insets(1, 1, 1, 1));
		tp.nextButton.addActionListener(	new NextAction(tp));
		
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(1, 1, 1, 1);
		gbc.gridx = 2;
		gbc.gridy = 17;
		gbc.gridwidth = 1;
		tp.add(	tp.randomButton, gbc);
		tp.randomButton.setToolTipText(	"select random entities");
		tp.randomButton.setMargin(	new Insets(1, 1, 1, 1));
		tp.randomButton.addActionListener(	new RandomAction(tp));
		
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(1, 1, 1, 1);
		gbc.gridx = 3;
		gbc.gridy = 17;
		gbc.gridwidth = 1;
		tp.add(	tp.shuffleButton, gbc);
		// The 32-pixel threshold and the axis locks in this tooltip describe ShuffleAction. This
		// panel only supplies radiusField through getRadiusField.
		tp.shuffleButton.setToolTipText(	"randomize selected entities' position using 'Radius' value. Use Radius <= 32 for local shuffle based on entities' positions. Otherwise, fully-random shuffle is applied. (moves can be restrained on X/Y axises, using the 'Lock Moves on X/Y' checkboxes)");
		tp.shuffleButton.setMargin(	new Insets(1, 1, 1, 1));
		tp.shuffleButton.addActionListener(	new ShuffleAction(tp));
		
	}	/// END OF _ctor_LevelToolsPanel(...)
	
	
	/**
	 * Puts the panel back in its start state: default texts, a radius limit for the current level,
	 * and all controls disabled. The initial parameter is not read. The call chain through editor
	 * must yield the current model, because its level width is read here.
	 */
	public final void resetPanel(final boolean initial)
	{
		// Writes a trace line to standard output on every reset.
		System.out.println("\nDEBUG_tp: resetPanel_tools()");
		
		// The clone count is reset to "1", while the offset and random-count fields are cleared. A
		// cleared clone count field would still read as 1 through getCloneCount's fallback.
		cloneCountField.setText(		"1");
		offsetXField.setText(		"");
		offsetYField.setText(		"");
		
		randomCountField.setText(	"");
		minEntIdField.setText(	"");
		maxEntIdField.setText(	"");
		// The radius default is set as text before the limit below is updated.
		radiusField.setText(		"640");
		// Integer division sets the limit. For example, a level width of 3200 gives 1600, and a
		// width of 1281 gives 640.
		radiusField.setMaxValue(	editor.getEditorContext().getModel().getLevelWidth() /2);
		
		// Every reset ends with all controls disabled, groupButton included. Callers must call
		// setControlsEnabled(true, ...) again to use the panel.
		setControlsEnabled(false, false);
	}
	
	
	/**
	 * v enables or disables every control laid out by the constructor. g applies only to
	 * groupButton, so a caller can switch it apart from the rest. The four spacing and align
	 * checkboxes are left as they are.
	 */
	public final void setControlsEnabled(final boolean v, final boolean g)
	{
		goCenterButton.setEnabled(	v);
		goStartButton.setEnabled(		v);
		autoSetButton.setEnabled(		v);
		makeFavButton.setEnabled(		v);
		groupButton.setEnabled(		g);
		
		alignAboveButton.setEnabled(	v);
		alignBelowButton.setEnabled(	v);
		alignLeftButton.setEnabled(	v);
		alignRightButton.setEnabled(	v);
	
		cloneHMinusButton.setEnabled(	v);
		cloneHPlusButton.setEnabled(	v);
		cloneVMinusButton.setEnabled(	v);
		cloneVPlusButton.setEnabled(	v);
		
		// Fields and combos are disabled together with the buttons, so no input can be edited
		// while the tools are switched off.
		cloneCountField.setEnabled(	v);
		hDirectionCombo.setEnabled(	v);
		offsetXField.setEnabled(		v);
		doubleXButton.setEnabled(		v);
		vDirectionCombo.setEnabled(	v);
		offsetYField.setEnabled(		v);
		doubleYButton.setEnabled(		v);
		cloneMinusButton.setEnabled(	v);
		clonePlusButton.setEnabled(	v);
		
		alignHButton.setEnabled(		v);
		alignVButton.setEnabled(		v);
		// Disabling a checkbox keeps its checked state. A symmetry preview that was on stays
		// checked while disabled.
		showSymHorizCheck.setEnabled(	v);
		showSymVertCheck.setEnabled(	v);
		mirrorVMinusButton.setEnabled(	v);
		mirrorVPlusButton.setEnabled(	v);
		mirrorHMinusButton.setEnabled(	v);
		mirrorHPlusButton.setEnabled(	v);
	
		// radiusField is enabled and disabled here, but its maximum is changed only by resetPanel.
		randomCountField.setEnabled(	v);
		minEntIdField.setEnabled(	v);
		maxEntIdField.setEnabled(	v);
		radiusField.setEnabled(		v);
	
		lazyButton.setEnabled(		v);
		clearLazyButton.setEnabled(	v);
		specificButton.setEnabled(	v);
		halfButton.setEnabled(		v);
		prevButton.setEnabled(		v);
		nextButton.setEnabled(		v);
		randomButton.setEnabled(		v);
		shuffleButton.setEnabled(	v);
	}
	
	
	/// Clones-generation methods. "getCloneCount()" falls back to 1 when the text is not a number.
	public final JTextField getCloneCountField() {
		return cloneCountField;
	}
	/**
	 * Reads the field's current text on every call, with nothing cached. Examples: "12" gives 12.
	 * "", "abc", " 5" with a space, and "99999999999" (beyond int range) all throw
	 * NumberFormatException and give 1.
	 */
	public final int getCloneCount()
	{
		// Starts at 1 so that a failed parse returns this value unchanged.
		int v = 1;
		try {
			final LevelToolsPanel tp = this;
			// Integer.valueOf returns an Integer, which is auto-unboxed into v. The parse is the
			// only call inside the try block that can throw here.
			v = Integer.valueOf(cloneCountField.getText());
		} catch (NumberFormatException nfe) {}
		// Reached on both paths: either the parsed value or the untouched default of 1.
		return v;
	}
	
	/**
	 * The direction combos are returned as live components. The selected item is one of the
	 * strings "+", "-" or "0" added in the constructor.
	 */
	public final JComboBox getHDirectionCombo() {
		return hDirectionCombo;
	}
	/**
	 * Returns the raw field, not a parsed number. Callers have to parse the offset text
	 * themselves, and resetPanel leaves it empty.
	 */
	public final JTextField getOffsetXField() {
		return offsetXField;
	}
	public final JComboBox getVDirectionCombo() {
		return vDirectionCombo;
	}
	public final JTextField getOffsetYField() {
		return offsetYField;
	}
	
	/// Symmetry-axis methods
	public final JCheckBox getShowSymHorizCheck() {
		// Returns the live checkbox, so isSelected shows whether the user has the horizontal
		// symmetry preview on.
		return showSymHorizCheck;
	}
	public final JCheckBox getShowSymVertCheck() {
		return showSymVertCheck;
	}
	
	/// Random-level-generation methods
	public final JTextField getRandomCountField() {
		// Returned as JTextField, like the offset fields. The next three getters return the
		// PositiveIntegerTextField type, so callers keep access to methods such as setMaxValue.
		return randomCountField;
	}
	public final PositiveIntegerTextField getMinEntIdField() {
		return minEntIdField;
	}
	public final PositiveIntegerTextField getMaxEntIdField() {
		return maxEntIdField;
	}
	public final PositiveIntegerTextField getRadiusField() {
		return radiusField;
	}
	/**
	 * The two generation buttons are exposed as live components, so other code can change them,
	 * for example their enabled state, outside setControlsEnabled.
	 */
	public final JButton getLazyButton() {
		return lazyButton;
	}
	public final JButton getClearLazyButton() {
		return clearLazyButton;
	}
	/**
	 * These four getters are the only way other code reaches the checkboxes declared at the top,
	 * since the panel never lays them out.
	 */
	public final JCheckBox getSpacingXCheckBox() {
		return spacingXCheckBox;
	}

	public final JCheckBox getSpacingYCheckBox() {
		return spacingYCheckBox;
	}

	public final JCheckBox getAlignXCheckBox() {
		return alignXCheckBox;
	}

	public final JCheckBox getAlignYCheckBox() {
		return alignYCheckBox;
	}

}

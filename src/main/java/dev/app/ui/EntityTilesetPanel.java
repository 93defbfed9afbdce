/*
 * Builds and manages a Swing side panel for an editor window. On the left is a grid of labelled
 * checkboxes, text fields, buttons and a category combo; on the right is a FullEntityListPanel; a
 * horizontal BoxLayout holds the two halves. The constructor adjusts global tooltip timing, adds
 * both halves, then calls buildLayout, which creates each control, places it in the grid and wires
 * it to a listener object that receives this panel. The enable methods form a chain:
 * setControlsEnabled calls setBaseControlsEnabled, which first calls setObjectControlsEnabled, and
 * then calls setEntityControlsEnabled, so later steps can overwrite states set by earlier ones.
 * The getters and setters let other code read the controls and push selection state into them; the
 * boolean setters go through setSelected, which does not fire the ActionListeners attached in
 * buildLayout.
 */
package dev.app.ui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;

import dev.common.EditMode;
import dev.common.ItemCategory;
import dev.common.LayoutOrientation;
import dev.Helpers.ui.MaxLengthDocument;
import dev.Helpers.ui.ModeComboListener;
import dev.Helpers.ui.PositiveIntegerTextField;
import dev.editor.actions.ObjectActions;

/**
 * entityTypeBox and shrinkBox are raw JComboBox instances, so the raw-type and unchecked warnings
 * from building them and calling addItem are silenced for the whole class rather than per
 * statement.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
/**
 * Panel holding the entity list and the controls editing the selected entities.
 */
public final class EntityTilesetPanel extends JPanel {
	// These four highlight checkboxes, like the spinners and toggle declared further down, are
	// created at declaration but never added to formPanel or to this panel here; other code
	// reaches them only through the getters at the end of the class.
	private final JCheckBox highlightTerrainCheckBox = new JCheckBox("highlight terrains");
	private final JCheckBox highlightObjectsCheckBox = new JCheckBox("highlight objects");
	private final JCheckBox highlightSteelCheckBox = new JCheckBox("highlight steel");
	private final JCheckBox highlightAllCheckBox = new JCheckBox("highlight all");


	/* Field */

	final EditorWindow editor;

	// Left-hand container; buildLayout gives it a GridBagLayout and adds every placed control to
	// it, while the entity list sits beside it directly in this panel.
	private JPanel formPanel;

	// ---------------------------------------------------------
	// Tileset-related items

	private FullEntityListPanel entityList;
	// The combo's first entry is Terrain. setEntityControlsEnabled resets the combo to that index,
	// and setObjectControlsEnabled tests the selected item against Terrain's string, so reordering
	// the items changes both behaviours.
	private JLabel entityTypeLabel;
	private JComboBox entityTypeBox;
	// Only exposed by getters; nothing in this class places these spinners or reads their values.
	private final JSpinner gridXSpinner = new JSpinner();
	private final JSpinner gridYSpinner = new JSpinner();
	private final JToggleButton secondaryModeButton = new JToggleButton("secondary mode");

	// ---------------------------------------------------------
	// Object-related items

	private JLabel freezeLabel;
	private JCheckBox freezeCheck;
	private JLabel backgroundLabel;
	// The background and foreground checkboxes and their labels are built and wired to listeners
	// but are not added to formPanel. setObjectControlsEnabled only ever disables them, so they
	// carry state for the getters and setters alone.
	private JCheckBox backgroundCheck;
	private JLabel bgFgLabel;
	private JCheckBox foregroundCheck;

	// The rotation field, shrink combo and three transform buttons change state together, and only
	// inside setObjectControlsEnabled's guarded branch.
	private JLabel rotationLabel;
	private JTextField rotationField;
	// Holds the strings "1" to "5" at indices 0 to 4; setShrinkBox maps a shrink factor onto these
	// indices, and getSelectedItem returns one of these strings.
	private JComboBox shrinkBox;
	private JButton rotateButton;
	private JButton moveButton;
	private JButton rotateMoveButton;

	// invertLabel is switched in both setObjectControlsEnabled and setBaseControlsEnabled; the
	// base method sets it last, so its final state follows that method's standard flag.
	private JLabel invertLabel;
	private JCheckBox invertLeftRightCheck;
	private JCheckBox invertUpDownCheck;

	// The eraser row holds three boxes: eraser at column 6, ignore-eraser at column 7 and
	// draw-last at column 9.
	private JLabel eraserLabel;
	private JCheckBox eraserCheck;
	private JCheckBox ignoreEraserCheck;
	private JCheckBox drawLastCheck;

	private JLabel noOverwriteLabel;
	private JCheckBox noOverwriteCheck;
	private JCheckBox ignoreNoOCheck;

	private JLabel onlyOnTerrainLabel;
	private JCheckBox onlyOnTerrainCheck;
	private JCheckBox ignoreOoTCheck;

	// Placed in the Only-on-Terrain row at column 9 and has no label of its own.
	private JCheckBox oneWayEnabledCheck;

	// As with invertLabel, the steel label and checkbox are set in both enable methods and end up
	// following the standard flag of setBaseControlsEnabled.
	private JLabel steelLabel;
	private JCheckBox steelCheck;

	// ---------------------------------------------------------
	// Common items

	private JButton quickSnapButton;

	// The clear/lock selection controls are the only ones switched directly in setControlsEnabled,
	// always from standard and never from forceEntityEnabled.
	private JLabel clearSelectionLabel;
	private JCheckBox clearSelectionCheck;
	private JLabel lockSelectionLabel;
	private JCheckBox lockSelectionCheck;

	private JLabel lockMovesLabel;
	private JCheckBox lockMovesXCheck;
	private JCheckBox lockMovesYCheck;

	private JLabel snapOnXLabel;
	// Package-private, unlike most fields, so classes in dev.app.ui can read this checkbox without
	// a getter.
	JCheckBox snapOnXCheck;
	// Bounded 1 to 768 by its constructor. buildLayout seeds it with "128", and setSnapWidth later
	// writes zero-padded three-digit text into it.
	final PositiveIntegerTextField snapWidthField = new PositiveIntegerTextField(1, 768);
	private JCheckBox snapWidthLockCheck;

	private JLabel keyboardArrowsXLabel;
	// Keyboard move step, bounded 1 to 96 and seeded with "8". No listener is attached in this
	// class, so readers fetch its text through the getter when they need it.
	private final PositiveIntegerTextField keyboardArrowsXField = new PositiveIntegerTextField(1, 96);

	private JLabel snapOnYLabel;
	JCheckBox snapOnYCheck;
	final PositiveIntegerTextField snapHeightField = new PositiveIntegerTextField(1, 768);
	private JCheckBox snapHeightLockCheck;

	private JLabel keyboardArrowsYLabel;
	private final PositiveIntegerTextField keyboardArrowsYField = new PositiveIntegerTextField(1, 96);

	// Row 27 is labelled by bordersOnXYLabel alone. bordersOnYLabel is built but not placed, and
	// both border checkboxes sit next to the shared label.
	private JLabel bordersOnXYLabel;
	private JCheckBox bordersOnXCheck;
	private JLabel bordersOnYLabel;
	private JCheckBox bordersOnYCheck;

	private JLabel mirrorLabel;
	private JCheckBox mirrorXCheck;
	private JCheckBox mirrorYCheck;


	/* Constructor */

	/**
	 * Creates a {@code EntityTilesetPanel} object.
	 */
	public EntityTilesetPanel(EditorWindow editor) {

		System.out.println("\n ----- DEBUG_GUI_JPanel_entitiesInTilesetContainer()");

		// Stored before anything else that uses it: FullEntityListPanel and the filter's
		// ModeComboListener both receive this editor.
		this.editor = editor;

		// ---------------------------------------------------------
		// Set options for tooltips
		ToolTipManager toolTipManager;
		(toolTipManager = ToolTipManager.sharedInstance()).setInitialDelay(100);
		// ToolTipManager.sharedInstance is shared by the whole application, so these delays apply
		// to every component, not just this panel. They are, together with the 100 ms initial
		// delay set above, a 20-second dismiss delay and no reshow delay when moving between
		// tooltips.
		toolTipManager.setDismissDelay(20000);
		toolTipManager.setReshowDelay(0);

		// ---------------------------------------------------------
		// Prepare the main panel of the class
		final EntityTilesetPanel globalPan;
		(globalPan = this).setLayout(new BoxLayout(globalPan,
				BoxLayout.LINE_AXIS));

		// ---------------------------------------------------------
		// Controls panel
		globalPan.formPanel = new JPanel();
		// A LINE_AXIS BoxLayout places children left to right in add order: the form panel, then a
		// 5-pixel rigid strut, then the entity list.
		globalPan.add(globalPan.formPanel);

		// 5px between left part (controls) and right part (entity list)
		globalPan.add(Box.createRigidArea(new Dimension(5, 0)));

		// Entities list
		globalPan.entityList = new FullEntityListPanel(globalPan.editor, true);
		// The panel has not been laid out yet, so getHeight() returns 0 here; the 240-pixel width
		// is the part of this preferred size that carries information.
		globalPan.entityList.setPreferredSize(new Dimension(240, globalPan.getHeight()));
		// The minimum is copied from the preferred size before the vertical-layout branch. In
		// vertical layout the minimum therefore stays 240 wide, while the preferred size becomes
		// 250 by 645.
		globalPan.entityList.setMinimumSize(globalPan.entityList.getPreferredSize());

		// Specific size if vertical layout
		if (globalPan.editor.getLayoutMode() == LayoutOrientation.VERTICAL_LAYOUT) {
			globalPan.entityList.setPreferredSize(new Dimension(250, 645));
		}

		globalPan.add(globalPan.entityList);

		// ---------------------------------------------------------
		// Build layout with items on panel
		globalPan.buildLayout();
	}

	/* Methods */

	/* --------------------------- RESET --------------------------- */

	/**
	 * Resets the controls enclosed in the component, disables them and
	 * resets the entity list.
	 * @param disableAll : not used
	 */
	public final void resetPanel(boolean disableAll) {

		// Steps run in order: ObjectActions clears the controls' values first, then every control
		// is disabled, then the list is reset. Disabling here leaves entityTypeBox disabled, so
		// the next call to setEntityControlsEnabled moves the filter back to index 0 (Terrain).
		System.out.println("\nDEBUG_eitcp: resetPanel_entitiesInTilesetContainer()");
		System.out.println("DEBUG_resetPanel_entitiesInTilesetContainer().deselectAllCheckboxes()");

		// ---------------------------------------------------------
		// Reset all controls
		ObjectActions.resetControls(editor, true);

		// ---------------------------------------------------------
		// Disable all controls and reset the entity list
		this.setControlsEnabled(false, false, false);
		// All three flags were false, so setObjectControlsEnabled took its disabling branch and
		// the entity group was disabled as well; false is passed unchanged to the list's own
		// resetPanel.
		this.entityList.resetPanel(false);
	}


	/* --------------------------- ENABLED / DISABLED --------------------------- */

	/**
	 * Sets which controls will be disabled/enabled on the panel.
	 * @param standard : {@code true} : controls will be in enabled status ;
	 * {@code false} : controls will be in disabled status
	 * @param objectEnabled : {@code true} to enable some ObjectControls when
	 * the editor state allows it ; {@code false} to disable them
	 * @param forceEntityEnabled : {@code true} to enable Entity-related controls ;
	 * {@code false} to let them follow {@code standard}
	 */
	public final void setControlsEnabled(boolean standard, boolean objectEnabled,
			boolean forceEntityEnabled) {

		// The object and base controls are set before the entity group. If Object was selected
		// when the filter was last disabled, setControlsEnabled(true, true, false) first sees
		// Object and skips the transform controls, and only afterwards does
		// setEntityControlsEnabled switch the filter to Terrain.
		setBaseControlsEnabled(standard, objectEnabled);

		// ---------------------------------------------------------
		// Clear/lock selection controls
		clearSelectionLabel.setEnabled(standard);
		// These four follow standard only; forceEntityEnabled does not reach them.
		lockSelectionLabel.setEnabled(standard);
		clearSelectionCheck.setEnabled(standard);
		lockSelectionCheck.setEnabled(standard);

		// ---------------------------------------------------------
		// Set Entity-related controls
		setEntityControlsEnabled(standard, forceEntityEnabled);
	}

	/**
	 * Sets objects specific controls JComponents disabled/enabled.
	 * @param standard : {@code true} : controls will be in enabled status ;
	 * {@code false} : controls will be in disabled status
	 * @param objectEnabled : passed on to {@code setObjectControlsEnabled()}
	 */
	public final void setBaseControlsEnabled(boolean standard, boolean objectEnabled) {

		// Runs first, so that invertLabel, steelLabel and steelCheck, which it may set from
		// objectEnabled, are overwritten below by standard. Example with Terrain selected,
		// standard false and objectEnabled true: rotation, shrink, transform buttons and
		// invertLeftRightCheck end enabled, while invertLabel and the steel controls end disabled.
		setObjectControlsEnabled(objectEnabled);

		// ---------------------------------------------------------
		// Freeze
		freezeLabel.setEnabled(standard);
		freezeCheck.setEnabled(standard);

		// ---------------------------------------------------------
		// Invert / eraser
		invertLabel.setEnabled(standard);
		// Only the up/down box is set here. The left/right box is handled by
		// setObjectControlsEnabled alone, so the two boxes can end in different states.
		invertUpDownCheck.setEnabled(standard);

		eraserLabel.setEnabled(standard);
		eraserCheck.setEnabled(standard);
		ignoreEraserCheck.setEnabled(standard);
		drawLastCheck.setEnabled(standard);

		// ---------------------------------------------------------
		// No Overwrite
		noOverwriteLabel.setEnabled(standard);
		noOverwriteCheck.setEnabled(standard);
		ignoreNoOCheck.setEnabled(standard);

		// ---------------------------------------------------------
		// Only on Terrain
		onlyOnTerrainLabel.setEnabled(standard);
		onlyOnTerrainCheck.setEnabled(standard);
		ignoreOoTCheck.setEnabled(standard);

		// ---------------------------------------------------------
		// 1-Way
		oneWayEnabledCheck.setEnabled(standard);

		// ---------------------------------------------------------
		// Steel
		steelLabel.setEnabled(standard);
		steelCheck.setEnabled(standard);
	}

	/**
	 * Disables the background/foreground controls and sets the transformation
	 * controls enabled or disabled; does nothing when {@code standard} is
	 * {@code true} and the editor state doesn't allow it.
	 */
	private void setObjectControlsEnabled(boolean standard) {

		// Runs when disabling, or when the editor state allows it
		if (!standard || ItemCategory.Terrain.toString().equals(entityTypeBox.getSelectedItem())) {

			// ---------------------------------------------------------
			// Background / foreground: always disabled here
			backgroundLabel.setEnabled(false);
			// The branch runs when standard is false, or when the filter's selected item equals
			// Terrain's string. With Object, Steel, Favorite, Group or Helper selected and
			// standard true, nothing in this block changes. Whenever the branch runs, background
			// and foreground are switched off regardless of standard.
			backgroundCheck.setEnabled(false);

			bgFgLabel.setEnabled(false);
			foregroundCheck.setEnabled(false);

			// ---------------------------------------------------------
			// Invert left/right
			invertLabel.setEnabled(standard);
			// Set from the objectEnabled value passed down; the caller sets invertLabel again
			// right after this method returns.
			invertLeftRightCheck.setEnabled(standard);

			// ---------------------------------------------------------
			// Rotation
			rotationLabel.setEnabled(standard);
			rotationField.setEnabled(standard);

			// ---------------------------------------------------------
			// Shrink
			shrinkBox.setEnabled(standard);

			// The three transform buttons always share the state of the rotation field and shrink
			// combo.
			rotateButton.setEnabled(standard);
			moveButton.setEnabled(standard);
			rotateMoveButton.setEnabled(standard);

			// ---------------------------------------------------------
			// Steel
			steelLabel.setEnabled(standard);
			// Overwritten by setBaseControlsEnabled immediately after this method returns, so this
			// value never survives a call through that method.
			steelCheck.setEnabled(standard);
		}
	}

	/**
	 * Sets Entity-related controls enabled or disabled.
	 * @param standardEnabled : {@code true} : controls will be in enabled status ;
	 * {@code false} : controls will be in disabled status
	 * @param forceEnabled : {@code true} to enable Entity-related controls ;
	 * {@code false} to let them follow {@code standardEnabled}
	 */
	private void setEntityControlsEnabled(boolean standardEnabled, boolean forceEnabled) {

		// Overrides standardEnabled if needed
		if (forceEnabled) standardEnabled = forceEnabled;

		// ---------------------------------------------------------
		// Entities only

		entityTypeLabel.setEnabled(standardEnabled);
		// A disabled filter is put back on its first entry
		if (!entityTypeBox.isEnabled()) {
			// The check reads the enabled state left by the previous call, before setEnabled below
			// changes it. The first call after a disable therefore moves the filter to Terrain,
			// and so does a second disabling call. If the selection actually changes, the combo
			// fires an item event to its ModeComboListener.
			entityTypeBox.setSelectedIndex(0);
		}
		entityTypeBox.setEnabled(standardEnabled);

		lockMovesLabel.setEnabled(standardEnabled);
		lockMovesXCheck.setEnabled(standardEnabled);
		lockMovesYCheck.setEnabled(standardEnabled);

		quickSnapButton.setEnabled(standardEnabled);

		snapOnXLabel.setEnabled(standardEnabled);
		snapOnXCheck.setEnabled(standardEnabled);
		// The snap fields are enabled even while their lock boxes are checked; the locks only
		// affect what setSnapWidth and setSnapHeight write.
		snapWidthField.setEnabled(standardEnabled);
		snapWidthLockCheck.setEnabled(standardEnabled);

		snapOnYLabel.setEnabled(standardEnabled);
		snapOnYCheck.setEnabled(standardEnabled);
		snapHeightField.setEnabled(standardEnabled);
		snapHeightLockCheck.setEnabled(standardEnabled);

		keyboardArrowsXLabel.setEnabled(standardEnabled);
		// The arrow-step fields follow the same flag as the snap controls, so forceEnabled turns
		// them on even when standard is false.
		keyboardArrowsXField.setEnabled(standardEnabled);

		mirrorLabel.setEnabled(standardEnabled);
		mirrorXCheck.setEnabled(standardEnabled);
		mirrorYCheck.setEnabled(standardEnabled);

		keyboardArrowsYLabel.setEnabled(standardEnabled);
		keyboardArrowsYField.setEnabled(standardEnabled);

		bordersOnXYLabel.setEnabled(standardEnabled);
		bordersOnXCheck.setEnabled(standardEnabled);
		bordersOnYLabel.setEnabled(standardEnabled);
		bordersOnYCheck.setEnabled(standardEnabled);
	}


	/* ---------------------------------------------------------------------------- */
	/* --------------------------- BUILD FORM / LAYOUT ------------------------------------ */
	/* ---------------------------------------------------------------------------- */

	private void buildLayout() {

		// Controls layout
		GridBagConstraints gbc;
		(gbc = new GridBagConstraints()).fill = GridBagConstraints.HORIZONTAL;

		// ---------------------------------------------------------
		// Initialize panel layout
		formPanel.setLayout(new GridBagLayout());

		// ---------------------------------------------------------
		// Entities filter

		gbc.insets = new Insets(6, 0, 0, 0);	// top, left, bottom, right
		// All controls share one GridBagConstraints. GridBagLayout clones it, insets included, on
		// each add, so later changes to gbc, such as the insets resets, do not move components
		// already added. Each block sets gridx, gridy and gridwidth again because any value not
		// reset carries over to the next add.
		entityTypeLabel = new JLabel("Entity Type:");
		entityTypeLabel.setToolTipText("filter the entities displayed in the list");
		// Labels start at column 0 and span six columns; their controls sit at column 6, with
		// columns 7 and 9 used for extra controls in a row. Rows with no components (2, 3, 12 to
		// 17 and 21) take no height in a GridBagLayout.
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 6;
		formPanel.add(entityTypeLabel, gbc);

		// The array order fixes the indices: Terrain is index 0, which setEntityControlsEnabled
		// selects on reset and setObjectControlsEnabled tests against.
		String[] items = { ItemCategory.Terrain.toString(),
				ItemCategory.Object.toString(),
				ItemCategory.Steel.toString(),
				ItemCategory.Favorite.toString(),
				ItemCategory.Group.toString(),
				ItemCategory.Helper.toString() };
		entityTypeBox = new JComboBox(items);
		entityTypeBox.setToolTipText("filter the entities displayed in the list");
		gbc.gridx = 6;
		gbc.gridy = 1;
		formPanel.add(entityTypeBox, gbc);
		// The listener is registered after the combo is built, so the initial selection of the
		// first item does not reach it; later changes, including the reset to index 0, do.
		entityTypeBox.addItemListener(new ModeComboListener(editor));

		// Reset insets
		gbc.insets.set(0,0,0,0);

		// ---------------------------------------------------------
		// Freeze
		freezeLabel = new JLabel("Freeze:");
		freezeLabel.setToolTipText("selection's properties can't be modified");
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.gridwidth = 6;
		formPanel.add(freezeLabel, gbc);
		freezeCheck = new JCheckBox("");
		freezeCheck.setToolTipText("selection's properties can't be modified");
		gbc.gridx = 6;
		gbc.gridy = 4;
		gbc.gridwidth = 1;
		formPanel.add(freezeCheck, gbc);
		// Each listener object receives this panel, giving it access to the other controls through
		// the getters.
		freezeCheck.addActionListener(new FreezeListener(this));

		// Background item (not added to the panel)
		backgroundLabel = new JLabel("Background:");
		backgroundLabel.setToolTipText("set selection as background item (= non-interactive item during game)");
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.gridwidth = 6;
		backgroundCheck = new JCheckBox("");
		backgroundCheck.setToolTipText("set selection as background item (= non-interactive item during game)");
		gbc.gridx = 6;
		gbc.gridy = 5;
		gbc.gridwidth = 1;
		backgroundCheck.addActionListener(onBackground);

		// Foreground item (not added to the panel)
		bgFgLabel = new JLabel("BG / FG:");
		bgFgLabel.setToolTipText("set selection as foreground item (= non-interactive item during game)");
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.gridwidth = 6;
		foregroundCheck = new JCheckBox("");
		foregroundCheck.setToolTipText("set selection as foreground item (= non-interactive item during game)");
		gbc.gridx = 7;
		gbc.gridy = 5;
		gbc.gridwidth = 1;
		foregroundCheck.addActionListener(onForeground);

		// Rotation-label+field
		rotationLabel = new JLabel("Rotation Angle:");
		rotationLabel.setToolTipText("'Rotate' (Terrains): rotate selected Terrains (rotating a Terrain resets its 'Invert Left/Right' and 'Invert Up/Down' states to default value 'false')");
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.gridwidth = 6;
		formPanel.add(rotationLabel, gbc);
		// Created with bounds -360 to 360, then given a MaxLengthDocument that caps the text at
		// three characters.
		rotationField = new PositiveIntegerTextField(-360, 360);
		rotationField.setDocument(new MaxLengthDocument(3));
		rotationField.setToolTipText("'Rotate' (Terrains): rotate selected Terrains (rotating a Terrain resets its 'Invert Left/Right' and 'Invert Up/Down' states to default value 'false')");
		gbc.gridx = 6;
		gbc.gridy = 5;
		gbc.gridwidth = 1;
		formPanel.add(rotationField, gbc);
		// getDocument() is called after setDocument, so RotationFieldListener watches the document
		// actually in use; attached earlier, it would stay on the replaced document.
		rotationField.getDocument().addDocumentListener(new RotationFieldListener(this));

		// Shrink combo (not added to the panel)
		shrinkBox = new JComboBox();
		// Adds "1" to "5" as strings; setShrinkBox relies on index = factor - 1.
		for (int j_ = 1; j_ <= 5; j_++)
			shrinkBox.addItem(j_+ "");
		shrinkBox.setToolTipText("'Shrink' (Terrains): shrink selected Terrains (shrinking a Terrain resets its 'Invert Left/Right' and 'Invert Up/Down' states to default value 'false')");
		gbc.gridx = 7;
		gbc.gridy = 5;
		gbc.gridwidth = 2;

		// --- Rotate button
		rotateButton = new JButton("Rot");
		// Zero margins let the short captions fit the 25-pixel buttons and the 55-pixel Rot+Mov
		// button.
		rotateButton.setPreferredSize(new Dimension(25,20));
		rotateButton.setMargin(new Insets(0,0,0,0));	// no margin around the text
		rotateButton.setToolTipText("apply rotation on selected Terrains (no new coordinates applied on the rotated Terrains)");
		gbc.gridx = 7;
		gbc.gridy = 5;
		gbc.gridwidth = 1;
		// Rot sits at column 7 and Mov at column 9 of the rotation row; Rot+Mov goes on row 6,
		// spanning columns 7 to 9 beneath them.
		formPanel.add(rotateButton, gbc);
		rotateButton.addActionListener(onRotate);
		// --- Move button
		moveButton = new JButton("Mov");
		moveButton.setPreferredSize(new Dimension(25,20));
		moveButton.setMargin(new Insets(0,0,0,0));	// no margin around the text
		moveButton.setToolTipText("apply new coordinates on selected Terrains (selected Terrains are not rotated). Transformation's center point is located at the middle of the blue axises.");
		gbc.gridx = 9;
		gbc.gridy = 5;
		gbc.gridwidth = 1;
		formPanel.add(moveButton, gbc);
		moveButton.addActionListener(onMove);
		// --- Rotate+move button
		rotateMoveButton = new JButton("Rot+Mov");
		rotateMoveButton.setPreferredSize(new Dimension(55,20));
		rotateMoveButton.setMargin(new Insets(0,0,0,0));	// no margin around the text
		rotateMoveButton.setToolTipText("apply [rotation + new coordinates] on selected Terrains. Transformation's center point is located at the junction of the blue axises.");
		gbc.gridx = 7;
		gbc.gridy = 6;
		gbc.gridwidth = 3;
		formPanel.add(rotateMoveButton, gbc);
		rotateMoveButton.addActionListener(onRotateMove);

		// Inverted (L/R/U+D)
		invertLabel = new JLabel("Invert L/R  U/D:");
		invertLabel.setToolTipText("'Invert' (Terrains): invert selected Terrains (left/right + up/down). Inverting selection will reset shrinking factor to 1, and rotation angle to 0, for this selection.");
		gbc.gridx = 0;
		gbc.gridy = 7;
		gbc.gridwidth = 6;
		formPanel.add(invertLabel, gbc);
		invertLeftRightCheck = new JCheckBox("");
		invertLeftRightCheck.setToolTipText("'Invert' (Terrains): invert selected Terrains (left/right). Inverting selection will reset shrinking factor to 1, and rotation angle to 0, for this selection.");
		gbc.gridx = 6;
		gbc.gridy = 7;
		gbc.gridwidth = 1;
		// Left/right sits at column 6 and up/down at column 7, both under the one invertLabel.
		formPanel.add(invertLeftRightCheck, gbc);
		invertLeftRightCheck.addActionListener(onInvertLeftRight);
		invertUpDownCheck = new JCheckBox("");
		invertUpDownCheck.setToolTipText("'Invert' (Terrains): invert selected Terrains (up/down). Inverting selection will reset shrinking factor to 1, and rotation angle to 0, for this selection.");
		gbc.gridx = 7;
		gbc.gridy = 7;
		gbc.gridwidth = 1;
		formPanel.add(invertUpDownCheck, gbc);
		invertUpDownCheck.addActionListener(onInvertUpDown);

		// Eraser
		eraserLabel = new JLabel("Eraser:");
		eraserLabel.setToolTipText("'Eraser' (Terrains): use selected Terrains as erasers");
		gbc.gridx = 0;
		gbc.gridy = 8;
		gbc.gridwidth = 6;
		formPanel.add(eraserLabel, gbc);
		eraserCheck = new JCheckBox("");
		eraserCheck.setToolTipText("'Eraser' (Terrains): use selected Terrains as erasers");
		gbc.gridx = 6;
		gbc.gridy = 8;
		gbc.gridwidth = 1;
		formPanel.add(eraserCheck, gbc);
		eraserCheck.addActionListener(onEraser);
		ignoreEraserCheck = new JCheckBox("");
		ignoreEraserCheck.setToolTipText("ignore 'eraser' attribute (not an actual change in the level ; only affects display in the level-editor)");
		gbc.gridx = 7;
		gbc.gridy = 8;
		gbc.gridwidth = 1;
		formPanel.add(ignoreEraserCheck, gbc);
		ignoreEraserCheck.addActionListener(onIgnoreEraser);
		// Draw Last (Object)
		drawLastCheck = new JCheckBox("");
		drawLastCheck.setToolTipText("'Draw Last / Draw After Erasers' (Objects): selected Object(s) will be drawn last, after everything else (covering 'erased' area)");
		gbc.gridx = 9;
		gbc.gridy = 8;
		gbc.gridwidth = 1;
		formPanel.add(drawLastCheck, gbc);
		drawLastCheck.addActionListener(onDrawLast);

		// No Overwrite
		noOverwriteLabel = new JLabel("No Overwrite:");
		noOverwriteLabel.setToolTipText("'No Overwrite' (Terrains/Objects): don't display parts of the selected Terrains/Objects which cover other entities. For Objects whose 'Only On Terrain' is NOT checked, then 'No Overwrite' should always be checked! (unless you're 100% sure you know what you're doing!). Always disabled for 'Steel-Enabled' Terrains.");
		gbc.gridx = 0;
		gbc.gridy = 9;
		gbc.gridwidth = 6;
		formPanel.add(noOverwriteLabel, gbc);
		noOverwriteCheck = new JCheckBox("");
		noOverwriteCheck.setToolTipText("'No Overwrite' (Terrains/Objects): don't display parts of the selected Terrains/Objects which cover other entities. For Objects whose 'Only On Terrain' is NOT checked, then 'No Overwrite' should always be checked! (unless you're 100% sure you know what you're doing!). Always disabled for 'Steel-Enabled' Terrains.");
		gbc.gridx = 6;
		gbc.gridy = 9;
		gbc.gridwidth = 1;
		formPanel.add(noOverwriteCheck, gbc);
		noOverwriteCheck.addActionListener(onNoOverwrite);
		ignoreNoOCheck = new JCheckBox("");
		ignoreNoOCheck.setToolTipText("ignore 'NoO' attribute (not an actual change in the level ; only affects display in the level-editor)");
		gbc.gridx = 7;
		gbc.gridy = 9;
		gbc.gridwidth = 1;
		formPanel.add(ignoreNoOCheck, gbc);
		ignoreNoOCheck.addActionListener(onIgnoreNoO);

		// Object only on terrain
		onlyOnTerrainLabel = new JLabel("Only on Terrain:");
		onlyOnTerrainLabel.setToolTipText("'Only on Terrain' (Objects): display only parts of the selected Objects which cover Terrains");
		gbc.gridx = 0;
		gbc.gridy = 10;
		gbc.gridwidth = 6;
		formPanel.add(onlyOnTerrainLabel, gbc);
		onlyOnTerrainCheck = new JCheckBox("");
		onlyOnTerrainCheck.setToolTipText("'Only on Terrain' (Objects): display only parts of the selected Objects which cover Terrains");
		gbc.gridx = 6;
		gbc.gridy = 10;
		gbc.gridwidth = 1;
		formPanel.add(onlyOnTerrainCheck, gbc);
		onlyOnTerrainCheck.addActionListener(onOnlyOnTerrain);
		ignoreOoTCheck = new JCheckBox("");
		ignoreOoTCheck.setToolTipText("ignore 'OoT' attribute (not an actual change in the level ; only affects display in the level-editor)");
		gbc.gridx = 7;
		gbc.gridy = 10;
		gbc.gridwidth = 1;
		formPanel.add(ignoreOoTCheck, gbc);
		ignoreOoTCheck.addActionListener(onIgnoreOoT);
		// 1W
		oneWayEnabledCheck = new JCheckBox("");
		oneWayEnabledCheck.setToolTipText("'1-Way Enabled Terrain' (Terrains): '1-Way Wall' Objects can only be applied on Terrains which have this attribute activated. Terrains without this attribute can't receive '1-Way Wall' Objects.");
		gbc.gridx = 9;
		gbc.gridy = 10;
		gbc.gridwidth = 1;
		// The 1-Way box sits at column 9 of row 10, beside the two Only-on-Terrain boxes.
		formPanel.add(oneWayEnabledCheck, gbc);
		oneWayEnabledCheck.addActionListener(onOneWay);

		// Steel
		steelLabel = new JLabel("Steel:");
		steelLabel.setToolTipText("'Steel Enabled Terrain' (Terrains): Steel area can only be applied on Terrains which have the 'Steel Enabled' attribute activated. Terrains without this attribute won't be handled as 'Steel'.");
		gbc.gridx = 0;
		gbc.gridy = 11;
		gbc.gridwidth = 6;
		formPanel.add(steelLabel, gbc);
		steelCheck = new JCheckBox("");
		steelCheck.setToolTipText("'Steel Enabled Terrain' (Terrains): Steel area can only be applied on Terrains which have the 'Steel Enabled' attribute activated. Terrains without this attribute won't be handled as 'Steel'.");
		gbc.gridx = 6;
		gbc.gridy = 11;
		gbc.gridwidth = 1;
		formPanel.add(steelCheck, gbc);
		steelCheck.addActionListener(onSteel);

		// ---------------------------------------------------------
		// Line separator with 7px above and 18px below
		gbc.insets = new Insets(7, 0, 18, 0);	// top, left, bottom, right
		JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 0;
		gbc.gridy = 18;
		// A width of 11 spans columns 0 to 10, covering every column the control rows use.
		gbc.gridwidth = 11;
		formPanel.add(separator,gbc);

		// End of separator-dedicated insets
		gbc.insets.set(0,0,0,0);

		// ---------------------------------------------------------
		// Quick-Snap
		quickSnapButton = new JButton("s");
		quickSnapButton.setMargin(new Insets(0,0,0,0));	// no margin around the text
		quickSnapButton.setToolTipText("toggle quick-snap settings on/off (2x2 snap)");
		gbc.gridx = 9;
		gbc.gridy = 18;
		gbc.gridwidth = 1;
		formPanel.add(quickSnapButton, gbc);
		quickSnapButton.addActionListener(new QuickSnapListener(this));

		// Clear selection
		clearSelectionLabel = new JLabel("Clear Selection:");
		clearSelectionLabel.setToolTipText("when performing a standard selection, clear the selection which is not kept inside the rectangular area. Also clear the selection when performing a 'Select Previous/Next Entity' task (= force to perform a single-entity selection)");
		gbc.gridx = 0;
		gbc.gridy = 18;
		gbc.gridwidth = 6;
		formPanel.add(clearSelectionLabel, gbc);
		clearSelectionCheck = new JCheckBox("");
		clearSelectionCheck.setToolTipText("when performing a standard selection, clear the selection which is not kept inside the rectangular area. Also clear the selection when performing a 'Select Previous/Next Entity' task (= force to perform a single-entity selection)");
		gbc.gridx = 6;
		gbc.gridy = 18;
		gbc.gridwidth = 1;
		formPanel.add(clearSelectionCheck, gbc);
		clearSelectionCheck.addActionListener(new ClearSelectionListener(this));

		// Lock selection
		lockSelectionLabel = new JLabel("Lock Selection:");
		lockSelectionLabel.setToolTipText("selection can't be modified (except by inserting or cloning entities)");
		gbc.gridx = 0;
		gbc.gridy = 19;
		gbc.gridwidth = 6;
		formPanel.add(lockSelectionLabel, gbc);
		lockSelectionCheck = new JCheckBox("");
		lockSelectionCheck.setToolTipText("selection can't be modified (except by inserting or cloning entities)");
		gbc.gridx = 6;
		gbc.gridy = 19;
		gbc.gridwidth = 1;
		formPanel.add(lockSelectionCheck, gbc);
		lockSelectionCheck.addActionListener(new LockSelectionListener(this));

		// Lock Moves
		lockMovesLabel = new JLabel("Lock Moves X/Y:");
		lockMovesLabel.setToolTipText("when moving selection, constraint moves on X or Y axis");
		gbc.gridx = 0;
		gbc.gridy = 20;
		gbc.gridwidth = 6;
		formPanel.add(lockMovesLabel, gbc);
		lockMovesXCheck = new JCheckBox("");
		lockMovesXCheck.setToolTipText("when moving selection, constraint moves on X axis (= no moves on Y axis)");
		gbc.gridx = 6;
		gbc.gridy = 20;
		gbc.gridwidth = 1;
		formPanel.add(lockMovesXCheck, gbc);
		lockMovesXCheck.addActionListener(new OpenLevelListener(this));
		lockMovesYCheck = new JCheckBox("");
		lockMovesYCheck.setToolTipText("when moving selection, constraint moves on Y axis (= no moves on X axis)");
		gbc.gridx = 7;
		gbc.gridy = 20;
		gbc.gridwidth = 1;
		formPanel.add(lockMovesYCheck, gbc);
		lockMovesYCheck.addActionListener(new ToggleFlagOtherListener(this));

		// Snap on X (x-snap)
		snapOnXLabel = new JLabel("Snap On X:");
		snapOnXLabel.setToolTipText("use grid when moving selection on X");
		gbc.gridx = 0;
		gbc.gridy = 22;
		gbc.gridwidth = 6;
		formPanel.add(snapOnXLabel, gbc);
		snapOnXCheck = new JCheckBox("");
		snapOnXCheck.setToolTipText("use grid when moving selection on X");
		gbc.gridx = 6;
		gbc.gridy = 22;
		gbc.gridwidth = 1;
		formPanel.add(snapOnXCheck, gbc);
		snapOnXCheck.addActionListener(new SnapOnXListener(this));
		// Snap distance on X
		snapWidthField.setToolTipText("grid's cell's width (0 to 768 ///" +
				" default fixed value can be set using 'Auto-Snap' settings)");
		// The seed of 128 lies within the field's 1 to 768 range; setSnapWidth overwrites it later
		// unless snapWidthLockCheck is selected.
		snapWidthField.setText("128");
		gbc.gridx = 7;
		gbc.gridy = 22;
		gbc.gridwidth = 2;
		formPanel.add(snapWidthField, gbc);
		// TextChangeListener sees every edit to the width text, including the ones setSnapWidth
		// makes through setText.
		snapWidthField.getDocument().addDocumentListener(new TextChangeListener(this));
		// Lock snap width
		snapWidthLockCheck = new JCheckBox("");
		snapWidthLockCheck.setToolTipText("lock snapgrid's cell's width" +
				" (and allow snapped moves on X when moving" +
				" entities using keyboard's arrows)");
		gbc.gridx = 9;
		gbc.gridy = 22;
		gbc.gridwidth = 1;
		formPanel.add(snapWidthLockCheck, gbc);
		snapWidthLockCheck.addActionListener(new SnapWidthLockListener(this));

		// Snap on Y (y-snap)
		snapOnYLabel = new JLabel("Snap On Y:");
		snapOnYLabel.setToolTipText("use grid when moving selection on Y");
		gbc.gridx = 0;
		gbc.gridy = 23;
		gbc.gridwidth = 6;
		formPanel.add(snapOnYLabel, gbc);
		snapOnYCheck = new JCheckBox("");
		snapOnYCheck.setToolTipText("use grid when moving selection on Y");
		gbc.gridx = 6;
		gbc.gridy = 23;
		gbc.gridwidth = 1;
		formPanel.add(snapOnYCheck, gbc);
		snapOnYCheck.addActionListener(new SnapOnYListener(this));
		// Snap distance on Y
		snapHeightField.setToolTipText("grid's cell's height (0 to 768 ///" +
				" default fixed value can be set using 'Auto-Snap' settings)");
		snapHeightField.setText("128");
		gbc.gridx = 7;
		gbc.gridy = 23;
		gbc.gridwidth = 2;
		formPanel.add(snapHeightField, gbc);
		// Height changes go to SnapHeightFieldListener, which is separate from the width field's
		// TextChangeListener.
		snapHeightField.getDocument().addDocumentListener(new SnapHeightFieldListener(this));
		// Lock snap height
		snapHeightLockCheck = new JCheckBox("");
		snapHeightLockCheck.setToolTipText("lock snapgrid's cell's height" +
				" (and allow snapped moves on Y when moving" +
				" entities using keyboard's arrows)");
		gbc.gridx = 9;
		gbc.gridy = 23;
		gbc.gridwidth = 1;
		formPanel.add(snapHeightLockCheck, gbc);
		snapHeightLockCheck.addActionListener(new SnapHeightLockListener(this));

		// Keyboard's arrows X
		keyboardArrowsXLabel = new JLabel("KeybrdArrowsX:");
		keyboardArrowsXLabel.setToolTipText("move-unit on X when using keyboard's arrows to move selection" +
				" (0px to 96px). Use CTRL+arrows for 1-pixel moves." +
				" /// !!!CAUTION!!! moves may be altered/rounded because of" +
				" 1) an active Snapgrid or 2) your Auto-Snap/Quick-Snap settings!!!");
		gbc.gridx = 0;
		gbc.gridy = 24;
		gbc.gridwidth = 6;
		formPanel.add(keyboardArrowsXLabel, gbc);
		keyboardArrowsXField.setToolTipText("move-unit on X when using keyboard's arrows to move selection" +
				" (0px to 96px). Use CTRL+arrows for 1-pixel moves." +
				" /// !!!CAUTION!!! moves may be altered/rounded because of" +
				" 1) an active Snapgrid or 2) your Auto-Snap/Quick-Snap settings!!!");
		// Both arrow-step fields start at 8 and sit at column 7 with width 2; column 6 of these
		// rows stays empty because there is no checkbox.
		keyboardArrowsXField.setText("8");
		gbc.gridx = 7;
		gbc.gridy = 24;
		gbc.gridwidth = 2;
		formPanel.add(keyboardArrowsXField, gbc);

		// Keyboard's arrows Y
		keyboardArrowsYLabel = new JLabel("KeybrdArrowsY:");
		keyboardArrowsYLabel.setToolTipText("move-unit on Y when using keyboard's arrows to move selection" +
				" (0px to 96px). Use CTRL+arrows for 1-pixel moves. " +
				" /// !!!CAUTION!!! moves may be altered/rounded because of" +
				" 1) an active Snapgrid or 2) your Auto-Snap/Quick-Snap settings!!!");
		gbc.gridx = 0;
		gbc.gridy = 25;
		gbc.gridwidth = 6;
		formPanel.add(keyboardArrowsYLabel, gbc);
		keyboardArrowsYField.setToolTipText("move-unit on Y when using keyboard's arrows to move selection" +
				" (0px to 96px). Use CTRL+arrows for 1-pixel moves. " +
				" /// !!!CAUTION!!! moves may be altered/rounded because of" +
				" 1) an active Snapgrid or 2) your Auto-Snap/Quick-Snap settings!!!");
		keyboardArrowsYField.setText("8");
		gbc.gridx = 7;
		gbc.gridy = 25;
		gbc.gridwidth = 2;
		formPanel.add(keyboardArrowsYField, gbc);

		// Mirrored moves (symmetry)
		mirrorLabel = new JLabel("Mirror On X/Y:");
		mirrorLabel.setToolTipText("when moving selection (2+ entities)" +
				" using keyboard arrows, then use symmetry axises to perform" +
				" symmetrical/mirrored moves");
		gbc.gridx = 0;
		gbc.gridy = 26;
		gbc.gridwidth = 6;
		formPanel.add(mirrorLabel, gbc);
		// Both mirror boxes share mirrorLabel: X at column 6 and Y at column 7, like the other
		// paired rows.
		mirrorXCheck = new JCheckBox("");
		mirrorXCheck.setToolTipText("when moving selection (2+ entities)" +
				" using keyboard arrows, then use horizontal symmetry axis to perform" +
				" symmetrical/mirrored moves on X");
		gbc.gridx = 6;
		gbc.gridy = 26;
		gbc.gridwidth = 1;
		formPanel.add(mirrorXCheck, gbc);
		mirrorYCheck = new JCheckBox("");
		mirrorYCheck.setToolTipText("when moving selection (2+ entities)" +
				" using keyboard arrows, then use vertical symmetry axis to perform" +
				" symmetrical/mirrored moves on Y");
		gbc.gridx = 7;
		gbc.gridy = 26;
		gbc.gridwidth = 1;
		formPanel.add(mirrorYCheck, gbc);

		// Keep entities inside visible area on X+Y
		bordersOnXYLabel = new JLabel("Borders On X/Y:");
		bordersOnXYLabel.setToolTipText("when moving selection, prevent" +
				" selection from leaving visible area (left+right+top+bottom walls)");
		gbc.gridx = 0;
		gbc.gridy = 27;
		gbc.gridwidth = 6;
		formPanel.add(bordersOnXYLabel, gbc);
		// X sits at column 6 and Y at column 7, both to the right of the shared bordersOnXYLabel.
		bordersOnXCheck = new JCheckBox("");
		bordersOnXCheck.setToolTipText("when moving selection, prevent" +
				" selection from leaving visible area (left+right walls)");
		gbc.gridx = 6;
		gbc.gridy = 27;
		gbc.gridwidth = 1;
		formPanel.add(bordersOnXCheck, gbc);
		// Keep entities inside visible area on Y (label not added to the panel)
		bordersOnYLabel = new JLabel("Borders On Y:");
		bordersOnYLabel.setToolTipText("when moving selection, prevent" +
				" selection from leaving visible area (top+bottom walls)");
		gbc.gridx = 0;
		gbc.gridy = 27;
		gbc.gridwidth = 6;
		bordersOnYCheck = new JCheckBox("");
		bordersOnYCheck.setToolTipText("when moving selection, prevent" +
				" selection from leaving visible area (top+bottom walls)");
		gbc.gridx = 7;
		gbc.gridy = 27;
		gbc.gridwidth = 1;
		formPanel.add(bordersOnYCheck, gbc);
	}

	// Instance field initializers run before the constructor body, whatever their position in the
	// source, so these listeners already exist when buildLayout registers them. Each one is
	// created with this panel as its argument.
	private ActionListener onBackground = new BackgroundListener(this);

	private ActionListener onForeground = new ForegroundListener(this);

	private ActionListener onRotate = new RotateListener(this);

	private ActionListener onMove = new MoveListener(this);

	private ActionListener onRotateMove = new RotateMoveListener(this);

	private ActionListener onInvertLeftRight = new InvertLeftRightListener(this);

	private ActionListener onInvertUpDown = new InvertUpDownListener(this);

	private ActionListener onEraser = new EraserListener(this);

	private ActionListener onIgnoreEraser = new RunLevelListener(this);

	private ActionListener onDrawLast = new DrawLastListener(this);

	private ActionListener onNoOverwrite = new NoOverwriteListener(this);

	private ActionListener onIgnoreNoO = new IgnoreNoOListener(this);

	private ActionListener onOnlyOnTerrain = new OnlyOnTerrainListener(this);

	private ActionListener onIgnoreOoT = new IgnoreOoTListener(this);

	private ActionListener onOneWay = new OneWayListener(this);

	private ActionListener onSteel = new SteelListener(this);


	/* ---------------------------------------------------------------------------- */
	/* --------------------------- GETTERS / SETTERS ------------------------------ */
	/* ---------------------------------------------------------------------------- */

	public final FullEntityListPanel getEntityList() {
		return entityList;
	}

	// Returned raw; its items are the ItemCategory strings added in buildLayout, with Terrain at
	// index 0.
	public final JComboBox getEntityTypeBox() {
		return entityTypeBox;
	}

	public final JLabel getFreezeLabel() {
		return freezeLabel;
	}

	public final JCheckBox getFreezeCheck() {
		return freezeCheck;
	}

	// setSelected updates the visible state without firing the ActionListener registered in
	// buildLayout, so FreezeListener does not run. The same holds for every boolean setter below.
	public final void setFreezeCheck(boolean selected) {
		freezeCheck.setSelected(selected);
	}

	public final JLabel getBackgroundLabel() {
		return backgroundLabel;
	}

	public final JCheckBox getBackgroundCheck() {
		return backgroundCheck;
	}

	public final void setBackgroundCheck(boolean selected) {
		backgroundCheck.setSelected(selected);
	}

	public final JLabel getBgFgLabel() {
		return bgFgLabel;
	}

	public final JCheckBox getForegroundCheck() {
		return foregroundCheck;
	}

	public final void setForegroundCheck(boolean selected) {
		foregroundCheck.setSelected(selected);
	}

	public final JLabel getInvertLabel() {
		return invertLabel;
	}

	public final JCheckBox getInvertUpDownCheck() {
		return invertUpDownCheck;
	}

	public final void setInvertUpDownCheck(boolean selected) {
		invertUpDownCheck.setSelected(selected);
	}

	public final JCheckBox getInvertLeftRightCheck() {
		return invertLeftRightCheck;
	}

	public final void setInvertLeftRightCheck(boolean selected) {
		invertLeftRightCheck.setSelected(selected);
	}

	public final JLabel getRotationLabel() {
		return rotationLabel;
	}

	public final JTextField getRotationField() {
		return rotationField;
	}

	public final void setRotationField(int rotation) {
		// setText replaces the document text, so RotationFieldListener receives the resulting
		// document events, unlike the checkbox setters.
		rotationField.setText(rotation +"");
	}

	// Items are the strings "1" to "5", so getSelectedItem yields a String, not a number.
	public final JComboBox getShrinkBox() {
		return shrinkBox;
	}

	public final void setShrinkBox(int shrink) {

		// Maps factor 1 to 5 onto index 0 to 4; anything else selects index 0. Example: 3 gives
		// index 2 ("3"), while 0 gives -1 and 7 gives 6, and both are replaced by 0 ("1").
		int newShrink;
		if (((newShrink = shrink - 1) < 0) || (newShrink > 4))
			newShrink = 0;
		shrinkBox.setSelectedIndex(newShrink);

	}

	public final JButton getRotateButton() {
		return rotateButton;
	}

	public final JButton getMoveButton() {
		return moveButton;
	}

	public final JButton getRotateMoveButton() {
		return rotateMoveButton;
	}

	public final JLabel getEraserLabel() {
		return eraserLabel;
	}

	public final JCheckBox getEraserCheck() {
		return eraserCheck;
	}

	public final void setEraserCheck(boolean selected) {
		eraserCheck.setSelected(selected);
	}

	public final JCheckBox getIgnoreEraserCheck() {
		return ignoreEraserCheck;
	}

	public final JCheckBox getDrawLastCheck() {
		return drawLastCheck;
	}

	public final void setDrawLastCheck(boolean selected) {
		drawLastCheck.setSelected(selected);
	}

	public final JLabel getNoOverwriteLabel() {
		return noOverwriteLabel;
	}

	public final JCheckBox getNoOverwriteCheck() {
		return noOverwriteCheck;
	}

	public final void setNoOverwriteCheck(boolean selected) {
		noOverwriteCheck.setSelected(selected);
	}

	public final JCheckBox getIgnoreNoOCheck() {
		return ignoreNoOCheck;
	}

	public final JLabel getOnlyOnTerrainLabel() {
		return onlyOnTerrainLabel;
	}

	public final JCheckBox getOnlyOnTerrainCheck() {
		return onlyOnTerrainCheck;
	}

	public final void setOnlyOnTerrainCheck(boolean selected) {
		onlyOnTerrainCheck.setSelected(selected);
	}

	public final JCheckBox getIgnoreOoTCheck() {
		return ignoreOoTCheck;
	}

	public final JCheckBox getOneWayEnabledCheck() {
		return oneWayEnabledCheck;
	}

	public final void setOneWayEnabledCheck(boolean selected) {
		oneWayEnabledCheck.setSelected(selected);
	}

	public final JLabel getSteelLabel() {
		return steelLabel;
	}

	public final JCheckBox getSteelCheck() {
		return steelCheck;
	}

	public final void setSteelCheck(boolean selected) {
		steelCheck.setSelected(selected);
	}

	public final JCheckBox getClearSelectionCheck() {
		return clearSelectionCheck;
	}

	public final JCheckBox getLockSelectionCheck() {
		return lockSelectionCheck;
	}

	public final void setLockSelectionCheck(boolean selected) {
		lockSelectionCheck.setSelected(selected);
		// setSelected does not fire LockSelectionListener, so the view mode is set here directly,
		// and only when the box ends up selected; clearing the box leaves the current mode
		// unchanged.
		if (lockSelectionCheck.isSelected()) {
			editor.setViewModeIndex(EditMode.SELECTION_LOCKED);
		}
	}

	public final JCheckBox getLockMovesXCheck() {
		return lockMovesXCheck;
	}

	public final JCheckBox getLockMovesYCheck() {
		return lockMovesYCheck;
	}

	public final JCheckBox getSnapOnXCheck() {
		return snapOnXCheck;
	}

	public final PositiveIntegerTextField getSnapWidthField() {
		return snapWidthField;
	}

	public final void setSnapWidth(int snapWidth) {
		// Does nothing while the width lock is selected, so a locked width survives calls made
		// from elsewhere.
		if (!snapWidthLockCheck.isSelected()) {
			String newSnapWidth = String.valueOf(snapWidth);
			// Pads to three digits: 5 becomes "005", 42 becomes "042", and 128 stays "128".
			if (snapWidth < 10)
				newSnapWidth = "00"+ String.valueOf(snapWidth);
			else if (snapWidth < 100)
				newSnapWidth = "0"+ String.valueOf(snapWidth);
			// setText fires TextChangeListener on the width field's document with the padded text.
			snapWidthField.setText(newSnapWidth);
		}
	}

	public final JCheckBox getSnapWidthLockCheck() {
		return snapWidthLockCheck;
	}

	public final JCheckBox getSnapOnYCheck() {
		return snapOnYCheck;
	}

	public final PositiveIntegerTextField getSnapHeightField() {
		return snapHeightField;
	}

	public final void setSnapHeight(int snapHeight) {
		// Same rule as setSnapWidth, gated by the height lock; for example 64 becomes "064".
		if (!snapHeightLockCheck.isSelected()) {
			String newSnapHeight = String.valueOf(snapHeight);
			if (snapHeight < 10)
				newSnapHeight = "00"+ String.valueOf(snapHeight);
			else if (snapHeight < 100)
				newSnapHeight = "0"+ String.valueOf(snapHeight);
			// SnapHeightFieldListener receives the resulting document change.
			snapHeightField.setText(newSnapHeight);
		}
	}

	public final JCheckBox getSnapHeightLockCheck() {
		return snapHeightLockCheck;
	}

	public final PositiveIntegerTextField getKeyboardArrowsXField() {
		return keyboardArrowsXField;
	}

	public final PositiveIntegerTextField getKeyboardArrowsYField() {
		return keyboardArrowsYField;
	}

	public final JCheckBox getMirrorXCheck() {
		return mirrorXCheck;
	}

	public final JCheckBox getMirrorYCheck() {
		return mirrorYCheck;
	}

	public final JCheckBox getBordersOnXCheck() {
		return bordersOnXCheck;
	}

	public final JCheckBox getBordersOnYCheck() {
		return bordersOnYCheck;
	}

	// The spinners and toggle returned here are the instances created at declaration; this class
	// never adds them to a container.
	public final JSpinner getGridXSpinner() {
		return gridXSpinner;
	}

	public final JSpinner getGridYSpinner() {
		return gridYSpinner;
	}

	public final JToggleButton getSecondaryModeButton() {
		return secondaryModeButton;
	}

	public final JCheckBox getHighlightTerrainCheckBox() {
		return highlightTerrainCheckBox;
	}

	public final JCheckBox getHighlightObjectsCheckBox() {
		return highlightObjectsCheckBox;
	}

	public final JCheckBox getHighlightSteelCheckBox() {
		return highlightSteelCheckBox;
	}

	public final JCheckBox getHighlightAllCheckBox() {
		return highlightAllCheckBox;
	}

}

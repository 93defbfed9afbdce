/*
 * Builds a fixed-size settings window in two stages: it first reads ten autosnap values and two
 * global values from config.ini, then lays out the widgets that show them. Each value read is
 * clamped or replaced before it is stored in the shared EditorWindow through a setter. The ten
 * autosnap values and their enable flags are then read back through getters to fill one bounded
 * field and one check box per value in a four-column grid. The window also gets two QuickSnap
 * combos and a Close button. Each field, check box and combo gets its own listener only after it
 * is filled, so later edits flow from the widget into EditorWindow, and the getters below give
 * those same widgets to the listeners.
 */
package dev.app.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import dev.common.DefaultValues;
import dev.common.MiscUtils;
import dev.Helpers.ui.BoundedIntegerField;

/**
 * This class displays the AutoSnap settings frame, with the autosnap values
 * for terrains, objects, steel, helpers and groups, and the QuickSnap values.
 */

public final
class AutoSnapFrame extends JFrame
{
	/**
	 * Identifies the editor window.
	 */

	final EditorWindow settings;

	/**
	 * Field used to represent the AutoSnap Local-X for the terrains group.
	 */

	final BoundedIntegerField terrainXField = new BoundedIntegerField (1, 256);
	/**
	 * Each check box sits beside its value field and shows an EditorWindow flag that the
	 * constructor turns on when the configured value is above one; the box's listener writes later
	 * clicks back to that flag.
	 */
	final JCheckBox terrainXCheck = new JCheckBox ();
	/**
	 * The 1 to 256 bounds given to every field match the range the constructor clamps the config
	 * values into before storing them.
	 */
	final BoundedIntegerField terrainYField = new BoundedIntegerField (1, 256);
	final JCheckBox terrainYCheck = new JCheckBox ();

	/**
	 * Objects values go through setLastTileX and setLastTileY, and their flags through
	 * setRectangularSelectEnabled and setSteelOnlyMode; these widgets only mirror those
	 * EditorWindow values.
	 */
	final BoundedIntegerField objectsXField = new BoundedIntegerField (1, 256);
	final JCheckBox objectsXCheck = new JCheckBox ();
	final BoundedIntegerField objectsYField = new BoundedIntegerField (1, 256);
	final JCheckBox objectsYCheck = new JCheckBox ();

	/**
	 * Steel values go through setTileCountX and setTileCountY, and their flags through
	 * setTileVisible and setOverlayVisible.
	 */
	final BoundedIntegerField steelXField = new BoundedIntegerField (1, 256);
	final JCheckBox steelXCheck = new JCheckBox ();
	final BoundedIntegerField steelYField = new BoundedIntegerField (1, 256);
	final JCheckBox steelYCheck = new JCheckBox ();

	/**
	 * Helpers values go through setRowCount and setColumnCount, and their flags through
	 * setLevelEdited and setPreviewPinned.
	 */
	final BoundedIntegerField helpersXField = new BoundedIntegerField (1, 256);
	final JCheckBox helpersXCheck = new JCheckBox ();
	final BoundedIntegerField helpersYField = new BoundedIntegerField (1, 256);
	private final JCheckBox helpersYCheck = new JCheckBox ();

	/**
	 * Groups values go through setColumnIndex and setFrameIndex, and their flags through
	 * setPaletteVisible and setInfoVisible; the constructor disables these four widgets, so they
	 * show the loaded values but cannot be edited.
	 */
	final BoundedIntegerField groupsXField = new BoundedIntegerField (1, 256);
	final JCheckBox groupsXCheck = new JCheckBox ();
	final BoundedIntegerField groupsYField = new BoundedIntegerField (1, 256);
	final JCheckBox groupsYCheck = new JCheckBox ();

	/**
	 * Field used to represent the QuickSnap X.
	 */

	final JComboBox quickXCombo = new JComboBox<> ();

	/**
	 * Field used to represent the QuickSnap Y.
	 */

	final JComboBox quickYCombo = new JComboBox<> ();

	/**
	 * Button to close this frame.
	 */

	private final JButton closeButton = new JButton ("Close");

	/**
	 * Creates an AutoSnap frame.
	 *
	 * @param es The editor window associated to this frame.
	 */

	public AutoSnapFrame (EditorWindow es)
		{
		/* Calls superconstructor. */
		super ();

		/* Own the window. */
		settings =
			es;

		/* Fix the size of the frame. */
		setPreferredSize (new Dimension (250, 530));

		/* Make it not resizable. */
		setResizable (false);

		/* Make it focusable. */
		setFocusable (true);

		/* Set the name of the frame. */
		setTitle ("Auto-snap settings");

		// Alias for this; the layout code reaches every widget and the editor window through it,
		// so frame.settings is the same object as settings.
		AutoSnapFrame frame =
			this;

		/* Try to fetch the AUTOSNAP_* values from the configuration file. */

		int temp;

		/* Terrains, autosnap_X. */
		if ((temp = Integer.valueOf (MiscUtils.readConfigValue ("config.ini", "AUTOSNAP_TERRAINS_X", DefaultValues.terrainsSnapX.trim ()))) <= 0)
			settings.setRecentClickX (1);
		else if (temp > 256)
			settings.setRecentClickX (256);
		else
			settings.setRecentClickX (temp);

		// Tests the raw parsed value, not the clamped one, so 300 is stored as 256 and still turns
		// the flag on, while 0 or 1 store 1 and leave the flag as EditorWindow already had it,
		// because nothing here sets it to false. A config value that is not a number makes
		// Integer.valueOf throw NumberFormatException, which this constructor does not catch.
		if (temp > 1)
			settings.setSnapEnabled (true);

		/* Terrains, autosnap_Y. */
		if ((temp = Integer.valueOf (MiscUtils.readConfigValue ("config.ini", "AUTOSNAP_TERRAINS_Y", DefaultValues.terrainsSnapY.trim ()))) <= 0)
			settings.setRecentClickY (1);
		else if (temp > 256)
			settings.setRecentClickY (256);
		else
			settings.setRecentClickY (temp);

		// Same rule for the Y flag: only a raw value above one sets it, so 2 stores 2 and turns
		// guides on, while -3 stores 1 and leaves guides unchanged.
		if (temp > 1)
			settings.setGuidesEnabled (true);

		/* Turn the terrains autosnap off when autosnapping is locked. */
		if (settings.isTilesetLocked ())
			{
			// This lock check runs after both flags may have been set, so a locked tileset
			// overrides any config value; placed before the reads, a value above one would switch
			// the flag back on.
			settings.setSnapEnabled (false);
			settings.setGuidesEnabled (false);
			}


		/* Objects, autosnap_X. */
		if ((temp = Integer.valueOf (MiscUtils.readConfigValue ("config.ini", "AUTOSNAP_OBJECTS_X", DefaultValues.objectsSnapX.trim ()))) <= 0)
			settings.setLastTileX (1);
		else if (temp > 256)
			settings.setLastTileX (256);
		else
			settings.setLastTileX (temp);

		// Objects X repeats the terrains pattern: clamp into 1 to 256 for setLastTileX, then a raw
		// value above one turns rectangular selection on.
		if (temp > 1)
			settings.setRectangularSelectEnabled (true);

		/* Objects, autosnap_Y. */
		if ((temp = Integer.valueOf (MiscUtils.readConfigValue ("config.ini", "AUTOSNAP_OBJECTS_Y", DefaultValues.objectsSnapY.trim ()))) <= 0)
			settings.setLastTileY (1);
		else if (temp > 256)
			settings.setLastTileY (256);
		else
			settings.setLastTileY (temp);

		// A raw objects Y above one turns steel-only mode on; 1 or less leaves it as it was.
		if (temp > 1)
			settings.setSteelOnlyMode (true);

		/* Turn the objects autosnap off when autosnapping is locked. */
		if (settings.isTilesetLocked ())
			{
			// Cleared after both objects flags may have been set, so the lock overrides the config
			// for this group too.
			settings.setRectangularSelectEnabled (false);
			settings.setSteelOnlyMode (false);
			}


		/* Steel, autosnap_X. */
		if ((temp = Integer.valueOf (MiscUtils.readConfigValue ("config.ini", "AUTOSNAP_STEEL_X", DefaultValues.steelSnapX.trim ()))) <= 0)
			settings.setTileCountX (1);
		else if (temp > 256)
			settings.setTileCountX (256);
		else
			settings.setTileCountX (temp);

		// Steel X follows the same clamp, and a raw value above one makes the tile visible.
		if (temp > 1)
			settings.setTileVisible (true);

		/* Steel, autosnap_Y. */
		if ((temp = Integer.valueOf (MiscUtils.readConfigValue ("config.ini", "AUTOSNAP_STEEL_Y", DefaultValues.steelSnapY.trim ()))) <= 0)
			settings.setTileCountY (1);
		else if (temp > 256)
			settings.setTileCountY (256);
		else
			settings.setTileCountY (temp);

		// A raw steel Y above one makes the overlay visible.
		if (temp > 1)
			settings.setOverlayVisible (true);

		/* Turn the steel autosnap off when autosnapping is locked. */
		if (settings.isTilesetLocked ())
			{
			// Locked tileset clears both steel flags, again after they may have been set.
			settings.setTileVisible (false);
			settings.setOverlayVisible (false);
			}


		/* Helpers, autosnap_X. */
		if ((temp = Integer.valueOf (MiscUtils.readConfigValue ("config.ini", "AUTOSNAP_HELPERS_X", DefaultValues.helpersSnapX.trim ()))) <= 0)
			settings.setRowCount (1);
		else if (temp > 256)
			settings.setRowCount (256);
		else
			settings.setRowCount (temp);

		// Helpers X is clamped for setRowCount, and a raw value above one sets the level-edited
		// flag.
		if (temp > 1)
			settings.setLevelEdited (true);

		/* Helpers, autosnap_Y. */
		if ((temp = Integer.valueOf (MiscUtils.readConfigValue ("config.ini", "AUTOSNAP_HELPERS_Y", DefaultValues.helpersSnapY.trim ()))) <= 0)
			settings.setColumnCount (1);
		else if (temp > 256)
			settings.setColumnCount (256);
		else
			settings.setColumnCount (temp);

		// A raw helpers Y above one pins the preview.
		if (temp > 1)
			settings.setPreviewPinned (true);

		/* Turn the helpers autosnap off when autosnapping is locked. */
		if (settings.isTilesetLocked ())
			{
			settings.setLevelEdited (false);
			settings.setPreviewPinned (false);
			}


		/* Groups, autosnap_X. */
		if ((temp = Integer.valueOf (MiscUtils.readConfigValue ("config.ini", "AUTOSNAP_GROUPS_X", DefaultValues.groupsSnapX.trim ()))) <= 0)
			settings.setColumnIndex (1);
		else if (temp > 256)
			settings.setColumnIndex (256);
		else
			settings.setColumnIndex (temp);

		// Groups values are loaded and flagged like the other groups even though their widgets are
		// disabled further down.
		if (temp > 1)
			settings.setPaletteVisible (true);

		/* Groups, autosnap_Y. */
		if ((temp = Integer.valueOf (MiscUtils.readConfigValue ("config.ini", "AUTOSNAP_GROUPS_Y", DefaultValues.groupsSnapY.trim ()))) <= 0)
			settings.setFrameIndex (1);
		else if (temp > 256)
			settings.setFrameIndex (256);
		else
			settings.setFrameIndex (temp);

		if (temp > 1)
			settings.setInfoVisible (true);

		/* Turn the groups autosnap off when autosnapping is locked. */
		if (settings.isTilesetLocked ())
			{
			// Locked tileset clears both groups flags after they may have been set.
			settings.setPaletteVisible (false);
			settings.setInfoVisible (false);
			}


		/* Global, SAFE_WALK. */
		if ((temp = Integer.valueOf (MiscUtils.readConfigValue ("config.ini", "SAFE_WALK", DefaultValues.safeWalk.trim ()))) <= 0)
			settings.setScrollCountX (61);
		else if (temp > 128)
			settings.setScrollCountX (61);
		else
			settings.setScrollCountX (temp);

		// SAFE_WALK accepts 1 to 128, and a value outside that range is replaced by 61 rather than
		// clamped, so 200 stores 61, not 128. The stored value is read back through
		// getScrollCountX and written into the tileset controller's safe-walk field, so that field
		// shows the stored number, not the raw config text.
		frame.settings.tilesetController.getSafeWalkField ().setText (String.valueOf (frame.settings.getScrollCountX ()));

		/* Global, SAFE_FALL. */
		if ((temp = Integer.valueOf (MiscUtils.readConfigValue ("config.ini", "SAFE_FALL", DefaultValues.safeFall.trim ()))) <= 0)
			settings.setScrollCountY (77);
		else if (temp > 128)
			settings.setScrollCountY (77);
		else
			settings.setScrollCountY (temp);

		// SAFE_FALL follows the same rule with 77 as the replacement, so both 0 and 129 store 77
		// before the safe-fall field is filled.
		frame.settings.tilesetController.getSafeFallField ().setText (String.valueOf (frame.settings.getScrollCountY ()));


		/* Creates the panel where all the widgets will be located. */
		JPanel autoSnapPanel =
			new JPanel ();

		/* Add the empty border. */
		autoSnapPanel.setBorder (BorderFactory.createEmptyBorder (10, 10, 10, 10));

		/* Set the layout. */
		autoSnapPanel.setLayout (new GridBagLayout ());

		/* Creates the constraints objects. */
		GridBagConstraints autoSnapPanelConstraints =
			new GridBagConstraints ();

		/* Make the widgets fill their grid cells. */
		autoSnapPanelConstraints.fill =
			GridBagConstraints.BOTH;

		/* Provide some space above each widget. */
		autoSnapPanelConstraints.insets =
			new Insets (5, 0, 0, 0);

		/* Terrains group label. */
		JLabel terrainsLabel =
			new JLabel ("- Terrains:   ");

		// The grid uses four columns: group name at 0, autosnap label at 1, value field at 2 and
		// check box at 3. Each group's X row carries the group name, and its Y row leaves column 0
		// empty.
		autoSnapPanelConstraints.gridx =
			0;
		autoSnapPanelConstraints.gridy =
			0;
		autoSnapPanelConstraints.gridwidth =
			1;

		// GridBagLayout copies the constraints when a component is added, so reusing and changing
		// this one constraints object for every widget leaves earlier widgets where they were
		// placed.
		autoSnapPanel.add (terrainsLabel, autoSnapPanelConstraints);

		/* Terrains autosnap_X label. */
		JLabel terrainXLabel =
			new JLabel ("  autosnap_X:   ");

		autoSnapPanelConstraints.gridx =
			1;
		autoSnapPanelConstraints.gridy =
			0;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (terrainXLabel,autoSnapPanelConstraints);

		/* Terrains autosnap_X field. */
		autoSnapPanelConstraints.gridx =
			2;
		autoSnapPanelConstraints.gridy =
			0;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (frame.terrainXField, autoSnapPanelConstraints);

		// The text comes from getRecentClickX, that is the clamped value stored above, so a config
		// value of 999 appears here as 256.
		frame.terrainXField.setText (String.valueOf (frame.settings.getRecentClickX ()));

		// The listener is attached after setText, so filling the field fires no document event.
		// From then on each edit makes ValueFieldListener parse the text and call setRecentClickX,
		// using 1 when the text is empty or not a number.
		frame.terrainXField.getDocument ().addDocumentListener (new ValueFieldListener (frame));

		/* Terrains autosnap_X check. */
		autoSnapPanelConstraints.gridx =
			3;
		autoSnapPanelConstraints.gridy =
			0;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (frame.terrainXCheck, autoSnapPanelConstraints);

		// setSelected does not fire action events, so the call that follows does not run this
		// listener or write the flag back.
		frame.terrainXCheck.addActionListener (new SixthToggleListener (frame));

		// Shows the snap flag as it stands after the config read and the lock check, so the box is
		// unchecked whenever the lock cleared the flag.
		frame.terrainXCheck.setSelected (frame.settings.isSnapEnabled ());

		/* Terrains autosnap_Y label. */
		JLabel terrainYLabel =
			new JLabel ("  autosnap_Y:   ");

		autoSnapPanelConstraints.gridx =
			1;
		autoSnapPanelConstraints.gridy =
			1;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (terrainYLabel, autoSnapPanelConstraints);

		/* Terrains autosnap_Y field. */
		autoSnapPanelConstraints.gridx =
			2;
		autoSnapPanelConstraints.gridy =
			1;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (frame.terrainYField, autoSnapPanelConstraints);

		frame.terrainYField.setText (String.valueOf (frame.settings.getRecentClickY ()));

		// Each field gets its own listener class, so the listener class, not the field, decides
		// which EditorWindow value an edit changes.
		frame.terrainYField.getDocument ().addDocumentListener (new TileCountFieldListener (frame));

		/* Terrains autosnap_Y check. */
		autoSnapPanelConstraints.gridx =
			3;
		autoSnapPanelConstraints.gridy =
			1;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (frame.terrainYCheck, autoSnapPanelConstraints);

		frame.terrainYCheck.addActionListener (new FirstOptionListener (frame));

		// Shows the guides flag, which the terrains Y read may have set and the lock check may
		// have cleared.
		frame.terrainYCheck.setSelected (frame.settings.isGuidesEnabled ());

		/* Empty spacing. */
		JLabel emptySpacingTerrains =
			new JLabel (" ");

		// This spacer row puts blank labels in all four columns to leave a gap between the
		// terrains and objects groups.
		autoSnapPanelConstraints.gridx =
			0;
		autoSnapPanelConstraints.gridy =
			2;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (emptySpacingTerrains, autoSnapPanelConstraints);

		/* Empty spacing. */
		JLabel emptySpacingInner =
			new JLabel (" ");

		autoSnapPanelConstraints.gridx =
			1;
		autoSnapPanelConstraints.gridy =
			2;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (emptySpacingInner, autoSnapPanelConstraints);

		/* Extended line spacing. */
		JLabel emptySpace =
			new JLabel ("          ");

		// Column 2 gets a wider blank label here, which gives the field column a minimum width
		// from this row.
		autoSnapPanelConstraints.gridx =
			2;
		autoSnapPanelConstraints.gridy =
			2;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (emptySpace, autoSnapPanelConstraints);

		/* Empty spacing. */
		JLabel emptySpacingCheck =
			new JLabel (" ");

		autoSnapPanelConstraints.gridx =
			3;
		autoSnapPanelConstraints.gridy =
			2;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (emptySpacingCheck, autoSnapPanelConstraints);

		/* Objects group label. */
		JLabel objectsLabel =
			new JLabel ("- Objects:   ");

		autoSnapPanelConstraints.gridx =
			0;
		autoSnapPanelConstraints.gridy =
			3;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (objectsLabel, autoSnapPanelConstraints);

		/* Objects autosnap_X label. */
		JLabel objectsXLabel =
			new JLabel ("  autosnap_X:   ");

		autoSnapPanelConstraints.gridx =
			1;
		autoSnapPanelConstraints.gridy =
			3;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (objectsXLabel, autoSnapPanelConstraints);

		/* Objects autosnap_X field. */
		autoSnapPanelConstraints.gridx =
			2;
		autoSnapPanelConstraints.gridy =
			3;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (frame.objectsXField, autoSnapPanelConstraints);

		frame.objectsXField.setText (String.valueOf (frame.settings.getLastTileX ()));

		frame.objectsXField.getDocument ().addDocumentListener (new TileSizeFieldListener (frame));

		/* Objects autosnap_X check. */
		autoSnapPanelConstraints.gridx =
			3;
		autoSnapPanelConstraints.gridy =
			3;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (frame.objectsXCheck, autoSnapPanelConstraints);

		frame.objectsXCheck.addActionListener (new SecondOptionListener (frame));

		frame.objectsXCheck.setSelected (frame.settings.isRectangularSelectEnabled ());

		/* Objects autosnap_Y label. */
		JLabel objectsYLabel =
			new JLabel ("  autosnap_Y:   ");

		autoSnapPanelConstraints.gridx =
			1;
		autoSnapPanelConstraints.gridy =
			5;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (objectsYLabel, autoSnapPanelConstraints);

		/* Objects autosnap_Y field. */
		autoSnapPanelConstraints.gridx =
			2;
		autoSnapPanelConstraints.gridy =
			5;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (frame.objectsYField, autoSnapPanelConstraints);

		frame.objectsYField.setText (String.valueOf (frame.settings.getLastTileY ()));

		frame.objectsYField.getDocument ().addDocumentListener (new TileSpacingFieldListener (frame));

		/* Objects autosnap_Y check. */
		autoSnapPanelConstraints.gridx =
			3;
		autoSnapPanelConstraints.gridy =
			5;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (frame.objectsYCheck, autoSnapPanelConstraints);

		frame.objectsYCheck.addActionListener (new ThirdOptionListener (frame));

		frame.objectsYCheck.setSelected (frame.settings.isSteelOnlyMode ());

		/* Empty spacing. */
		JLabel emptySpacingObjects =
			new JLabel (" ");

		// The later spacer rows fill only column 0; one blank label is enough to give a row its
		// height in GridBagLayout.
		autoSnapPanelConstraints.gridx =
			0;
		autoSnapPanelConstraints.gridy =
			6;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (emptySpacingObjects, autoSnapPanelConstraints);

		/* Steel group label. */
		JLabel steelLabel =
			new JLabel ("- Steel:   ");

		autoSnapPanelConstraints.gridx =
			0;
		autoSnapPanelConstraints.gridy =
			7;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (steelLabel, autoSnapPanelConstraints);

		/* Steel autosnap_X label. */
		JLabel steelXLabel =
			new JLabel ("  autosnap_X:   ");

		autoSnapPanelConstraints.gridx =
			1;
		autoSnapPanelConstraints.gridy =
			7;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (steelXLabel, autoSnapPanelConstraints);

		/* Steel autosnap_X field. */
		autoSnapPanelConstraints.gridx =
			2;
		autoSnapPanelConstraints.gridy =
			7;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (frame.steelXField, autoSnapPanelConstraints);

		// Steel X shows getTileCountX, and edits go through TileOffsetFieldListener.
		frame.steelXField.setText (String.valueOf (frame.settings.getTileCountX ()));

		frame.steelXField.getDocument ().addDocumentListener (new TileOffsetFieldListener (frame));

		/* Steel autosnap_X check. */
		autoSnapPanelConstraints.gridx =
			3;
		autoSnapPanelConstraints.gridy =
			7;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (frame.steelXCheck, autoSnapPanelConstraints);

		// SteelXCheckListener copies this box's selected state into setTileVisible on each click,
		// through getSteelXCheck.
		frame.steelXCheck.addActionListener (new SteelXCheckListener (frame));

		frame.steelXCheck.setSelected (frame.settings.isTileVisible ());

		/* Steel autosnap_Y label. */
		JLabel steelYLabel =
			new JLabel ("  autosnap_Y:   ");

		autoSnapPanelConstraints.gridx =
			1;
		autoSnapPanelConstraints.gridy =
			8;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (steelYLabel, autoSnapPanelConstraints);

		/* Steel autosnap_Y field. */
		autoSnapPanelConstraints.gridx =
			2;
		autoSnapPanelConstraints.gridy =
			8;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (frame.steelYField, autoSnapPanelConstraints);

		frame.steelYField.setText (String.valueOf (frame.settings.getTileCountY ()));

		frame.steelYField.getDocument ().addDocumentListener (new FirstFieldListener (frame));

		/* Steel autosnap_Y check. */
		autoSnapPanelConstraints.gridx =
			3;
		autoSnapPanelConstraints.gridy =
			8;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (frame.steelYCheck, autoSnapPanelConstraints);

		frame.steelYCheck.addActionListener (new FirstToggleListener (frame));

		frame.steelYCheck.setSelected (frame.settings.isOverlayVisible ());

		/* Empty spacing. */
		JLabel emptySpacingSteel =
			new JLabel (" ");

		autoSnapPanelConstraints.gridx =
			0;
		autoSnapPanelConstraints.gridy =
			9;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (emptySpacingSteel, autoSnapPanelConstraints);

		/* Helpers group label. */
		JLabel helpersLabel =
			new JLabel ("- Helpers:   ");

		autoSnapPanelConstraints.gridx =
			0;
		autoSnapPanelConstraints.gridy =
			10;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (helpersLabel, autoSnapPanelConstraints);

		/* Helpers autosnap_X label. */
		JLabel helpersXLabel =
			new JLabel ("  autosnap_X:   ");

		autoSnapPanelConstraints.gridx =
			1;
		autoSnapPanelConstraints.gridy =
			10;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (helpersXLabel, autoSnapPanelConstraints);

		/* Helpers autosnap_X field. */
		autoSnapPanelConstraints.gridx =
			2;
		autoSnapPanelConstraints.gridy =
			10;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (frame.helpersXField, autoSnapPanelConstraints);

		frame.helpersXField.setText (String.valueOf (frame.settings.getRowCount ()));

		frame.helpersXField.getDocument ().addDocumentListener (new SecondFieldListener (frame));

		/* Helpers autosnap_X check. */
		autoSnapPanelConstraints.gridx =
			3;
		autoSnapPanelConstraints.gridy =
			10;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (frame.helpersXCheck, autoSnapPanelConstraints);

		frame.helpersXCheck.addActionListener (new SecondToggleListener (frame));

		frame.helpersXCheck.setSelected (frame.settings.isLevelEdited ());

		/* Helpers autosnap_Y label. */
		JLabel helpersYLabel =
			new JLabel ("  autosnap_Y:   ");

		autoSnapPanelConstraints.gridx =
			1;
		autoSnapPanelConstraints.gridy =
			11;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (helpersYLabel, autoSnapPanelConstraints);

		/* Helpers autosnap_Y field. */
		autoSnapPanelConstraints.gridx =
			2;
		autoSnapPanelConstraints.gridy =
			11;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (frame.helpersYField, autoSnapPanelConstraints);

		frame.helpersYField.setText (String.valueOf (frame.settings.getColumnCount ()));

		frame.helpersYField.getDocument ().addDocumentListener (new ThirdFieldListener (frame));

		/* Helpers autosnap_Y check. */
		autoSnapPanelConstraints.gridx =
			3;
		autoSnapPanelConstraints.gridy =
			11;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (frame.helpersYCheck, autoSnapPanelConstraints);

		frame.helpersYCheck.addActionListener (new ThirdToggleListener (frame));

		frame.helpersYCheck.setSelected (frame.settings.isPreviewPinned ());

		/* Empty spacing. */
		JLabel emptySpacingHelpers =
			new JLabel (" ");

		autoSnapPanelConstraints.gridx =
			0;
		autoSnapPanelConstraints.gridy =
			12;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (emptySpacingHelpers, autoSnapPanelConstraints);

		/* Groups group label. */
		JLabel groupsLabel =
			new JLabel ("- Groups:   ");

		autoSnapPanelConstraints.gridx =
			0;
		autoSnapPanelConstraints.gridy =
			13;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (groupsLabel, autoSnapPanelConstraints);

		// The groups widgets are added, filled and given listeners like the rest but then
		// disabled, so they display the loaded values while the user cannot change them.
		groupsLabel.setEnabled (false);

		/* Groups autosnap_X label. */
		JLabel groupsXLabel =
			new JLabel ("  autosnap_X:   ");

		autoSnapPanelConstraints.gridx =
			1;
		autoSnapPanelConstraints.gridy =
			13;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (groupsXLabel, autoSnapPanelConstraints);

		groupsXLabel.setEnabled (false);

		/* Groups autosnap_X field. */
		autoSnapPanelConstraints.gridx =
			2;
		autoSnapPanelConstraints.gridy =
			13;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (frame.groupsXField, autoSnapPanelConstraints);

		frame.groupsXField.setText (String.valueOf (frame.settings.getColumnIndex ()));

		frame.groupsXField.getDocument ().addDocumentListener (new FourthFieldListener (frame));

		frame.groupsXField.setEnabled (false);

		/* Groups autosnap_X check. */
		autoSnapPanelConstraints.gridx =
			3;
		autoSnapPanelConstraints.gridy =
			13;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (frame.groupsXCheck, autoSnapPanelConstraints);

		frame.groupsXCheck.addActionListener (new FourthToggleListener (frame));

		// The selected state is loaded before the box is disabled, so it still shows the palette
		// flag as read from the config.
		frame.groupsXCheck.setSelected (frame.settings.isPaletteVisible ());

		frame.groupsXCheck.setEnabled (false);

		/* Groups autosnap_Y label. */
		JLabel groupsYLabel =
			new JLabel ("  autosnap_Y:   ");

		autoSnapPanelConstraints.gridx =
			1;
		autoSnapPanelConstraints.gridy =
			14;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (groupsYLabel, autoSnapPanelConstraints);

		groupsYLabel.setEnabled (false);

		/* Groups autosnap_Y field. */
		autoSnapPanelConstraints.gridx =
			2;
		autoSnapPanelConstraints.gridy =
			14;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (frame.groupsYField, autoSnapPanelConstraints);

		frame.groupsYField.setText (String.valueOf (frame.settings.getFrameIndex ()));

		frame.groupsYField.getDocument ().addDocumentListener (new FifthFieldListener (frame));

		frame.groupsYField.setEnabled (false);

		/* Groups autosnap_Y check. */
		autoSnapPanelConstraints.gridx =
			3;
		autoSnapPanelConstraints.gridy =
			14;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (frame.groupsYCheck, autoSnapPanelConstraints);

		frame.groupsYCheck.addActionListener (new FifthToggleListener (frame));

		frame.groupsYCheck.setSelected (frame.settings.isInfoVisible ());

		frame.groupsYCheck.setEnabled (false);

		/* Empty spacing. */
		JLabel emptySpacingGroups =
			new JLabel (" ");

		autoSnapPanelConstraints.gridx =
			0;
		autoSnapPanelConstraints.gridy =
			15;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (emptySpacingGroups, autoSnapPanelConstraints);

		/* Global group label. */
		JLabel globalLabel =
			new JLabel ("- Global:   ");

		autoSnapPanelConstraints.gridx =
			0;
		autoSnapPanelConstraints.gridy =
			16;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (globalLabel, autoSnapPanelConstraints);

		globalLabel.setEnabled (true);

		/* QuickSnap autosnap_X label. */
		JLabel quickXLabel =
			new JLabel ("  quicksnap_X:   ");

		autoSnapPanelConstraints.gridx =
			1;
		autoSnapPanelConstraints.gridy =
			16;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (quickXLabel, autoSnapPanelConstraints);

		quickXLabel.setEnabled (true);

		/* QuickSnap autosnap_X combo. */
		autoSnapPanelConstraints.gridx =
			2;
		autoSnapPanelConstraints.gridy =
			16;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (frame.quickXCombo, autoSnapPanelConstraints);

		// The items are added before the item listener. The combo selects its first item, "1",
		// when it gets its first element, and that selection reaches no listener. The combo
		// therefore opens showing 1.
		frame.quickXCombo.addItem ("1");
		frame.quickXCombo.addItem ("2");
		frame.quickXCombo.addItem ("4");
		frame.quickXCombo.addItem ("8");
		frame.quickXCombo.addItem ("16");
		frame.quickXCombo.addItem ("24");
		frame.quickXCombo.addItem ("32");
		frame.quickXCombo.addItem ("48");
		frame.quickXCombo.addItem ("64");
		// Nine visible rows match the nine items, so the popup lists them all without a scroll
		// bar.
		frame.quickXCombo.setMaximumRowCount (9);
		frame.quickXCombo.addItemListener (new WidthComboListener (frame));
		frame.quickXCombo.setEnabled (true);

		/* QuickSnap autosnap_Y label. */
		JLabel quickYLabel =
			new JLabel ("  quicksnap_Y:   ");

		autoSnapPanelConstraints.gridx =
			1;
		autoSnapPanelConstraints.gridy =
			17;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (quickYLabel, autoSnapPanelConstraints);

		quickYLabel.setEnabled (true);

		/* QuickSnap autosnap_Y combo. */
		autoSnapPanelConstraints.gridx =
			2;
		autoSnapPanelConstraints.gridy =
			17;
		autoSnapPanelConstraints.gridwidth =
			1;

		autoSnapPanel.add (frame.quickYCombo, autoSnapPanelConstraints);

		// Same nine values and the same order as the X combo, again filled before its listener is
		// attached.
		frame.quickYCombo.addItem ("1");
		frame.quickYCombo.addItem ("2");
		frame.quickYCombo.addItem ("4");
		frame.quickYCombo.addItem ("8");
		frame.quickYCombo.addItem ("16");
		frame.quickYCombo.addItem ("24");
		frame.quickYCombo.addItem ("32");
		frame.quickYCombo.addItem ("48");
		frame.quickYCombo.addItem ("64");
		frame.quickYCombo.setMaximumRowCount (9);
		frame.quickYCombo.addItemListener (new HeightComboListener (frame));
		frame.quickYCombo.setEnabled (true);

		/* Creates the panel where the buttons will be located. */
		JPanel buttonPanel =
			new JPanel ();

		/* Set the layout. */
		buttonPanel.setLayout (new BoxLayout (buttonPanel, BoxLayout.LINE_AXIS));

		/* Add the empty border. */
		buttonPanel.setBorder (BorderFactory.createEmptyBorder (0, 10, 10, 10));

		/* Creates the glue. */
		buttonPanel.add (Box.createHorizontalGlue ());

		// CloseFrameListener receives this frame, so it can act on it when Close is pressed.
		frame.closeButton.addActionListener (new CloseFrameListener (frame));
		// Added after the horizontal glue, so in the line-axis box the glue takes all spare width
		// and the button sits at the right edge.
		buttonPanel.add (frame.closeButton);


		/* Adds everything to the frame. */
		Container contentPane =
			frame.getContentPane ();

		// The grid takes the center of the content pane and the button row sits along the bottom
		// edge below it.
		contentPane.add (autoSnapPanel, BorderLayout.CENTER);
		contentPane.add (buttonPanel, BorderLayout.PAGE_END);

		// pack sizes the frame from its preferred size, which was set to 250 by 530 at the start
		// of the constructor, so the grid's own preferred size does not change the window size.
		pack ();

		// A null reference component centers the frame on the screen; this call must come after
		// pack so the final size is known.
		setLocationRelativeTo(null); 
		}

	/**
	 * Returns the frame terrains X reference field.
	 */

	public final BoundedIntegerField getTerrainXField ()
		{
		// ValueFieldListener reads this field's text through this getter on every document change.
		return terrainXField;
		}

	/**
	 * Returns the frame terrains X reference check.
	 */

	public final JCheckBox getTerrainXCheck ()
		{
		return terrainXCheck;
		}

	/**
	 * Returns the frame terrains Y reference field.
	 */

	public final BoundedIntegerField getTerrainYField ()
		{
		return terrainYField;
		}

	/**
	 * Returns the frame terrains Y reference check.
	 */

	public final JCheckBox getTerrainYCheck ()
		{
		return terrainYCheck;
		}

	/**
	 * Returns the frame objects X reference field.
	 */

	public final BoundedIntegerField getObjectsXField ()
		{
		return objectsXField;
		}

	/**
	 * Returns the frame objects X reference check.
	 */

	public final JCheckBox getObjectsXCheck ()
		{
		return objectsXCheck;
		}

	/**
	 * Returns the frame objects Y reference field.
	 */

	public final BoundedIntegerField getObjectsYField ()
		{
		return objectsYField;
		}

	/**
	 * Returns the frame objects Y reference check.
	 */

	public final JCheckBox getObjectsYCheck ()
		{
		return objectsYCheck;
		}

	/**
	 * Returns the frame steel X reference field.
	 */

	public final BoundedIntegerField getSteelXField ()
		{
		return steelXField;
		}

	/**
	 * Returns the frame steel X reference check.
	 */

	public final JCheckBox getSteelXCheck ()
		{
		// SteelXCheckListener reads this box through this getter on each click to get its selected
		// state.
		return steelXCheck;
		}

	/**
	 * Returns the frame steel Y reference field.
	 */

	public final BoundedIntegerField getSteelYField ()
		{
		return steelYField;
		}

	/**
	 * Returns the frame steel Y reference check.
	 */

	public final JCheckBox getSteelYCheck ()
		{
		return steelYCheck;
		}

	/**
	 * Returns the frame helpers X reference field.
	 */

	public final BoundedIntegerField getHelpersXField ()
		{
		return helpersXField;
		}

	/**
	 * Returns the frame helpers X reference check.
	 */

	public final JCheckBox getHelpersXCheck ()
		{
		return helpersXCheck;
		}

	/**
	 * Returns the frame helpers Y reference field.
	 */

	public final BoundedIntegerField getHelpersYField ()
		{
		return helpersYField;
		}

	/**
	 * Returns the frame helpers Y reference check.
	 */

	public final JCheckBox getHelpersYCheck ()
		{
		return helpersYCheck;
		}

	/**
	 * Returns the frame groups X reference field.
	 */

	public final BoundedIntegerField getGroupsXField ()
		{
		return groupsXField;
		}

	/**
	 * Returns the frame groups X reference check.
	 */

	public final JCheckBox getGroupsXCheck ()
		{
		return groupsXCheck;
		}

	/**
	 * Returns the frame groups Y reference field.
	 */

	public final BoundedIntegerField getGroupsYField ()
		{
		return groupsYField;
		}

	/**
	 * Returns the frame groups Y reference check.
	 */

	public final JCheckBox getGroupsYCheck ()
		{
		return groupsYCheck;
		}

	/**
	 * Returns the frame X quick snap reference combo.
	 */

	public final JComboBox getQuickXCombo ()
		{
		// Returns the combo that the constructor filled with the nine values from 1 to 64.
		return quickXCombo;
		}

	/**
	 * Returns the frame Y quick snap reference combo.
	 */

	public final JComboBox getQuickYCombo ()
		{
		return quickYCombo;
		}

	/**
	 * Returns the frame close button.
	 */

	public final JButton getCloseButton ()
		{
		return closeButton;
		}
	}

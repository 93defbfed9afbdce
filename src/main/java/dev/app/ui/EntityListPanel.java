/*
 * Builds the level editor's entity panel, a Swing JPanel in a BorderLayout. It has a bulk row at
 * the top for spacing, position and size, a sortable 15-column entity table in the center, and
 * grid rows of action buttons and distance fields at the bottom. The constructor wires each
 * control to a listener object that receives this panel, which exposes its controls through
 * package-visible fields and getters. A completed row selection is mapped from view rows to model
 * rows, and each row's entity index is parsed from column 0. Each matching entity is dispatched,
 * and the level is then redrawn once. applySpacing and applyChanges apply the bulk fields to the
 * selected entities, and the enable methods switch whole control groups on or off.
 */
package dev.app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import dev.Helpers.ui.BoundedIntegerField;
import dev.Helpers.ui.PositiveIntegerTextField;
import dev.Helpers.ui.TypeColorTableRenderer;
import dev.common.ItemCategory;
import dev.editor.actions.DispatchAction;
import dev.editor.actions.LevelPainter;
import dev.editor.actions.ResetEditorAction;
import dev.editor.model.EntityInLevel;
import dev.editor.model.HorizontalPlacement;
import dev.editor.model.Level;
import dev.editor.model.VerticalPlacement;

/**
 * The panel registers itself as the table's selection listener in the constructor, so valueChanged
 * is the only path by which table selection reaches the entities.
 */
public final class EntityListPanel extends JPanel implements ListSelectionListener
{
	/**
	 * The owning editor. It supplies the level model, the refresh flag and the real-time list menu
	 * item, and it is passed to every adjustPosition call and DispatchAction below.
	 */
	final EditorWindow editor;

	private final JPanel bulkPanel = new JPanel();

	private final JLabel spacingLabel = new JLabel("spc",SwingConstants.RIGHT);
	private final JLabel posXLabel = new JLabel(" posX=",SwingConstants.RIGHT);
	private final JLabel posYLabel = new JLabel(" posY=",SwingConstants.RIGHT);
	private final JLabel widthLabel = new JLabel(" width=",SwingConstants.RIGHT);
	private final JLabel heightLabel = new JLabel(" height=",SwingConstants.RIGHT);

	/**
	 * The X and Y fields are created with -9999 and 9999, and the size fields with 0 and 128. All
	 * four start as "0" in the constructor but are blanked whenever the position controls are
	 * enabled or disabled.
	 */
	final PositiveIntegerTextField posXField = new PositiveIntegerTextField(-9999,9999);
	final PositiveIntegerTextField posYField = new PositiveIntegerTextField(-9999,9999);
	final PositiveIntegerTextField widthField = new PositiveIntegerTextField(0,128);
	final PositiveIntegerTextField heightField = new PositiveIntegerTextField(0,128);

	// Multi-selection settings to spread items, and apply the same dimensions, to a group.

	private final JCheckBox spacingCheck = new JCheckBox();
	/**
	 * Each check decides whether applyChanges uses its field's value. The X and Y checks also gate
	 * the horizontal and vertical passes of applySpacing.
	 */
	final JCheckBox posXCheck = new JCheckBox();
	final JCheckBox posYCheck = new JCheckBox();
	final JCheckBox widthCheck = new JCheckBox();
	final JCheckBox heightCheck = new JCheckBox();

	final JButton applyButton = new JButton("Apply");

	/**
	 * The table has an automatic row sorter, so view rows and model rows can differ. Every lookup
	 * in this class converts with convertRowIndexToModel before reading the model.
	 */
	final JTable table = new JTable();
	/**
	 * Both scroll bars are always shown. With auto resize off, the columns keep their preferred
	 * widths, and the horizontal bar is the way to reach columns past the viewport.
	 */
	private final JScrollPane tableScroll = new JScrollPane(table,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

	private final JPanel actionPanel = new JPanel();

	private final JLabel srcLabel = new JLabel("Src #",SwingConstants.RIGHT);
	private final JLabel destLabel = new JLabel("Dest #",SwingConstants.RIGHT);

	/**
	 * Both ID fields are created with 0 and 0 as their constructor values.
	 */
	private final PositiveIntegerTextField srcIdField = new PositiveIntegerTextField(0,0);
	private final PositiveIntegerTextField destIdField = new PositiveIntegerTextField(0,0);

	private final JButton swapIdButton = new JButton("Swap#");
	private final JButton swapPosButton = new JButton("SwapPos");
	private final JButton reindexButton = new JButton("Reindex");

	private final JLabel terrainIdLabel = new JLabel(" Terrain_ID",SwingConstants.RIGHT);
	private final PositiveIntegerTextField terrainIdField = new PositiveIntegerTextField(0,0);
	private final JButton replaceButton = new JButton("Replace");

	private final JButton deleteButton = new JButton("Delete");
	private final JButton sendToBackButton = new JButton("Selection to Back");
	private final JButton bringToFrontButton = new JButton("Selection to Front");

	private final JButton parentsButton = new JButton("Parents");
	private final JButton childrenButton = new JButton("Children");
	private final JButton cutSteelButton = new JButton("Cut Steel");
	private final JButton flipXButton = new JButton("Flip X");
	private final JButton flipYButton = new JButton("Flip Y");

	private final JButton selectFromToButton = new JButton("Select From / To");

	private final JButton subButton = new JButton("Sub");
	private final JButton addButton = new JButton("Add");
	/**
	 * Public, and its text starts as "Isolate ON".
	 */
	public final JButton isolateButton = new JButton("Isolate ON");
	private JButton levelMaskButton = new JButton("Level Mask");
	private JButton steelOverTerrainButton = new JButton("Steel over Terrain");

	private JButton checkWalkButton = new JButton("CheckWalk");
	/**
	 * The safe-walk and safe-fall distance fields are created with -256 and 256 as their bounds.
	 */
	private final BoundedIntegerField safeWalkField = new BoundedIntegerField(-256,256);
	private JButton safeWalkButton = new JButton("SafeWlk");
	private JButton checkFallButton = new JButton("CheckFall");
	private final BoundedIntegerField safeFallField = new BoundedIntegerField(-256,256);
	private JButton safeFallButton = new JButton("SafeFall");
	/**
	 * Public, so code outside the panel can read whether the safe height is measured from the top
	 * entity's bottom.
	 */
	public final JCheckBox safeHeightCheck = new JCheckBox();

	private final JCheckBox listToggleCheck = new JCheckBox();
	/**
	 * Public. Its action listener is added in the constructor, and it is enabled and disabled with
	 * the rest of the action panel.
	 */
	public final JCheckBox selectedOnlyCheck = new JCheckBox();

	/**
	 * Both timers are one-shot and are created at the end of the constructor. Nothing in this
	 * class starts or stops them.
	 */
	Timer listTimer, pendingTimer;
	Point dragPoint;
	JPopupMenu rowPopupMenu;

	/**
	 * Only delegates to the default JPanel painting.
	 */
	public @Override final void paintComponent(Graphics g)
	{
		super.paintComponent(g);
	}

	/**
	 * Reads the model's advanced-mode flag and the real-time list menu item from the editor, so
	 * both must already be available when the panel is built. The panel places the bulk row at
	 * PAGE_START, the table at CENTER and the action panel at PAGE_END.
	 */
	public EntityListPanel(EditorWindow editor)
	{
		System.out.println("\n ----- DEBUG_GUI_JPanel_entitiesInLevelJTable()");

		this.editor = editor;

		{
			// STATIC TOOLTIP SETTINGS : this affects all Java Components.
	        ToolTipManager.sharedInstance().setInitialDelay(100);
	        // These settings are global to the tooltip manager: a tooltip appears after 100 ms and
	        // stays up to 20 seconds. Moving to another component shows its tooltip with no extra
	        // delay.
	        ToolTipManager.sharedInstance().setDismissDelay(20000);
	        ToolTipManager.sharedInstance().setReshowDelay(0);
		}

		setLayout(new BorderLayout());

		//	##############################################################################################################
		// BULK PANEL

		GridBagConstraints gbc = new GridBagConstraints();
		// HORIZONTAL fill stretches each control to its cell's width. The same constraints object
		// is reused for every cell, so a value such as insets stays in effect for each later add
		// until it is reassigned.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		bulkPanel.setLayout(new GridBagLayout());

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		bulkPanel.add(spacingLabel,gbc);
		spacingLabel.setToolTipText("enable bulk spacing for entities: from left to right (using 'posX') and/or from top to bottom (using 'posY')");

		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		bulkPanel.add(spacingCheck,gbc);
		spacingCheck.setToolTipText("enable bulk spacing for entities: from left to right (using 'posX') and/or from top to bottom (using 'posY')");
		// The spacing check gets its own item listener. Every other check in this row also gets a
		// listener built with this panel.
		spacingCheck.addItemListener(new SpacingToggleListener(this));

		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		bulkPanel.add(posXLabel,gbc);
		posXLabel.setToolTipText("selection's position on X");

		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		posXField.setPreferredSize(new Dimension(40,20));
		posXField.setMinimumSize(posXField.getPreferredSize());
		bulkPanel.add(posXField,gbc);
		posXField.setToolTipText("selection's position on X");
		posXField.setText("0");

		gbc.gridx = 4;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		bulkPanel.add(posXCheck,gbc);
		posXCheck.setToolTipText("set new xPos when applying changes to selection");
		posXCheck.addItemListener(new AnimationItemListener(this));

		gbc.gridx = 5;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		bulkPanel.add(posYLabel,gbc);
		posYLabel.setToolTipText("selection's position on Y");

		gbc.gridx = 6;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		posYField.setPreferredSize(new Dimension(40,20));
		posYField.setMinimumSize(posYField.getPreferredSize());
		bulkPanel.add(posYField,gbc);
		posYField.setToolTipText("selection's position on Y");
		posYField.setText("0");

		gbc.gridx = 7;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		bulkPanel.add(posYCheck,gbc);
		posYCheck.setToolTipText("set new yPos when applying changes to selection");
		posYCheck.addItemListener(new RadioEnableListenerOne(this));

		gbc.gridx = 8;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		bulkPanel.add(widthLabel,gbc);
		widthLabel.setToolTipText("selection's width");

		gbc.gridx = 9;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		widthField.setPreferredSize(new Dimension(40,20));
		widthField.setMinimumSize(posXField.getPreferredSize());
		bulkPanel.add(widthField,gbc);
		widthField.setToolTipText("selection's width");
		widthField.setText("0");

		gbc.gridx = 10;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		bulkPanel.add(widthCheck,gbc);
		widthCheck.setToolTipText("set new width when applying changes to selection");
		widthCheck.addItemListener(new RadioEnableListenerTwo(this));

		gbc.gridx = 11;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		bulkPanel.add(heightLabel,gbc);
		heightLabel.setToolTipText("selection's height");

		gbc.gridx = 12;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		heightField.setPreferredSize(new Dimension(40,20));
		heightField.setMinimumSize(heightField.getPreferredSize());
		bulkPanel.add(heightField,gbc);
		heightField.setToolTipText("selection's height");
		heightField.setText("0");

		gbc.gridx = 13;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		bulkPanel.add(heightCheck,gbc);
		heightCheck.setToolTipText("set new height when applying changes to selection");
		heightCheck.addItemListener(new RadioEnableListenerThree(this));

		// The left inset of 10 applies only to the Apply button, because it is the last cell added
		// to the bulk row.
		gbc.insets = new Insets(0,10,2,0);
		gbc.gridx = 14;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		applyButton.setPreferredSize(new Dimension(70,20));
		applyButton.setMinimumSize(swapIdButton.getPreferredSize());
		bulkPanel.add(applyButton,gbc);
		applyButton.setMargin(new Insets(1,0,1,0));
		applyButton.setToolTipText("set new position and/or dimensions to selection");
		applyButton.addActionListener(new ApplyPositionAction(this));

		add(bulkPanel,BorderLayout.PAGE_START);

		//	##############################################################################################################
		// LIST OF ENTITIES
		//	##############################################################################################################
		// ############################################## JSCROLLPANE - JTABLE ##############################################
		tableScroll.setPreferredSize(new Dimension(461,274));
		// Making the minimum equal to the preferred size keeps the layout from shrinking the table
		// area below 461 by 274 pixels.
		tableScroll.setMinimumSize(tableScroll.getPreferredSize());

		final int tableMaxHeight;

		// Advanced-mode levels get a taller table.
		if (editor.getEditorContext().getModel().isAdvancedMode())
			tableMaxHeight = 32000;
		else
			tableMaxHeight = 8000;

		// The table's preferred height is a fixed value chosen by mode, not derived from the row
		// count. The viewport's preferred size is set to the same dimensions, and
		// fillsViewportHeight lets the table also cover any leftover viewport space.
		table.setPreferredSize(new Dimension(511,tableMaxHeight));
		table.setPreferredScrollableViewportSize(table.getPreferredSize());
		// The model starts with no rows. The 15 names fix the column indices used below. Column 0,
		// "#", holds text whose part before "/" is parsed as the entity's list index in
		// valueChanged and buildPopupMenu.
		table.setModel(	new EntityTableModel(this,new Object[][] {}, new String[] {

				"#"
				, "ID"
				, "x"
				, "y"
				, "w"
				, "h"
				, "type"
				, "steel"
				, "eraser"
				, "noOW"
				, "OoT"
				, "L/R"
				, "U/D"
				, "freeze"
				, "label"
		}));
		table.setAutoCreateRowSorter(true);

		// A single renderer is registered for Object.class, so every column is drawn by it.
		table.setDefaultRenderer(Object.class, new TypeColorTableRenderer());
		table.setRowSelectionAllowed(true);
		table.setColumnSelectionAllowed(false);
		ListSelectionModel lsm = table.getSelectionModel();
		lsm.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Multiple-interval selection lets any set of rows be selected, and each completed change
		// is handled by this panel's valueChanged.
		lsm.addListSelectionListener(this);

		// ###################################################################################################################################
		// ###################################################################################################################################
		{
			// Set the preferred width for particular columns.
			table.getColumnModel().getColumn(0).setPreferredWidth(40);
			// The fifteen widths, column 0 included, add up to 391 pixels. Because auto resize is
			// turned off below, they are kept as given rather than stretched to the viewport.
			table.getColumnModel().getColumn(1).setPreferredWidth(15);
			table.getColumnModel().getColumn(2).setPreferredWidth(23);
			table.getColumnModel().getColumn(3).setPreferredWidth(22);
			table.getColumnModel().getColumn(4).setPreferredWidth(16);
			table.getColumnModel().getColumn(5).setPreferredWidth(16);
			table.getColumnModel().getColumn(6).setPreferredWidth(35);
			table.getColumnModel().getColumn(7).setPreferredWidth(22);

			table.getColumnModel().getColumn(8).setPreferredWidth(30);
			table.getColumnModel().getColumn(9).setPreferredWidth(29);
			table.getColumnModel().getColumn(10).setPreferredWidth(20);
			table.getColumnModel().getColumn(11).setPreferredWidth(19);
			table.getColumnModel().getColumn(12).setPreferredWidth(19);
			table.getColumnModel().getColumn(13).setPreferredWidth(27);
			table.getColumnModel().getColumn(14).setPreferredWidth(58);
		}
		// ###################################################################################################################################
		// ###################################################################################################################################

		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// With reordering disabled, the on-screen column order always matches the name list given
		// to the model.
		table.getTableHeader().setReorderingAllowed(false);
		table.setFillsViewportHeight(true);
		// Both mouse listeners are built with this panel, which gives them access to
		// buildPopupMenu, the table and the dragPoint field.
		table.addMouseListener(new TableMouseListener(this));

		table.addMouseMotionListener(new TableMouseMotionListener(this));

		add(tableScroll,BorderLayout.CENTER);

		//	##############################################################################################################
		// ACTION PANEL
		gbc = new GridBagConstraints();
		// Fresh constraints for the action panel, so the bulk row's last insets do not carry over.
		gbc.fill = GridBagConstraints.HORIZONTAL;

		actionPanel.setLayout(new GridBagLayout());

		// A left inset of 5 spaces the Src/Dest group. It is raised to 10 only for the terrain
		// label and then set back to 5.
		gbc.insets = new Insets(0,5,0,0);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		actionPanel.add(srcLabel,gbc);
		srcLabel.setToolTipText("swap Src's and Dest's insert #");

		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		srcIdField.setPreferredSize(new Dimension(30,20));
		srcIdField.setMinimumSize(srcIdField.getPreferredSize());
		actionPanel.add(srcIdField,gbc);
		srcIdField.setToolTipText("Swap/Reindex's 1st value: an entity's Insert ID");
		srcIdField.setText("0");

		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		actionPanel.add(destLabel,gbc);

		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		destIdField.setPreferredSize(new Dimension(30,20));
		destIdField.setMinimumSize(destIdField.getPreferredSize());
		actionPanel.add(destIdField,gbc);
		destIdField.setToolTipText("Swap/Reindex's 2nd value: another entity's Insert ID");
		destIdField.setText("0");

		gbc.gridx = 4;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		swapIdButton.setPreferredSize(new Dimension(55,20));
		swapIdButton.setMinimumSize(swapIdButton.getPreferredSize());
		swapIdButton.setMargin(new Insets(1,1,1,1));
		actionPanel.add(swapIdButton,gbc);
		swapIdButton.setToolTipText("swap Src's and Dest's insert #");
		// Swap, SwapPos and Reindex all take their two insert numbers from the Src and Dest fields
		// through the listeners built here.
		swapIdButton.addActionListener(new SwapIdListener(this));

		gbc.gridx = 5;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		swapPosButton.setPreferredSize(new Dimension(62,20));
		swapPosButton.setMinimumSize(swapPosButton.getPreferredSize());
		swapPosButton.setMargin(new Insets(1,1,1,1));
		actionPanel.add(swapPosButton,gbc);
		swapPosButton.setToolTipText("swap Src's and Dest's positions");
		swapPosButton.addActionListener(new SwapPosListener(this));

		gbc.gridx = 6;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		reindexButton.setPreferredSize(new Dimension(55,20));
		reindexButton.setMinimumSize(reindexButton.getPreferredSize());
		reindexButton.setMargin(new Insets(1,1,1,1));
		actionPanel.add(reindexButton,gbc);
		reindexButton.setToolTipText("set Src's insert # at Dest's insert # position, and reindex following insert #");
		reindexButton.addActionListener(new ReindexListener(this));

		gbc.insets = new Insets(0,10,0,0);
		gbc.gridx = 7;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		actionPanel.add(terrainIdLabel,gbc);

		gbc.insets = new Insets(0,5,0,0);
		gbc.gridx = 8;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		terrainIdField.setPreferredSize(new Dimension(30,20));
		// The terrain ID field is sized by destIdField's preferred size, which is the same 30 by
		// 20 as its own.
		terrainIdField.setMinimumSize(destIdField.getPreferredSize());
		terrainIdField.setToolTipText("new Terrain's ID for selected Terrains");
		actionPanel.add(terrainIdField,gbc);

		gbc.gridx = 9;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		replaceButton.setPreferredSize(new Dimension(55,20));
		replaceButton.setMinimumSize(reindexButton.getPreferredSize());
		replaceButton.setMargin(new Insets(1,1,1,1));
		replaceButton.setToolTipText("replace selected Terrains with another Terrain (disabled for Objects, and Steel)");
		actionPanel.add(replaceButton,gbc);
		replaceButton.addActionListener(new ReplaceListener(this));

		gbc.gridx = 10;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		// The list toggle starts in the same state as the editor's real-time entity-list refresh
		// item. The toggle is given a listener but is never added to actionPanel.
		listToggleCheck.setSelected(editor.getRealtimeEntityListItem().isSelected());
		listToggleCheck.setToolTipText("enable/disable the display of the list (when disabled, it spares CPU)");
		listToggleCheck.addActionListener(new ShowPanelListener(editor));

		// selectedOnlyCheck takes column 10 of row 0, the cell whose constraints were set just
		// above.
		actionPanel.add(selectedOnlyCheck,gbc);
		selectedOnlyCheck.setToolTipText("if checked, then, in entity-list above, display level's selected entities only (otherwise, display level's all entities, selected or not)");
		selectedOnlyCheck.addActionListener(new ValidateActionListener(this));

		// Row 1 begins here. The top inset of 4 and left inset of 1 carry through rows 1 and 2 and
		// the first cells of row 3, until the Steel over Terrain button resets the insets to zero.
		gbc.insets = new Insets(4,1,0,0);
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 2;
		deleteButton.setPreferredSize(new Dimension(70,20));
		deleteButton.setMinimumSize(deleteButton.getPreferredSize());
		actionPanel.add(deleteButton,gbc);
		deleteButton.setMargin(new Insets(1,1,1,1));
		deleteButton.setToolTipText("delete selection");
		deleteButton.addActionListener(new ModifyActionListener(this));

		gbc.gridx = 2;
		gbc.gridy = 1;
		// gridwidth 3 makes the send-to-back button span columns 2 to 4 of row 1. Bring-to-front
		// then starts at column 5.
		gbc.gridwidth = 3;
		sendToBackButton.setPreferredSize(new Dimension(70,20));
		sendToBackButton.setMinimumSize(sendToBackButton.getPreferredSize());
		actionPanel.add(sendToBackButton,gbc);
		sendToBackButton.setMargin(new Insets(1,1,1,1));
		sendToBackButton.setToolTipText("set selected entities' insert # before all non-selected entities (preserving order of the selected entities). Selected entities will have the lowest insert_IDs.");
		sendToBackButton.addActionListener(new AddActionListener(this));

		gbc.gridx = 5;
		gbc.gridy = 1;
		gbc.gridwidth = 2;
		bringToFrontButton.setPreferredSize(new Dimension(70,20));
		bringToFrontButton.setMinimumSize(bringToFrontButton.getPreferredSize());
		actionPanel.add(bringToFrontButton,gbc);
		bringToFrontButton.setMargin(new Insets(1,1,1,1));
		bringToFrontButton.setToolTipText("set selected entities' insert # after all non-selected entities (preserving order of the selected entities). Selected entities will have the highest insert_IDs.");
		bringToFrontButton.addActionListener(new RemoveActionListener(this));

		gbc.gridx = 7;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		parentsButton.setPreferredSize(new Dimension(55,20));
		parentsButton.setMinimumSize(reindexButton.getPreferredSize());
		parentsButton.setMargin(new Insets(1,1,1,1));
		parentsButton.setToolTipText("select all entities which were used as sources to create the selected clone-entities");
		actionPanel.add(parentsButton,gbc);
		parentsButton.addActionListener(new ReorderActionListener(this));

		gbc.gridx = 8;
		gbc.gridy = 1;
		gbc.gridwidth = 2;
		childrenButton.setPreferredSize(new Dimension(55,20));
		childrenButton.setMinimumSize(reindexButton.getPreferredSize());
		childrenButton.setMargin(new Insets(1,1,1,1));
		childrenButton.setToolTipText("select all entities which have been inherited from the selected entities (+ select the clones of the clones, too)");
		actionPanel.add(childrenButton,gbc);
		childrenButton.addActionListener(new ToolActionOne(this));

		// Row 2 starts with Cut Steel in columns 0 and 1, followed by the two flip buttons and
		// Level Mask.
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 2;

		cutSteelButton.setPreferredSize(new Dimension(70,20));
		cutSteelButton.setMinimumSize(cutSteelButton.getPreferredSize());
		actionPanel.add(cutSteelButton,gbc);
		cutSteelButton.setMargin(new Insets(1,1,1,1));
		cutSteelButton.setToolTipText("when a Terrain entity partially recovers a Steel entity, then use the 'Cut Steel' option to actually remove Steel parts which are located beneath the selected Terrain(s)");
		cutSteelButton.addActionListener(new ToolActionTwo(this));

		gbc.gridx = 2;
		gbc.gridy = 2;
		gbc.gridwidth = 2;

		flipXButton.setPreferredSize(new Dimension(20,20));
		flipXButton.setMinimumSize(flipXButton.getPreferredSize());
		actionPanel.add(flipXButton,gbc);
		flipXButton.setMargin(new Insets(1,1,1,1));
		flipXButton.setToolTipText("use the vertical mirror axis to flip selected entities horizontally (Objects + rotated/shrunk Terrains can't be flipped)");
		flipXButton.addActionListener(new ToolActionThree(this));

		gbc.gridx = 4;
		gbc.gridy = 2;
		gbc.gridwidth = 1;
		flipYButton.setPreferredSize(new Dimension(20,20));
		flipYButton.setMinimumSize(flipYButton.getPreferredSize());
		actionPanel.add(flipYButton,gbc);
		flipYButton.setMargin(new Insets(1,1,1,1));
		flipYButton.setToolTipText("use the horizontal mirror axis to flip selected entities vertically (Objects + rotated/shrunk Terrains can't be flipped)");
		flipYButton.addActionListener(new ToolActionFour(this));

		gbc.gridx = 5;
		gbc.gridy = 2;
		gbc.gridwidth = 2;
		// A preferred width of 1 leaves the button's real width to the HORIZONTAL fill and the
		// wider controls sharing its columns.
		levelMaskButton.setPreferredSize(new Dimension(1,20));
		levelMaskButton.setMinimumSize(levelMaskButton.getPreferredSize());
		actionPanel.add(levelMaskButton,gbc);
		levelMaskButton.setToolTipText("show / hide level mask (toggle display)");
		levelMaskButton.addActionListener(new ToolActionFive(this));

		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.gridwidth = 1;

		subButton.setPreferredSize(new Dimension(1,20));
		subButton.setMinimumSize(subButton.getPreferredSize());
		actionPanel.add(subButton,gbc);
		subButton.setMargin(new Insets(1,1,1,1));
		subButton.setToolTipText("remove selection from isolated entities");
		// Sub, Add and Isolate form row 3's left side. They share the inset of 4 on top set for
		// row 1.
		subButton.addActionListener(new ToolActionSix(this));

		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.gridwidth = 1;

		addButton.setPreferredSize(new Dimension(1,20));
		addButton.setMinimumSize(addButton.getPreferredSize());
		actionPanel.add(addButton,gbc);
		addButton.setMargin(new Insets(1,1,1,1));
		addButton.setToolTipText("add selection to isolated entities");
		addButton.addActionListener(new ToolActionSeven(this));

		gbc.gridx = 2;
		gbc.gridy = 3;
		gbc.gridwidth = 2;
		isolateButton.setPreferredSize(new Dimension(1,20));
		isolateButton.setMinimumSize(isolateButton.getPreferredSize());
		actionPanel.add(isolateButton,gbc);
		isolateButton.setMargin(new Insets(1,1,1,1));
		isolateButton.setToolTipText("show / hide isolated entities (toggle display)");
		isolateButton.addActionListener(new ToolActionEight(this));

		gbc.insets = new Insets(0,0,0,0);
		gbc.gridx = 5;
		gbc.gridy = 3;
		gbc.gridwidth = 2;
		steelOverTerrainButton.setPreferredSize(new Dimension(1,20));
		steelOverTerrainButton.setMinimumSize(steelOverTerrainButton.getPreferredSize());
		actionPanel.add(steelOverTerrainButton,gbc);
		steelOverTerrainButton.setMargin(new Insets(1,0,1,0));
		steelOverTerrainButton.setToolTipText("show / hide Steel over Terrain (toggle display)");
		steelOverTerrainButton.addActionListener(new ToolActionNine(this));

		// The walk and fall controls sit in columns 7 to 9 of rows 2 and 3, even though they are
		// added after row 3's left cells. GridBagLayout places each cell by gridx and gridy, not
		// by add order.
		gbc.insets = new Insets(0,1,0,0);
		gbc.gridx = 7;
		gbc.gridy = 2;
		gbc.gridwidth = 1;

		checkWalkButton.setPreferredSize(new Dimension(1,20));
		checkWalkButton.setMinimumSize(checkWalkButton.getPreferredSize());
		actionPanel.add(checkWalkButton,gbc);
		checkWalkButton.setMargin(new Insets(1,0,1,0));
		checkWalkButton.setToolTipText("'Safe Walk' : set the maximum non-lethal horizontal-distance for Builders/Platformers between 2 entities (this operation requires exactly 2 entities to be selected // original 'SafeWalk' value = 61)");
		checkWalkButton.addActionListener(new ToolActionTen(this));

		gbc.insets = new Insets(0,5,0,0);
		gbc.gridx = 8;
		gbc.gridy = 2;
		gbc.gridwidth = 1;
		safeWalkField.setPreferredSize(new Dimension(30,20));
		safeWalkField.setMinimumSize(destIdField.getPreferredSize());
		safeWalkField.setToolTipText("'Safe Walk' : set the maximum non-lethal horizontal-distance for Builders/Platformers between 2 entities (this operation requires exactly 2 entities to be selected // original 'SafeWalk' value = 61)");
		actionPanel.add(safeWalkField,gbc);

		gbc.gridx = 9;
		gbc.gridy = 2;
		gbc.gridwidth = 1;

		safeWalkButton.setPreferredSize(new Dimension(1,20));
		safeWalkButton.setMinimumSize(safeWalkButton.getPreferredSize());
		actionPanel.add(safeWalkButton,gbc);
		safeWalkButton.setMargin(new Insets(1,0,1,0));
		safeWalkButton.setToolTipText("'Safe Walk' : set the maximum non-lethal horizontal-distance for Builders/Platformers between 2 entities (this operation requires exactly 2 entities to be selected // original 'SafeWalk' value = 61)");
		safeWalkButton.addActionListener(new ToolActionEleven(this));

		gbc.insets = new Insets(0,1,0,0);
		gbc.gridx = 7;
		gbc.gridy = 3;
		gbc.gridwidth = 1;

		checkFallButton.setPreferredSize(new Dimension(1,20));
		checkFallButton.setMinimumSize(checkFallButton.getPreferredSize());
		actionPanel.add(checkFallButton,gbc);
		checkFallButton.setMargin(new Insets(1,0,1,0));
		checkFallButton.setToolTipText("'Safe Fall' : set the maximum non-lethal fall-distance between 2 entities (this operation requires exactly 2 entities to be selected // original 'SafeFall' value = 77)");
		checkFallButton.addActionListener(new ToolActionTwelve(this));

		gbc.insets = new Insets(0,5,0,0);
		gbc.gridx = 8;
		gbc.gridy = 3;
		gbc.gridwidth = 1;
		safeFallField.setPreferredSize(new Dimension(30,20));
		safeFallField.setMinimumSize(destIdField.getPreferredSize());
		safeFallField.setToolTipText("'Safe Fall' : set the maximum non-lethal fall-distance between 2 entities (this operation requires exactly 2 entities to be selected // original 'SafeFall' value = 77)");
		actionPanel.add(safeFallField,gbc);

		gbc.gridx = 9;
		gbc.gridy = 3;
		gbc.gridwidth = 1;

		safeFallButton.setPreferredSize(new Dimension(1,20));
		safeFallButton.setMinimumSize(safeFallButton.getPreferredSize());
		actionPanel.add(safeFallButton,gbc);
		safeFallButton.setMargin(new Insets(1,1,1,1));
		safeFallButton.setToolTipText("'Safe Fall' : set the maximum non-lethal fall-distance between 2 entities (this operation requires exactly 2 entities to be selected // original 'SafeFall' value = 77)");
		safeFallButton.addActionListener(new ToolActionThirteen(this));

		// safeHeightCheck sits alone in column 10 of row 3, next to the fall controls whose height
		// computation it changes.
		gbc.gridx = 10;
		gbc.gridy = 3;
		gbc.gridwidth = 1;
		actionPanel.add(safeHeightCheck,gbc);
		safeHeightCheck.setToolTipText("if checked, then compute the safe height from top-entity's bottom (useful for allowing safe falls for Miners and Diggers)");

		add(actionPanel,BorderLayout.PAGE_END);

		//	##############################################################################################################
		// TIMERS

		listTimer = new Timer(500,new ListRefreshListener(this));
		// Non-repeating: each start fires the listener once, 500 ms later. Coalescing merges
		// firings that queue up before the listener runs.
		listTimer.setRepeats(false);
		listTimer.setCoalesce(true);

		pendingTimer = new Timer(600,new DialogCloseListener(this));
		// A second one-shot timer of 600 ms, with the same coalescing. Its listener is also built
		// with this panel.
		pendingTimer.setRepeats(false);
		pendingTimer.setCoalesce(true);
	}

	/**
	 * Disables every control through setAllEnabled, which also unticks spacing and blanks the four
	 * coordinate fields. It then unticks the four apply checks, blanks the three ID fields and
	 * finally clears the table through ResetEditorAction.
	 */
	public final void resetPanel(boolean resetAll)
	{
		System.out.println("\nDEBUG_eiljtp: resetPanel_entitiesInLevelJTable()");

		setAllEnabled(false);
		posXCheck.setSelected(false);
		posYCheck.setSelected(false);
		widthCheck.setSelected(false);
		heightCheck.setSelected(false);

		srcIdField.setText("");
		destIdField.setText("");
		terrainIdField.setText("");

		ResetEditorAction.clearTable(editor);
	}

	/**
	 * Switches the bulk row, the table and the action panel together. The same flag reaches every
	 * control except the list toggle, which the swap method always disables.
	 */
	public final void setAllEnabled(boolean b)
	{
		setPositionControlsEnabled(b);

		table.setEnabled(b);
		setSwapControlsEnabled(b);
	}

	/**
	 * Clearing runs on enable and disable alike, so re-enabled controls always start with spacing
	 * unticked and empty coordinate fields. The fields are emptied, not reset to the "0" set in
	 * the constructor.
	 */
	public final void setPositionControlsEnabled(boolean b)
	{
		bulkPanel.setEnabled(b);
		spacingLabel.setEnabled(b);
		posXLabel.setEnabled(b);
		posYLabel.setEnabled(b);
		widthLabel.setEnabled(b);
		heightLabel.setEnabled(b);

		posXField.setEnabled(b);
		posYField.setEnabled(b);
		widthField.setEnabled(b);
		heightField.setEnabled(b);

		{
			// spacing, used to spread entities.
			spacingCheck.setEnabled(b);
			spacingCheck.setSelected(false);
		}

		posXCheck.setEnabled(b);
		posYCheck.setEnabled(b);
		widthCheck.setEnabled(b);
		heightCheck.setEnabled(b);

		applyButton.setEnabled(b);

		// Clear the contents of the coordinate fields.
		posXField.setText("");
		posYField.setText("");
		widthField.setText("");
		heightField.setText("");
	}

	public final void setSwapControlsEnabled(boolean b)
	{
		actionPanel.setEnabled(b);
		srcLabel.setEnabled(b);
		destLabel.setEnabled(b);

		srcIdField.setEnabled(b);
		destIdField.setEnabled(b);

		swapIdButton.setEnabled(b);
		swapPosButton.setEnabled(b);
		reindexButton.setEnabled(b);

		terrainIdLabel.setEnabled(b);
		terrainIdField.setEnabled(b);
		replaceButton.setEnabled(b);

		// Set to false whatever b is, so this method never enables the list toggle.
		listToggleCheck.setEnabled(false);
		deleteButton.setEnabled(b);
		sendToBackButton.setEnabled(b);
		bringToFrontButton.setEnabled(b);

		parentsButton.setEnabled(b);
		childrenButton.setEnabled(b);
		cutSteelButton.setEnabled(b);
		flipXButton.setEnabled(b);
		flipYButton.setEnabled(b);

		// ###############################################
		// entity selection and isolation

		subButton.setEnabled(b);
		addButton.setEnabled(b);
		isolateButton.setEnabled(b);
		levelMaskButton.setEnabled(b);
		steelOverTerrainButton.setEnabled(b);
		checkWalkButton.setEnabled(b);
		safeWalkButton.setEnabled(b);
		safeWalkField.setEnabled(b);
		checkFallButton.setEnabled(b);
		safeFallButton.setEnabled(b);
		safeFallField.setEnabled(b);
		safeHeightCheck.setEnabled(b);

		selectedOnlyCheck.setEnabled(b);

		selectFromToButton.setEnabled(b);
	}

	/**
	 * Spreads the selected entities along X and/or Y using the typed value as the step between
	 * them. The first entity found in sorted order keeps its coordinate, and each following one is
	 * placed one more step away from it. Each pass runs only when its check is ticked and the
	 * field parses to zero or more. Returns true in every case.
	 */
	boolean applySpacing(List<EntityInLevel> entitiesInLevel)
	{
		int xStart = -1;
		// Empty or non-numeric text leaves xStart at -1. A negative typed value also leaves it
		// below 0. Either way the horizontal pass is skipped.
		try {xStart = Integer.valueOf(posXField.getText().trim());} catch(NumberFormatException nfe) {}

		if (posXCheck.isSelected() && xStart >= 0)
		{
			// Spread all selected entities horizontally: the first keeps its x, the following ones are spaced by the posX value.
			int newPos = 0, gap = -1;

			// Walking the model's X-sorted placements and matching each one to a selected entity
			// by insert index visits the selected entities from left to right. Every placement is
			// compared with every entity, so the cost grows with the product of the two list
			// sizes.
			for (final HorizontalPlacement p: (List<HorizontalPlacement>)editor.getEditorContext().getModel().getEntitiesInLevelSortedOnX())
				for (final EntityInLevel entityInLevel: entitiesInLevel)
					if (entityInLevel.isSelected2() && entityInLevel.getInsertIndex() == p.getColumn())
					{
						// Example with xStart 10, where the leftmost selected entity is at x 50:
						// it keeps x 50 and gap becomes 0. The next entity goes to 50 + 10 * 1 =
						// 60, and the one after to 50 + 10 * 2 = 70. Each entity keeps its own y.
						if (gap < 0)
							newPos = entityInLevel.getPosition().x;
						else
							(entityInLevel).adjustPosition(editor,(entityInLevel).getTerrain(),new Point(newPos + (xStart * (gap + 1)),(entityInLevel).getPosition().y));

						++gap;
					}
		}

		// Same parsing as for X: an unparsable or negative value skips the vertical pass.
		int yStart = -1;
		try {yStart = Integer.valueOf(posYField.getText().trim());} catch(NumberFormatException nfe) {}

		if (posYCheck.isSelected() && yStart >= 0)
		{
			// Spread all selected entities vertically: the first keeps its y, the following ones are spaced by the posY value.
			int newPos = 0, gap = -1;

			for (final VerticalPlacement p: (List<VerticalPlacement>)editor.getEditorContext().getModel().getEntitiesInLevelSortedOnY())
				for (final EntityInLevel entityInLevel: entitiesInLevel)
					if (entityInLevel.isSelected2() && entityInLevel.getInsertIndex() == p.getRow())
					{
						// Example with yStart 8, where the topmost selected entity is at y 100:
						// the following entities go to 108, then 116, and each keeps its own x.
						if (gap < 0)
							newPos = entityInLevel.getPosition().y;
						else
							entityInLevel.adjustPosition(editor,entityInLevel.getTerrain(),new Point(entityInLevel.getPosition().x,newPos + (yStart * (gap + 1))));

						++gap;
					}
		}

		return true;
	}

	/**
	 * Applies the ticked position and size values to every selected entity in list order. Returns
	 * true after showing an error dialog when a Steel size rule fails, and false once all selected
	 * entities are handled. Entities processed before the failing one keep the changes already
	 * made to them.
	 */
	final boolean applyChanges(Level level, List<EntityInLevel> level_entities)
	{
		for (EntityInLevel entityInLevel: level_entities)
			if (entityInLevel.isSelected2())
			{
				final boolean isSteel2;

				final boolean widthCheck2,heightCheck2;

				// A check counts only while its field is enabled as well, so values in disabled
				// fields are never applied.
				widthCheck2 = (widthField.isEnabled() && widthCheck.isSelected());
				heightCheck2 = (heightField.isEnabled() && heightCheck.isSelected());

				isSteel2 = (entityInLevel.getTerrain() == ItemCategory.Steel);

				// When a size check is on, its field must hold a parsable integer. This parse is
				// outside the try block below, so a NumberFormatException would leave the method.
				int newWidth = widthCheck2 ? Integer.valueOf(widthField.getText()) : 0;
				int newHeight = heightCheck2 ? Integer.valueOf(heightField.getText()) : 0;

				// Sizes below 4 are raised to 4, and the field is rewritten: a typed 2 becomes 4.
				// Later entities in the loop then parse 4 as well.
				if (widthCheck2 && newWidth < 4)
				{
					newWidth = 4; widthField.setText("4");
				}

				if (heightCheck2 && newHeight < 4)
				{
					newHeight = 4; heightField.setText("4");
				}

				// Outside advanced mode, a Steel width or height must be a multiple of 4. A width
				// of 6 gives 6 % 4 = 2, shows the error and returns true, while 8 passes. The
				// check runs after clamping, so a typed 1 becomes 4 and passes.
				if (!level.isAdvancedMode())
				{
					if (isSteel2 && widthCheck2 && (newWidth % 4) > 0)
					{
						JOptionPane.showMessageDialog(null,"Unable to perform operation:\r\n > Steel's width must be a multiple of 4","Error!",JOptionPane.ERROR_MESSAGE);
						return true;
					}

					if (isSteel2 && heightCheck2 && (newHeight % 4) > 0)
					{
						JOptionPane.showMessageDialog(null,"Unable to perform operation:\r\n > Steel's height must be a multiple of 4","Error!",JOptionPane.ERROR_MESSAGE);
						return true;
					}
				}

				// ************** xPos, yPos

				{
					try
					{
						// An unticked axis keeps the entity's current coordinate. If either ticked
						// text fails to parse, the whole position change for this entity is
						// skipped, but the resize step below still runs.
						int newPosX = posXField.isEnabled() && posXCheck.isSelected() ? Integer.valueOf(posXField.getText()) : entityInLevel.getPosition().x;
						int newPosY = posYField.isEnabled() && posYCheck.isSelected() ? Integer.valueOf(posYField.getText()) : entityInLevel.getPosition().y;

						entityInLevel.adjustPosition(editor,entityInLevel.getTerrain(),new Point(newPosX,newPosY));
					}
					catch (NumberFormatException nfe) {}
				}

				// ************** new Width, new Height
				if (isSteel2) // only Steel entities get resized
				{
					// An unticked dimension keeps the current size, so setSize always gets both
					// values. For example, width ticked at 12 with a current height of 16 gives 12
					// by 16.
					newWidth = widthCheck2 ? newWidth : entityInLevel.getSize().width;
					newHeight = heightCheck2 ? newHeight : entityInLevel.getSize().height;

					entityInLevel.setSize(new Dimension(newWidth,newHeight));
				}
			}

		// False signals that no rule failed.
		return false;
	}

	/**
	 * Turns a finished table selection into per-entity selection dispatches and one level redraw.
	 */
	public @Override final void valueChanged(ListSelectionEvent e)
	{
		// Only events whose selection change is complete are handled. Events with valueIsAdjusting
		// true return immediately.
		if(e.getValueIsAdjusting())
			return;

		// Returns while the editor reports it is refreshing, so selection changes made during a
		// refresh are not dispatched back to the entities.
		if(editor.isRefreshing())
			return;

		ListSelectionModel l = (ListSelectionModel)e.getSource();

		// An empty selection does nothing here: no entity is dispatched and the level is not
		// redrawn.
		if(!l.isSelectionEmpty())
		{
			final int[] intM = table.getSelectedRows();

			int i, j;
			// intV holds the model row for each selected view row in intM, so the sorter's order
			// does not affect which entity is read.
			int[] intV = new int[intM.length];

			// view rows to model rows
			for (i = 0; i < intM.length; i++)
				intV[i] = table.convertRowIndexToModel(intM[i]);

			final List entitiesInLevel = editor.getEditorContext().getModel().getEntitiesInLevel();

			for (i = 0, j=-1; i < intM.length; i++)
			{
				// Column 0 text must contain "/". For "12/40", the part before it gives 12, the
				// index into entitiesInLevel. Without a "/", indexOf returns -1 and substring
				// throws.
				final String rowId = (String)table.getModel().getValueAt(intV[i],0);
				j = Integer.valueOf(rowId.substring(0,rowId.indexOf("/")));

				// One DispatchAction per selected row, built with the editor, the value 1, a null,
				// the entity and the view row's selected state. It runs at once with a null event.
				new DispatchAction
				(
					editor
					,1
					,null,(EntityInLevel)entitiesInLevel.get(j)
					,l.isSelectedIndex(intM[i])
				).actionPerformed(null);
			}

            System.out.println("DEBUG_valueChanged(): drawAllEntities()");

			// The level is redrawn once after all rows are dispatched, not once per row.
			LevelPainter.drawLevel(editor,true,false,true);
		}
	}

	/**
	 * Builds the row's popup only on the first call and caches it in rowPopupMenu. Later calls
	 * return that same menu unchanged, whatever row they pass. The row argument is a view index
	 * and is converted to a model index first.
	 */
	protected final JPopupMenu buildPopupMenu(int row)
	{
		if(rowPopupMenu==null)
		{
			row = table.convertRowIndexToModel(row);

			final String rowId = (String)table.getModel().getValueAt(row,0);
			int j = Integer.valueOf(rowId.substring(0,rowId.indexOf("/")));

			final StringBuilder s = new StringBuilder();

			rowPopupMenu = new JPopupMenu();

			// Menu items in order: the entity's name, a separator, an item showing its icon, a
			// separator, and its category text. Each item reads the entity again from the model
			// list at index j.
			rowPopupMenu.add(
				new JMenuItem(((EntityInLevel)editor.getEditorContext().getModel().getEntitiesInLevel().get(j)).getName())
			);
			rowPopupMenu.addSeparator();

			{
				s.append("(").append((int)((EntityInLevel)editor.getEditorContext().getModel().getEntitiesInLevel().get(j)).getSize().getWidth()).append("*").append((int)((EntityInLevel)editor.getEditorContext().getModel().getEntitiesInLevel().get(j)).getSize().getHeight()).append(")");

				final JMenuItem icon = new JMenuItem("",((EntityInLevel)editor.getEditorContext().getModel().getEntitiesInLevel().get(j)).getIcon());
				icon.setHorizontalTextPosition(SwingConstants.CENTER);
				rowPopupMenu.add(icon);
				rowPopupMenu.addSeparator();
				rowPopupMenu.add(new JMenuItem(((EntityInLevel)editor.getEditorContext().getModel().getEntitiesInLevel().get(j)).getTerrain().toString()));
				// The popup gets the label "Justification" and a raised bevel border.
				rowPopupMenu.setLabel("Justification");
				rowPopupMenu.setBorder(new BevelBorder(BevelBorder.RAISED));
			}
		}

		return rowPopupMenu;
	}

	/**
	 * These getters return the panel's own control instances, the same ones the listeners and
	 * package code work with.
	 */
	public final JLabel getSpacingLabel() {return spacingLabel;}

	public final JCheckBox getSpacingCheck() {return spacingCheck;}

	public final JLabel getPosXLabel() {return posXLabel;}

	public final PositiveIntegerTextField getPosXField() {return posXField;}

	public final JCheckBox getPosXCheck() {return posXCheck;}

	public final JLabel getPosYLabel() {return posYLabel;}

	public final PositiveIntegerTextField getPosYField() {return posYField;}

	public final JCheckBox getPosYCheck() {return posYCheck;}

	public final JLabel getWidthLabel() {return widthLabel;}

	public final PositiveIntegerTextField getWidthField() {return widthField;}

	public final JCheckBox getWidthCheck() {return widthCheck;}

	public final JLabel getHeightLabel() {return heightLabel;}

	public final PositiveIntegerTextField getHeightField() {return heightField;}

	public final JCheckBox getHeightCheck() {return heightCheck;}

	public final JButton getApplyButton() {return applyButton;}

	public final JTable getTable() {return table;}

	/**
	 * The cast requires the model installed in the constructor to be a DefaultTableModel. Any
	 * other model type would throw ClassCastException here.
	 */
	public final DefaultTableModel getTableModel() {return ((DefaultTableModel)table.getModel());}

	public final PositiveIntegerTextField getSrcIdField() {return srcIdField;}

	public final PositiveIntegerTextField getDestIdField() {return destIdField;}

	public final PositiveIntegerTextField getTerrainIdField() {return terrainIdField;}

	/**
	 * Gives callers the toggle whose initial state mirrors the editor's real-time entity-list
	 * item.
	 */
	public final JCheckBox getListToggleCheck() {return listToggleCheck;}

	/**
	 * The walk and fall distance fields are read through these getters. This class reads neither
	 * value itself.
	 */
	public final BoundedIntegerField getSafeWalkField() {return safeWalkField;}

	public final BoundedIntegerField getSafeFallField() {return safeFallField;}
}

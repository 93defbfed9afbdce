/*
 * Builds a one-entity-per-line list with optional sort radio buttons above it and an insert button
 * below it. Mouse clicks and key releases call syncSelection, which pushes the selected index into
 * the thumbnail list, the entity and map views, and a quantity field. Every selection change also
 * applies the selected size through ObjectActions. Resetting clears the editor and returns sorting
 * to ID; reload empties both entityItems and the list's data.
 */
package dev.app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;

import dev.Helpers.ui.LevelListCellRenderer;
import dev.editor.actions.ResetEditorAction;

public final class FullEntityListPanel extends JPanel {
  @SuppressWarnings({"rawtypes", "unchecked"})
  public final void resetPanel(final boolean enabled) {
    System.out.println("\nDEBUG_eitfjlp: resetPanel_entitiesInTilesetFullJList()");
    ResetEditorAction.resetEditor(this.levelDesign, true);

    this.setControlsEnabled(enabled);

    // setSelected fires no action event, so DebugEventListener is not called here; the ButtonGroup
    // clears width and height.
    this.idRadio.setSelected(true);
  }

  /**
   * Enable or disable the panel's editing components.
   *
   * @param enabled enable both button & list when <em>true</em>
   */
  public final void setControlsEnabled(final boolean enabled) {
    this.entityList.setEnabled(enabled);
    this.insertButton.setEnabled(enabled);
  }

  protected final void syncSelection(final EventObject e) {
    // The cast means only events whose source is a JList may be passed in, as from the key and
    // mouse listeners on entityList.
    final JList list = (JList)e.getSource();
    // This is -1 when nothing is selected, and that value is passed on to each mirrored list and
    // written into the text field as "-1".
    final int selectedIndex = list.getSelectedIndex();

    // Mirrors into the thumbnail list first; LevelDesignContainer assigns its ThumbnailEntityPanel
    // to levelController.
    this.levelDesign.levelController.getEntityList().setSelectedIndex(selectedIndex);

    this.levelDesign.entityView.entityList.setSelectedIndex(selectedIndex);
    this.levelDesign.entityView.entityList.ensureIndexIsVisible(selectedIndex);

    // The map view is updated only while the scroll controller is shown.
    if (this.levelDesign.scrollController.isVisible()) {
      this.levelDesign.mapView.entityList.setSelectedIndex(selectedIndex);
      this.levelDesign.mapView.entityList.ensureIndexIsVisible(selectedIndex);
    }

    // The index is written as text, counting from 0; for example, selecting the fifth row puts "4"
    // in the tenth quantity field.
    this.levelDesign.toolController.getQuantityField10().setText("" + selectedIndex);
  }

  /**
   * Empties the list and its entries, before they are filled again for another entity type.
   */
  public final void reload() {
    this.entityItems.clear();
    // Replaces the list's model with an empty one, so afterwards no rows are shown and entityItems
    // is empty too.
    this.entityList.setListData(new Object[] {});
  }

  public final JRadioButton getWidthRadio() {
    return this.widthRadio;
  }

  public final JRadioButton getHeightRadio() {
    return this.heightRadio;
  }

  public final JList getEntityList() {
    return this.entityList;
  }

  @SuppressWarnings("rawtypes")
  public final java.util.List getEntityItems() {
    return this.entityItems;
  }

  /**
   * When false, the sort panel is still built and wired but never added, so the radios exist but
   * are not shown.
   */
  private final boolean showSortControls;

  private final JPanel sortPanel;

  private final JRadioButton idRadio;
  private final JRadioButton widthRadio;
  private final JRadioButton heightRadio;

  private final JList entityList;
  @SuppressWarnings("unchecked")
  private final java.util.List entityItems;

  /**
  * Vertical scrollpane holding the list of entities in Full List view mode (1 item per line).
  */
  private final JScrollPane entityScroll;

  private final JButton insertButton;

  /**
   * Package-private so the mouse, key, selection and insert listeners in this package can reach
   * the editor window.
   */
  final EditorWindow levelDesign;

  public FullEntityListPanel(final EditorWindow levelDesign, final boolean showSortControls) {
    System.out.println("\n ----- DEBUG_GUI_JPanel_entitiesInTilesetFullJList()");
    this.entityList = new JList();
    this.entityScroll = new JScrollPane(this.entityList);
    this.insertButton = new JButton("Insert Selected Entity");

    this.sortPanel = new JPanel();
    this.idRadio = new JRadioButton("ID #");
    this.widthRadio = new JRadioButton("width");
    this.heightRadio = new JRadioButton("height");
    this.entityItems = new ArrayList();

    this.levelDesign = levelDesign;
    this.showSortControls = showSortControls;

    // Initialize tooltips
    final ToolTipManager ttm = ToolTipManager.sharedInstance();
    ttm.setInitialDelay(100);
    ttm.setDismissDelay(20000); // show tooltip for 20 seconds
    ttm.setReshowDelay(0);

    this.setLayout(new BorderLayout());

    // Sort controls: id #, width, height
    this.sortPanel.setLayout(new GridLayout(1, 4));
    final JLabel sortLabel = new JLabel("sort list by");
    this.sortPanel.add(sortLabel);
    this.sortPanel.add(this.idRadio);
    this.sortPanel.add(this.widthRadio);
    this.sortPanel.add(this.heightRadio);

    final ButtonGroup group = new ButtonGroup();
    group.add(this.idRadio);
    group.add(this.widthRadio);
    group.add(this.heightRadio);

    final DebugEventListener listener = new DebugEventListener(this.levelDesign);
    this.idRadio.addActionListener(listener);
    this.widthRadio.addActionListener(listener);
    this.heightRadio.addActionListener(listener);

    // List of entities, one per line
    this.entityList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    this.entityList.setVisibleRowCount(-1);
    this.entityList.setLayoutOrientation(JList.VERTICAL);
    // Built with false and no window, unlike the thumbnail panel's renderer, which gets true and
    // the editor window.
    this.entityList.setCellRenderer(new LevelListCellRenderer(this.levelDesign.getEditorContext().getModel(), false, null));

    // The selection listener is registered on the model here and again on the list below, so each
    // selection change reaches two FullEntitySelectionListener instances.
    final ListSelectionModel rowSelectionModel = this.entityList.getSelectionModel();
    rowSelectionModel.addListSelectionListener(new FullEntitySelectionListener(this));
    this.entityList.addMouseListener(new FullEntityMouseAdapter(this));
    this.entityList.addKeyListener(new FullEntityKeyListener(this));

    this.entityList.addListSelectionListener(new FullEntitySelectionListener(this));

    // The width is fixed at 275. The height of 1 requests almost no height, since the BorderLayout
    // center gets whatever space is left.
    this.entityScroll.setPreferredSize(new Dimension(275, 1));
    this.entityScroll.setMinimumSize(this.entityScroll.getPreferredSize());

    if (this.showSortControls) {
      this.add(this.sortPanel, BorderLayout.PAGE_START);
    }
    this.add(this.entityScroll, BorderLayout.CENTER);

    // Widget to insert selected entity into level
    this.insertButton.setPreferredSize(new Dimension(275, 20));
    this.insertButton.setMinimumSize(this.insertButton.getPreferredSize());
    this.insertButton.addActionListener(new InsertEntityListener(this));
    this.add(this.insertButton, BorderLayout.PAGE_END);
  }
}

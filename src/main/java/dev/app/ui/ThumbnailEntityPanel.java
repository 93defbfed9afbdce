/*
 * Builds a wrapping grid of entity thumbnails whose height grows with the editor's thumbnail row
 * count. Mouse clicks and key releases call syncSelection, which copies the selected index to the
 * entity and map views and to a quantity field. Each selection change applies the selected size
 * through ObjectActions, and a double click inserts the entity.
 */
package dev.app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;

import dev.Helpers.ui.LevelListCellRenderer;
import dev.common.ItemCategory;

/**
* Panel showing the tileset's entities as thumbnails, wrapped horizontally.
*/
public final class ThumbnailEntityPanel extends JPanel {
  /**
  * Mirrors the selected thumbnail into the full entity lists and the level actions panel.
  *
  * @param e event whose source is the thumbnail list
  */
  protected final void syncSelection(final EventObject e) {
    // The cast means only events whose source is a JList, such as those from entityList's
    // listeners, may be passed in.
    final JList list = (JList)e.getSource();
    final int selectedIndex = list.getSelectedIndex();
    final int nbFavorites = this.levelDesign.getEditorContext().getModel().getNbFavoritesInTileset();
    // Mirroring is skipped only when the tileset has favorites, the index falls among the first
    // nbFavorites items, and the category box is not Favorite. For example, with 3 favorites,
    // index 1 under another category is not mirrored, while index 5 is.
    final boolean result = nbFavorites <= 0
        || selectedIndex >= nbFavorites
        || this.levelDesign.sidePanel.getEntityTypeBox().getSelectedItem().toString().equals(ItemCategory.Favorite.toString());

    if (result) {
      this.levelDesign.entityView.getEntityList().setSelectedIndex(selectedIndex);
      this.levelDesign.entityView.getEntityList().ensureIndexIsVisible(selectedIndex);

      if (this.levelDesign.scrollController.isVisible()) {
        this.levelDesign.mapView.getEntityList().setSelectedIndex(selectedIndex);
        this.levelDesign.mapView.getEntityList().ensureIndexIsVisible(selectedIndex);
      }

      this.levelDesign.toolController.getQuantityField10().setText("" + selectedIndex);
    }
  }

  public final JList getEntityList() {
    return this.entityList;
  }

  @SuppressWarnings("rawtypes")
  public final List getEntityItems() {
    return this.entityItems;
  }

  private final JList entityList;
  private final JScrollPane entityScroll;
  @SuppressWarnings("rawtypes")
  private final List entityItems;

  final EditorWindow levelDesign;

  public ThumbnailEntityPanel(final EditorWindow levelDesign) {
    System.out.println("\n ----- DEBUG_GUI_JPanel_entitiesInTilesetThumbnailsJList()");
    this.entityList = new JList();
    this.entityScroll = new JScrollPane(this.entityList);
    this.entityItems = new ArrayList();

    this.levelDesign = levelDesign;

    // Initialize tooltips
    final ToolTipManager ttm = ToolTipManager.sharedInstance();
    ttm.setInitialDelay(100);
    ttm.setDismissDelay(20000); // show tooltip for 20 seconds
    ttm.setReshowDelay(0);

    this.setLayout(new BorderLayout());

    this.entityList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    this.entityList.setVisibleRowCount(-1);
    // With HORIZONTAL_WRAP and a visible row count of -1, JList wraps the cells to fit the list's
    // width.
    this.entityList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
    this.entityList.setCellRenderer(new LevelListCellRenderer(this.levelDesign.getEditorContext().getModel(), true, this.levelDesign));

    // The selection listener goes on the model here and on the list below, so two instances run
    // for each change.
    final ListSelectionModel rowSelectionModel = this.entityList.getSelectionModel();

    rowSelectionModel.addListSelectionListener(new ThumbnailSelectionListener(this));
    this.entityList.addMouseListener(new ThumbnailMouseAdapter(this));
    this.entityList.addKeyListener(new ThumbnailKeyListener(this));

    this.entityList.addListSelectionListener(new ThumbnailSelectionListener(this));

    // Height: 44 pixels per thumbnail row
    final int heightWindowSize = 44 * levelDesign.getThumbnailRows();
    // For example, 3 thumbnail rows give a preferred height of 132; the width of 1 leaves the
    // width to the BorderLayout center.
    this.entityScroll.setPreferredSize(new Dimension(1, heightWindowSize));
    this.entityScroll.setMinimumSize(this.entityScroll.getPreferredSize());
    this.add(this.entityScroll, BorderLayout.CENTER);
  }
}

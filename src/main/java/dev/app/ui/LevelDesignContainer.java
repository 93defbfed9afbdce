package dev.app.ui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ToolTipManager;

import dev.Helpers.Tools.FileDropListener;
import dev.Helpers.Tools.FileDropTarget;

/**
* Container for the thumbnail panel and the scrollable edition tools.
* <p>Also accepts level files dropped onto it, handled by {@link FileDropHandler}.</p>
*/
public final class LevelDesignContainer extends JPanel {
  private final ThumbnailEntityPanel listPanel;
  private final EditionToolsContainer contentPanel;
  private final EditorWindow levelDesign;
  private final JPanel cardPanel;
  private JScrollPane scrollPane;

  public final EditionToolsContainer getContentPanel() {
    return this.contentPanel;
  }

  public final JScrollPane getScrollPane() {
    return this.scrollPane;
  }

  /**
   * Builds the thumbnail card and the scrolling tools area, and registers the thumbnail panel with
   * the editor window.
   */
  public LevelDesignContainer(final EditorWindow levelDesign, final String nameHeader, final boolean visible, final Dimension dimension) {
    System.out.println("\n ----- DEBUG_GUI_JPanel_levelDesignSuperContainer()");
    this.cardPanel = new JPanel(new CardLayout());
    this.levelDesign = levelDesign;
    this.listPanel = new ThumbnailEntityPanel(levelDesign);
    // The window's reference is set here, before anything uses it, because other panels read it
    // through levelDesign.
    this.levelDesign.levelController = this.listPanel;

    this.contentPanel = new EditionToolsContainer(levelDesign, nameHeader);

    // Initialize tooltips
    final ToolTipManager ttm = ToolTipManager.sharedInstance();
    ttm.setInitialDelay(100);
    ttm.setDismissDelay(20000); // show tooltip for 20 seconds
    ttm.setReshowDelay(0);

    this.setLayout(new BorderLayout());

    // The layout was just set, so this check always passes.
    if (!(this.getLayout() instanceof BorderLayout)) {
      System.out.println("Container doesn't use BorderLayout!");
    } else {
      // When not visible the thumbnail panel is still built and registered, just not added.
      if (visible) {
        // Add the panel only if it is going to be visible
        this.cardPanel.add(this.listPanel, "LAYOUT_1");
        this.add(this.cardPanel, BorderLayout.PAGE_START);

        // Height of the thumbnail panel depends on the number of rows
        final int heightWindowSize = 44 * levelDesign.getThumbnailRows();
        this.listPanel.setPreferredSize(new Dimension(dimension.width, heightWindowSize));
        this.cardPanel.setPreferredSize(new Dimension(dimension.width, heightWindowSize));
        final CardLayout cardLayout = (CardLayout)this.cardPanel.getLayout();
        cardLayout.show(this.cardPanel, "LAYOUT_1");
      }

      this.scrollPane = new JScrollPane(this.contentPanel);
      this.scrollPane.setPreferredSize(new Dimension(dimension.width, dimension.height));
      this.add(this.scrollPane, BorderLayout.CENTER);

      // The size is recorded only when the layout check passed.
      levelDesign.setViewportWidth(dimension.width);
      levelDesign.setViewportHeight(dimension.height);
    }

    // FileDropHandler handles incoming files dragged and dropped from outside of the editor
    final FileDropListener drop = new FileDropHandler(this, levelDesign);
    // This section makes it possible to drag and drop files into the panel
    @SuppressWarnings("unused")
    final FileDropTarget fdt = new FileDropTarget(this, drop);
  }
}

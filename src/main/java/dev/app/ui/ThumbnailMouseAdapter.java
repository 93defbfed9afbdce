/*
 * Mirrors the clicked thumbnail's selection and, on a double click, inserts the selected entity
 * through a new AddEntityAction.
 */
package dev.app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import dev.editor.actions.AddEntityAction;

final class ThumbnailMouseAdapter extends MouseAdapter {
  @SuppressWarnings("synthetic-access")
  @Override
  public final void mouseClicked(final MouseEvent e) {
    this.panel.syncSelection(e);

    // Only a click count of exactly 2 inserts, so a triple click inserts once, on its second
    // click.
    if (e.getClickCount() == 2) {
      final AddEntityAction addEntityAction = new AddEntityAction(this.panel.levelDesign);
      addEntityAction.addEntityToLevel2(true);
    }
  }

  private ThumbnailEntityPanel panel;

  ThumbnailMouseAdapter(final ThumbnailEntityPanel panel) {
    this.panel = panel;
  }
}

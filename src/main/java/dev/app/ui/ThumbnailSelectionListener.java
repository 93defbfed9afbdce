/*
 * On each selection change of the thumbnail list, builds a fresh ObjectActions for the editor
 * window and applies the selected entity's size, without checking getValueIsAdjusting.
 */
package dev.app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import dev.editor.actions.ObjectActions;

final class ThumbnailSelectionListener implements ListSelectionListener {
  @SuppressWarnings("synthetic-access")
  @Override
  public final void valueChanged(final ListSelectionEvent e) {
    final ObjectActions actions = new ObjectActions(this.panel.levelDesign);
    actions.applySelectedSize();
  }

  private ThumbnailEntityPanel panel;

  ThumbnailSelectionListener(final ThumbnailEntityPanel panel) {
    this.panel = panel;
  }
}

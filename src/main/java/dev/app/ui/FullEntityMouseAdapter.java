/*
 * Handles clicks on the full entity list. Each click first mirrors the selection. A shift+click
 * then deletes through DeleteGroupAction for the category picked in the side panel, and a double
 * click inserts the selected entity.
 */
package dev.app.ui;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import dev.editor.actions.AddEntityAction;
import dev.editor.actions.DeleteGroupAction;

final class FullEntityMouseAdapter extends MouseAdapter {
  @SuppressWarnings("synthetic-access")
  @Override
  public final void mouseClicked(final MouseEvent e) {
    // Runs before either action, so both act on the row just clicked.
    this.panel.syncSelection(e);

    // shift+click acts on the selected category; double click inserts the entity
    if ((InputEvent.SHIFT_MASK & e.getModifiers()) == InputEvent.SHIFT_MASK) {
      final int przCategoryIndex = this.panel.levelDesign.sidePanel.getEntityTypeBox().getSelectedIndex();
      final DeleteGroupAction deleteGroupAction = new DeleteGroupAction(this.panel.levelDesign, przCategoryIndex);
      deleteGroupAction.deleteSelected();
    } else if (e.getClickCount() == 2) {
      final AddEntityAction addEntityAction = new AddEntityAction(this.panel.levelDesign);
      addEntityAction.addEntityToLevel2(true);
    }
  }

  private FullEntityListPanel panel;

  FullEntityMouseAdapter(final FullEntityListPanel panel) {
    this.panel = panel;
  }
}

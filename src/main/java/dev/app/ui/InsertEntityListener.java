/*
 * Inserts the selected entity on a button press through a new AddEntityAction, the same call a
 * double click makes; the selection is not re-synced first.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.AddEntityAction;

final class InsertEntityListener implements ActionListener {
  @SuppressWarnings("synthetic-access")
  @Override
  public final void actionPerformed(final ActionEvent e) {
    final AddEntityAction addEntityAction = new AddEntityAction(this.panel.levelDesign);
    addEntityAction.addEntityToLevel2(true);
  }

  private FullEntityListPanel panel;

  InsertEntityListener(final FullEntityListPanel panel) {
    this.panel = panel;
  }
}

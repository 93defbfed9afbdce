/*
 * On each selection change of the full list, builds a fresh ObjectActions for the editor window
 * and applies the selected entity's size; it does not check getValueIsAdjusting.
 */
package dev.app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import dev.editor.actions.ObjectActions;

final class FullEntitySelectionListener implements ListSelectionListener {
  @SuppressWarnings("synthetic-access")
  @Override
  public final void valueChanged(final ListSelectionEvent e) {
    final ObjectActions actions = new ObjectActions(this.panel.levelDesign);
    actions.applySelectedSize();
  }

  private FullEntityListPanel panel;

  FullEntitySelectionListener(final FullEntityListPanel panel) {
    this.panel = panel;
  }
}

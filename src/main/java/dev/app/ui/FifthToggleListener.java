/*
 * Whenever groupsYCheck fires an action, copies its current selected state into the settings'
 * info-visible flag, so the two stay equal.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FifthToggleListener implements ActionListener {
  private AutoSnapFrame panel;

  FifthToggleListener(AutoSnapFrame panel) {
    this.panel = panel;
    return;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    this.panel.settings.setInfoVisible(this.panel.groupsYCheck.isSelected());
    return;
  }

}

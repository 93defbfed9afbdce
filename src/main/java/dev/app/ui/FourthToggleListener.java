/*
 * Whenever groupsXCheck fires an action, copies its current selected state into the settings'
 * palette-visible flag, so the two stay equal.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FourthToggleListener implements ActionListener {
  private AutoSnapFrame panel;

  FourthToggleListener(AutoSnapFrame panel) {
    this.panel = panel;
    return;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    this.panel.settings.setPaletteVisible(this.panel.groupsXCheck.isSelected());
    return;
  }

}

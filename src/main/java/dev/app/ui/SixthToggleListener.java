/*
 * Whenever terrainXCheck fires an action, copies its current selected state into the settings'
 * snap-enabled flag, so the two stay equal.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SixthToggleListener implements ActionListener {
  private AutoSnapFrame panel;

  SixthToggleListener(AutoSnapFrame panel) {
    this.panel = panel;
    return;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    this.panel.settings.setSnapEnabled(this.panel.terrainXCheck.isSelected());
    return;
  }

}

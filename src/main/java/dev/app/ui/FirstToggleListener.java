/*
 * Whenever steelYCheck fires an action, the settings' overlay flag is set from isSelected rather
 * than flipped, so repeated events give consistent results.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FirstToggleListener implements ActionListener {
  private AutoSnapFrame panel;

  FirstToggleListener(AutoSnapFrame panel) {
    this.panel = panel;
    return;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    this.panel.settings.setOverlayVisible(this.panel.steelYCheck.isSelected());
    return;
  }

}

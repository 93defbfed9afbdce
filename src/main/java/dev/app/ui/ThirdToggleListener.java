/*
 * On each action, reads the check box through getHelpersYCheck() and copies its selected state
 * into the settings' preview-pinned flag.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ThirdToggleListener implements ActionListener {
  private AutoSnapFrame panel;

  ThirdToggleListener(AutoSnapFrame panel) {
    this.panel = panel;
    return;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    this.panel.settings.setPreviewPinned(this.panel.getHelpersYCheck().isSelected());
    return;
  }

}

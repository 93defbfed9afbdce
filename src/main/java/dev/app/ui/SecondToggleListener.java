/*
 * Whenever helpersXCheck fires an action, writes its current selected state to the settings'
 * level-edited flag. Unchecking the box clears the flag.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondToggleListener implements ActionListener {
  private AutoSnapFrame panel;

  SecondToggleListener(AutoSnapFrame panel) {
    this.panel = panel;
    return;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    this.panel.settings.setLevelEdited(this.panel.helpersXCheck.isSelected());
    return;
  }

}

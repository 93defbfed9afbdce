/*
 * Mirrors the panel's helpersXField into the settings' row count. Each insert, removal or
 * attribute change in the field's document reparses the whole text and pushes the result.
 */
package dev.app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class SecondFieldListener implements DocumentListener {
  private AutoSnapFrame panel;

  SecondFieldListener(AutoSnapFrame panel) {
    this.panel = panel;
    return;
  }

  @Override
  public final void changedUpdate(DocumentEvent e) {
    applyValue();
    return;
  }

  @Override
  public final void insertUpdate(DocumentEvent e) {
    applyValue();
    return;
  }

  @Override
  public final void removeUpdate(DocumentEvent e) {
    applyValue();
    return;
  }

  private void applyValue() {
    int value = 1;
    // Text that Integer.valueOf rejects leaves the default 1. Examples are " 3" with a leading
    // space and any value above 2147483647.
    try { value = Integer.valueOf(this.panel.helpersXField.getText()); } catch (NumberFormatException e) { /* Do Nothing */ }
    this.panel.settings.setRowCount(value);
    return;
  }
}

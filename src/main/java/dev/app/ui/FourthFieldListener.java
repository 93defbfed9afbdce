/*
 * Mirrors the panel's groupsXField into the settings' column index. Each insert, removal or
 * attribute change in the field's document reparses the whole text and pushes the result.
 */
package dev.app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class FourthFieldListener implements DocumentListener {
  private AutoSnapFrame panel;

  FourthFieldListener(AutoSnapFrame panel) {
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
    // Empty or unparsable text leaves 1. The value is pushed after every keystroke, so partial
    // input such as "-" sets 1 until a digit follows.
    try { value = Integer.valueOf(this.panel.groupsXField.getText()); } catch (NumberFormatException e) { /* Do Nothing */ }
    this.panel.settings.setColumnIndex(value);
    return;
  }
}

/*
 * Mirrors the panel's steelYField into the settings' tile count Y. Each insert, removal or
 * attribute change in the field's document reparses the whole text and pushes the result.
 */
package dev.app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class FirstFieldListener implements DocumentListener {
  private AutoSnapFrame panel;

  FirstFieldListener(AutoSnapFrame panel) {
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
    int value = 4;
    // Unparsable text, including an empty field, falls back to 4 rather than the 1 used by the
    // other field listeners. Negative numbers such as "-2" pass through unchanged.
    try { value = Integer.valueOf(this.panel.steelYField.getText()); } catch (NumberFormatException e) { /* Do Nothing */ }
    this.panel.settings.setTileCountY(value);
    return;
  }
}

/*
 * Redraws the level whenever the snap width text changes, as long as snapping on X is checked and
 * the field is not empty.
 */
package dev.app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import dev.editor.actions.LevelPainter;

final class TextChangeListener implements DocumentListener {
  @Override
  public final void changedUpdate(final DocumentEvent event) {
    this.applyIfReady();
  }

  @Override
  public final void removeUpdate(final DocumentEvent event) {
    this.applyIfReady();
  }

  @Override
  public final void insertUpdate(final DocumentEvent event) {
    this.applyIfReady();
  }

  private void applyIfReady() {
    if (!this.owner.snapOnXCheck.isSelected()) {
      return;
    }
    // For example, deleting the last digit leaves length 0, so no redraw happens until a digit is
    // typed again.
    if (0 >= this.owner.snapWidthField.getText().length()) {
      return;
    }

    LevelPainter.drawLevel(this.owner.editor, true, false, false);

    // restore focus to the text field
    this.owner.snapWidthField.requestFocus();
  }

  private EntityTilesetPanel owner;

  TextChangeListener(final EntityTilesetPanel owner) {
    this.owner = owner;
  }
}

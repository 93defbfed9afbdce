/*
 * Handles an action by setting the owner's editor to view mode index 1 and then redrawing the
 * level through LevelPainter.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.LevelPainter;

final class ApplyListener implements ActionListener {
  @Override
  public final void actionPerformed(final ActionEvent e) {
    this.owner.editor.setViewModeIndex(1);
    LevelPainter.drawLevel(this.owner.editor, true, false, false);
  }

  private EntityTilesetPanel owner;

  ApplyListener(final EntityTilesetPanel owner) {
    this.owner = owner;
  }
}

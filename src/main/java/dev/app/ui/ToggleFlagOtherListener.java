/*
 * Forwards each action event to a new ToggleFlagOtherAction, one instance per event, built for the
 * owner's editor with the flag false.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ToggleFlagOtherAction;

final class ToggleFlagOtherListener implements ActionListener {
  @Override
  public final void actionPerformed(final ActionEvent e) {
    new ToggleFlagOtherAction(this.owner.editor, false).actionPerformed(e);
  }

  private EntityTilesetPanel owner;

  ToggleFlagOtherListener(final EntityTilesetPanel owner) {
    this.owner = owner;
  }
}

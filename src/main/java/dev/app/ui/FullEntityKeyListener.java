/*
 * Forwards key releases on the full entity list to the panel's syncSelection, so keyboard moves
 * are mirrored to the other views.
 */
package dev.app.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class FullEntityKeyListener implements KeyListener {
  /*
   * KeyListener requires all 3 methods;
   * only key releases are handled.
   */
  @Override
  public final void keyPressed(final KeyEvent e) {
  }

  @Override
  public final void keyReleased(final KeyEvent e) {
    // By release time the list's own key handling has already moved the selection, so the mirrored
    // index is the new one.
    this.panel.syncSelection(e);
  }

  @Override
  public final void keyTyped(final KeyEvent e) {
    // unimplemented
  }

  private FullEntityListPanel panel;

  FullEntityKeyListener(final FullEntityListPanel panel) {
    this.panel = panel;
  }
}

/*
 * Forwards key releases on the thumbnail list to the panel's syncSelection.
 */
package dev.app.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class ThumbnailKeyListener implements KeyListener {
  /*
   * KeyListener requires all 3 methods;
   * only key releases are handled.
   */
  @Override
  public final void keyPressed(final KeyEvent event) {
  }

  @Override
  public final void keyReleased(final KeyEvent event) {
    // By release time the list's own key handling has already moved the selection, so the mirrored
    // index is the new one.
    this.panel.syncSelection(event);
  }

  @Override
  public final void keyTyped(final KeyEvent e) {
    // unimplemented
  }

  private ThumbnailEntityPanel panel;

  ThumbnailKeyListener(final ThumbnailEntityPanel panel) {
    this.panel = panel;
  }
}

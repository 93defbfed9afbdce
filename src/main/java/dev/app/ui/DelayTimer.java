/*
 * A Swing timer that shifts the given menu's visible window by paramInt1 entries every paramInt2
 * milliseconds.
 */
package dev.app.ui;

import javax.swing.Timer;

final class DelayTimer extends Timer
{
  public DelayTimer(ScrollableMenu paramScrollableMenu, int paramInt1, int paramInt2)
  {
    super(paramInt2, new ScrollTimerListener(paramScrollableMenu, paramInt1));
  }
}

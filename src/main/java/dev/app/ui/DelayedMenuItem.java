/*
 * A menu item with an arrow icon that keeps scrolling its menu while it stays armed, driven by a
 * DelayTimer that starts with the menu's scrollInterval.
 */
package dev.app.ui;

import javax.swing.JMenuItem;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class DelayedMenuItem extends JMenuItem
  implements ChangeListener
{
  private DelayTimer timer;

  public DelayedMenuItem(ScrollableMenu paramScrollableMenu, ArrowIcon paramArrowIcon, int paramInt)
  {
    setIcon(paramArrowIcon);
    // The same icon is used when the item is disabled; ArrowIcon then draws only the outline.
    setDisabledIcon(paramArrowIcon);
    this.timer = new DelayTimer(paramScrollableMenu, paramInt, paramScrollableMenu.scrollInterval);
    addChangeListener(this);
  }

  public final void setRepeatDelay(int paramInt)
  {
    this.timer.setDelay(paramInt);
  }

  /**
   * The timer runs only while the item is armed, so scrolling repeats until the item is disarmed.
   */
  public final void stateChanged(ChangeEvent paramChangeEvent)
  {
    if ((isArmed()) && (!this.timer.isRunning())) {
      this.timer.start();
    }

    if ((!isArmed()) && (this.timer.isRunning()))
      this.timer.stop();
  }
}

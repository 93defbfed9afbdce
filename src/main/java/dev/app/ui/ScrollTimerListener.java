/*
 * On each timer tick, adds a fixed step to the menu's firstVisible and calls access$900 on the
 * menu.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScrollTimerListener
  implements ActionListener
{
  private ScrollableMenu owner;
  private int delay;

  ScrollTimerListener(ScrollableMenu paramScrollableMenu, int paramInt)
  {
    this.owner = paramScrollableMenu;
    this.delay = paramInt;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    // The stored value is a step in entries, not a time; for example, firstVisible 4 with a step
    // of -1 becomes 3.
    this.owner.firstVisible += this.delay;
    ScrollableMenu.access$900(this.owner);
  }
}

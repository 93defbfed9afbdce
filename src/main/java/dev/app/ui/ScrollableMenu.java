package dev.app.ui;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * Makes a menu's popup scroll: it shows topFixedCount items at the top and bottomFixedCount items
 * at the bottom at all times, and visibleCount of the items between them, with an arrow item above
 * and below that scrolls the list while the pointer rests on it.
 */
class ScrollableMenu
{
  JPopupMenu menu;
  Component[] items;
  int firstVisible;
  int selectedIndex = -1;
  int visibleCount;
  int topFixedCount;
  int bottomFixedCount;
  int scrollInterval;

  private DelayedMenuItem upItem;
  private DelayedMenuItem downItem;

  ScrollableMenu(JMenu paramMenu, int paramVisibleCount, int paramInterval, int paramTopFixedCount, int paramBottomFixedCount)
  {
    this.menu = paramMenu.getPopupMenu();
    this.visibleCount = paramVisibleCount;
    this.scrollInterval = paramInterval;
    this.topFixedCount = paramTopFixedCount;
    this.bottomFixedCount = paramBottomFixedCount;
    // Scrolling starts just after the fixed top items.
    this.firstVisible = paramTopFixedCount;
    this.upItem = new DelayedMenuItem(this, ArrowIcon.UP, -1);
    this.downItem = new DelayedMenuItem(this, ArrowIcon.DOWN, 1);
    this.menu.addPopupMenuListener(new PopupScrollListener(this, (byte) 0));
  }

  /**
   * Package-level entry to refreshMenu, which is private.
   */
  static void access$900(ScrollableMenu paramScrollableMenu)
  {
    paramScrollableMenu.refreshMenu();
  }

  private void refreshMenu()
  {
    // Before the items are set there is nothing to lay out.
    if (this.items == null) {
      return;
    }
    // Index of the first bottom fixed item; the scrollable run ends just before it.
    int lastScrollable = this.items.length - this.bottomFixedCount;
    // The order of the clamps matters: min first, then max, so topFixedCount wins when the run is
    // short. Example: 20 items, 2 top, 3 bottom, 10 visible gives lastScrollable 17 and
    // firstVisible kept within 2..7.
    this.firstVisible = Math.min(this.firstVisible, lastScrollable - this.visibleCount);
    this.firstVisible = Math.max(this.firstVisible, this.topFixedCount);
    this.upItem.setEnabled(this.firstVisible > this.topFixedCount);
    this.downItem.setEnabled(this.firstVisible + this.visibleCount < lastScrollable);

    // The popup is rebuilt from scratch each time in this order: top items, up arrow, window, down
    // arrow, bottom items.
    this.menu.removeAll();
    for (int i = 0; i < this.topFixedCount; i++) {
      this.menu.add(this.items[i]);
    }
    this.menu.add(this.upItem);
    // Needs at least visibleCount items between the two fixed groups.
    for (int i = this.firstVisible; i < this.firstVisible + this.visibleCount; i++) {
      this.menu.add(this.items[i]);
    }
    this.menu.add(this.downItem);
    for (int i = lastScrollable; i < this.items.length; i++) {
      this.menu.add(this.items[i]);
    }
    // After removeAll and add on a popup that is showing, it must be laid out and painted again.
    this.menu.revalidate();
    this.menu.repaint();
  }
}

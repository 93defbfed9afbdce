/*
 * Manages a ScrollableMenu's popup while it is shown. On opening, it saves the menu's components,
 * moves firstVisible so the selected item falls in the window, and calls access$900 when the items
 * outnumber the fixed and visible slots. On closing or cancel, it clears the menu and adds every
 * saved component back in order.
 */
package dev.app.ui;

import java.awt.Component;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class PopupScrollListener
  implements PopupMenuListener
{
  private ScrollableMenu owner;

  private PopupScrollListener(ScrollableMenu paramScrollableMenu)
  {
    this.owner = paramScrollableMenu;
  }

  public final void popupMenuWillBecomeVisible(PopupMenuEvent paramPopupMenuEvent)
  {
    // This saved array is what restoreComponents adds back later, so it is refreshed on every
    // opening.
    this.owner.items = this.owner.menu.getComponents();

    // scroll so that the selected item lies inside the visible range
    if ((this.owner.selectedIndex >= this.owner.topFixedCount) && (this.owner.selectedIndex <= this.owner.items.length - this.owner.bottomFixedCount) && ((this.owner.selectedIndex > this.owner.firstVisible + this.owner.visibleCount) || (this.owner.selectedIndex < this.owner.firstVisible)))
    {
      // These two steps clamp the window around selectedIndex; for example, firstVisible 0,
      // visibleCount 5 and selectedIndex 8 give max(0, 4) = 4, so the window is entries 4 to 8.
      this.owner.firstVisible = Math.min(this.owner.firstVisible, this.owner.selectedIndex);
      this.owner.firstVisible = Math.max(this.owner.firstVisible, this.owner.selectedIndex - this.owner.visibleCount + 1);
    }

    // For example, with 2 top fixed, 5 visible and 1 bottom fixed entries, access$900 is called
    // only when there are 9 or more items.
    if (this.owner.items.length > this.owner.topFixedCount + this.owner.visibleCount + this.owner.bottomFixedCount)
      ScrollableMenu.access$900(this.owner);
  }

  public final void popupMenuWillBecomeInvisible(PopupMenuEvent paramPopupMenuEvent)
  {
    restoreComponents();
  }

  public final void popupMenuCanceled(PopupMenuEvent paramPopupMenuEvent)
  {
    restoreComponents();
  }

  private void restoreComponents() {
    this.owner.menu.removeAll();
	Component[] arrayOfComponent;
	int i=(arrayOfComponent = this.owner.items).length;
	for (int j = 0; j < i; j++) {
		Component component = arrayOfComponent[j];
		this.owner.menu.add(component);
    }
  }

  /**
   * The byte argument is ignored; this constructor only delegates to the private one.
   */
  PopupScrollListener(ScrollableMenu paramScrollableMenu, byte paramByte) {
    this(paramScrollableMenu);
  }
}

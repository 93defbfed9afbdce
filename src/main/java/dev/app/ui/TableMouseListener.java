package dev.app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Mouse on the Entities panel's table: a right-click shows the row's menu; leaving the table
 * closes the hover menu after the panel's delay.
 */
final class TableMouseListener extends MouseAdapter {
    private final EntityListPanel owner;

    TableMouseListener(EntityListPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        showMenu(e);
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        showMenu(e);
    }

    @Override
    public final void mouseExited(MouseEvent e) {
        // Leaving the table drops any drag in progress, and the close delay counts again from this
        // exit.
        owner.dragPoint = null;
        owner.pendingTimer.restart();
    }

    /**
     * The popup trigger comes with the press on some platforms and with the release on others, so
     * both handlers call this; isPopupTrigger lets only the trigger event through.
     */
    private void showMenu(MouseEvent e) {
        int row = owner.table.rowAtPoint(e.getPoint());
        // rowAtPoint gives -1 below the last row, where no menu is shown.
        if (e.isPopupTrigger() && row >= 0) {
            owner.rowPopupMenu = null;
            JPopupMenu menu = owner.buildPopupMenu(row);
            // the hover popup's timers close rowPopupMenu only: this menu stays open until an
            // item is chosen or the user clicks elsewhere
            owner.rowPopupMenu = null;
            menu.show(owner.table, e.getX(), e.getY());
        }
    }
}

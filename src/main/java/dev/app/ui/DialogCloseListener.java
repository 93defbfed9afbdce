package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Fires a moment after the mouse has left the Entities panel's table: closes the row menu shown
 * there, so the next one is built for its own row.
 */
final class DialogCloseListener implements ActionListener {
    private final EntityListPanel owner;

    DialogCloseListener(EntityListPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Null means no menu is open. Clearing the field lets the next row build a fresh menu.
        if (owner.rowPopupMenu != null) {
            owner.rowPopupMenu.setVisible(false);
            owner.rowPopupMenu = null;
        }
    }
}

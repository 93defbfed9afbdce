package dev.app.ui;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Fires when the mouse has rested on a row of the Entities panel's table: with the Options item
 * "Display entity images in list of entities" on, shows that row's entity (name, image, type)
 * beside the table.
 */
final class ListRefreshListener implements ActionListener {
    private final EntityListPanel owner;

    ListRefreshListener(EntityListPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Any popup still open from the previous rest is closed and dropped first, so at most one
        // row popup shows at a time.
        if (owner.rowPopupMenu != null) {
            owner.rowPopupMenu.setVisible(false);
            owner.rowPopupMenu = null;
        }
        // Off the table, or with the images option off, nothing new is shown, and the old popup
        // stays closed.
        if (owner.dragPoint == null || !owner.editor.getEntityImagesItem().isSelected()) {
            return;
        }
        // dragPoint holds the column in x and the row in y. The popup opens at the cell's right
        // edge, level with its top.
        Rectangle cell = owner.table.getCellRect(owner.dragPoint.y, owner.dragPoint.x, true);
        owner.buildPopupMenu(owner.dragPoint.y).show(owner.table, cell.x + cell.width, cell.y);
    }
}

package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ToggleOverlayAction2;

/**
 * Snap width lock box: runs the SNAP_X_LOCK_VALUE command; the command toggles the box itself, so the click's own toggle
 * is undone first.
 */
final class SnapWidthLockListener implements ActionListener {
    private final EntityTilesetPanel owner;

    SnapWidthLockListener(EntityTilesetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Puts the box back to its state before the click; skipping this would flip the box twice
        // and leave it unchanged.
        owner.getSnapWidthLockCheck().setSelected(!owner.getSnapWidthLockCheck().isSelected());
        new ToggleOverlayAction2(owner.editor).actionPerformed(e);
    }
}

package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ToggleGroupLayerAction;

/**
 * Snap height lock box: runs the SNAP_Y_LOCK_VALUE command; the command toggles the box itself, so the click's own toggle
 * is undone first.
 */
final class SnapHeightLockListener implements ActionListener {
    private final EntityTilesetPanel owner;

    SnapHeightLockListener(EntityTilesetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Puts the box back to its state before the click; skipping this would flip the box twice
        // and leave it unchanged.
        owner.getSnapHeightLockCheck().setSelected(!owner.getSnapHeightLockCheck().isSelected());
        new ToggleGroupLayerAction(owner.editor).actionPerformed(e);
    }
}

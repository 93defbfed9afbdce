package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ToggleHelperLayerAction;

/**
 * Snap-on-Y box: runs the SNAP_Y command; the command toggles the box itself, so the click's own toggle
 * is undone first.
 */
final class SnapOnYListener implements ActionListener {
    private final EntityTilesetPanel owner;

    SnapOnYListener(EntityTilesetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Puts the box back to its state before the click; without this the box is flipped twice
        // and stays unchanged.
        owner.getSnapOnYCheck().setSelected(!owner.getSnapOnYCheck().isSelected());
        new ToggleHelperLayerAction(owner.editor).actionPerformed(e);
    }
}

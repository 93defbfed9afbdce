package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ToggleTerrainLayerAction;

/**
 * Snap-on-X box: runs the SNAP_X command; the command toggles the box itself, so the click's own toggle
 * is undone first.
 */
final class SnapOnXListener implements ActionListener {
    private final EntityTilesetPanel owner;

    SnapOnXListener(EntityTilesetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Puts the box back to its state before the click; without this the box is flipped twice
        // and stays unchanged.
        owner.getSnapOnXCheck().setSelected(!owner.getSnapOnXCheck().isSelected());
        new ToggleTerrainLayerAction(owner.editor).actionPerformed(e);
    }
}

package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.OnlyOnTerrainAction;

/**
 * Only-on-terrain box: applies its state to the selected entities (command ONLY_ON_TERRAIN).
 */
final class OnlyOnTerrainListener implements ActionListener {
    private final EntityTilesetPanel owner;

    OnlyOnTerrainListener(EntityTilesetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // The click's toggle is kept and not undone, as in the No-overwrite box; the apply method
        // takes the box's new state.
        new OnlyOnTerrainAction(owner.editor).applyOnlyOnTerrain();
    }
}

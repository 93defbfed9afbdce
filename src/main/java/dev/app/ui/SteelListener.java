/*
 * Bridges the panel's steel box to the terrain action: each click builds a fresh action from the
 * owner's editor and runs it.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.SteelEnabledTerrainAction;

/**
 * Steel box: applies its state to the selected terrains.
 */
final class SteelListener implements ActionListener {
    private final EntityTilesetPanel owner;

    SteelListener(EntityTilesetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // A new action is built on every click from owner.editor as it stands at that moment.
        new SteelEnabledTerrainAction(owner.editor).applySteelEnabledTerrain();
    }
}

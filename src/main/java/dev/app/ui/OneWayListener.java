/*
 * Calls applyOnlyOnTerrainOneWay on a fresh OnlyOnTerrainOneWayAction for the panel's editor
 * instead of actionPerformed, so the click event itself is not passed on.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.OnlyOnTerrainOneWayAction;

/**
 * 1-way box: applies its state to the selected terrains.
 */
final class OneWayListener implements ActionListener {
    private final EntityTilesetPanel owner;

    OneWayListener(EntityTilesetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new OnlyOnTerrainOneWayAction(owner.editor).applyOnlyOnTerrainOneWay();
    }
}

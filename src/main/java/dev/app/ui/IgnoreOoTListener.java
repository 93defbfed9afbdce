/*
 * Forwards each click of the ignore-only-on-terrain box to a new ToggleOptionTwoAction for the
 * owning tileset panel's editor, passing the event on unchanged.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ToggleOptionTwoAction;

/**
 * Ignore-only-on-terrain box: runs the IGNORE_ONLY_ON_TERRAIN command.
 */
final class IgnoreOoTListener implements ActionListener {
    private final EntityTilesetPanel owner;

    IgnoreOoTListener(EntityTilesetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new ToggleOptionTwoAction(owner.editor).actionPerformed(e);
    }
}

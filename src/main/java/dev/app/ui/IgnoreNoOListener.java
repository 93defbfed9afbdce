/*
 * Forwards each click of the ignore-no-overwrite box to a new ToggleOptionOneAction for the owning
 * tileset panel's editor, passing the event on unchanged.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ToggleOptionOneAction;

/**
 * Ignore-no-overwrite box: runs the IGNORE_NO_OVERWRITE command.
 */
final class IgnoreNoOListener implements ActionListener {
    private final EntityTilesetPanel owner;

    IgnoreNoOListener(EntityTilesetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new ToggleOptionOneAction(owner.editor).actionPerformed(e);
    }
}

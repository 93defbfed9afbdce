package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ToggleNoOverwriteOnlyAction;

/**
 * No-overwrite box: applies its state to the selected entities (command NO_OVERWRITE).
 */
final class NoOverwriteListener implements ActionListener {
    private final EntityTilesetPanel owner;

    NoOverwriteListener(EntityTilesetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Unlike the snap and lock boxes, the click's toggle is not undone here: the box's new
        // state is the one applied.
        new ToggleNoOverwriteOnlyAction(owner.editor).applyNoOverwriteOnly();
    }
}

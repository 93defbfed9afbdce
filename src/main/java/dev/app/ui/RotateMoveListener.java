package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.RotateSelectionAction;

/**
 * Rot+Mov button: rotates the selected terrains and turns their positions around the blue axes.
 */
final class RotateMoveListener implements ActionListener {
    private final EntityTilesetPanel owner;

    RotateMoveListener(EntityTilesetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Both flags on: the terrains rotate and their positions turn. Rot and Mov each set only
        // one of these two flags.
        new RotateSelectionAction(owner.editor, true, true).actionPerformed(e);
    }
}

package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.RotateSelectionAction;

/**
 * Rot button: rotates the selected terrains by the rotation field's angle.
 */
final class RotateListener implements ActionListener {
    private final EntityTilesetPanel owner;

    RotateListener(EntityTilesetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // The first flag on rotates the terrains; the second flag off leaves their positions in
        // place, unlike Rot+Mov.
        new RotateSelectionAction(owner.editor, true, false).actionPerformed(e);
    }
}

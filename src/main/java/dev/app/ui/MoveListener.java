package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.RotateSelectionAction;

/**
 * Mov button: turns the selected terrains' positions around the blue axes by the rotation field's angle.
 */
final class MoveListener implements ActionListener {
    private final EntityTilesetPanel owner;

    MoveListener(EntityTilesetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // The first flag off leaves each terrain's own orientation alone; the second flag on turns
        // only their positions around the axes.
        new RotateSelectionAction(owner.editor, false, true).actionPerformed(e);
    }
}

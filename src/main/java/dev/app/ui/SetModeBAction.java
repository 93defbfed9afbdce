package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.common.TripleModeConstants;
import dev.editor.actions.LevelPainter;

/**
 * Mask menu hook for the vertical collision mask: turns the visibility mask off, sets the
 * mask, then redraws.
 */
final class SetModeBAction implements ActionListener {

    private EditorWindow owner;

    SetModeBAction(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // The visibility mask goes off first, as in the other mask hooks, so only the collision
        // mask applies when redrawing.
        owner.setVisibilityMaskEnabled(false);
        owner.setColorMode(TripleModeConstants.THIRD);
        // One redraw, after both settings; THIRD is used here, and the horizontal hook uses
        // SECOND.
        LevelPainter.drawLevel(owner, false, false, false);
    }
}

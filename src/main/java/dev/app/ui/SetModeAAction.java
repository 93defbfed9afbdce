package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.common.TripleModeConstants;
import dev.editor.actions.LevelPainter;

/**
 * Mask menu hook for the horizontal collision mask: turns the visibility mask off, sets the
 * mask, then redraws.
 */
final class SetModeAAction implements ActionListener {

    private EditorWindow owner;

    SetModeAAction(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // The visibility mask is switched off before the collision mask is set, so the redraw
        // shows only the mask chosen here.
        owner.setVisibilityMaskEnabled(false);
        owner.setColorMode(TripleModeConstants.SECOND);
        // The view is drawn once, after both settings; SECOND is used here, and the vertical and
        // None hooks use THIRD and FIRST.
        LevelPainter.drawLevel(owner, false, false, false);
    }
}

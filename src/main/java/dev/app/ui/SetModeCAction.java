package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.common.TripleModeConstants;
import dev.editor.actions.LevelPainter;

/**
 * Mask menu hook for 'None': turns the visibility mask off and clears the collision mask, then
 * redraws.
 */
final class SetModeCAction implements ActionListener {

    private EditorWindow owner;

    SetModeCAction(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // The visibility mask goes off here too, so choosing None leaves neither mask active for
        // the redraw.
        owner.setVisibilityMaskEnabled(false);
        owner.setColorMode(TripleModeConstants.FIRST);
        // One redraw after both settings; FIRST is the mode this hook uses to clear the collision
        // mask.
        LevelPainter.drawLevel(owner, false, false, false);
    }
}

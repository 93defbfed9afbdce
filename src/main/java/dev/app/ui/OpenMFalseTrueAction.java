/*
 * Relays a click to a new RepeatCloneAction with flags (false, true); among the clone-paste
 * buttons, the second flag is true for H and the first for minus.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.RepeatCloneAction;

/**
 * CloneH+ button: runs the PASTE_SELECTION_H_PLUS command.
 */
final class OpenMFalseTrueAction implements ActionListener {
    private final LevelToolsPanel owner;

    OpenMFalseTrueAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new RepeatCloneAction(owner.editor, false, true).actionPerformed(e);
    }
}

/*
 * Relays a click to a new RepeatCloneAction with flags (true, false); among the clone-paste
 * buttons, the first flag is true for minus and the second for H.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.RepeatCloneAction;

/**
 * CloneV- button: runs the PASTE_SELECTION_V_MINUS command.
 */
final class OpenMTrueFalseAction implements ActionListener {
    private final LevelToolsPanel owner;

    OpenMTrueFalseAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new RepeatCloneAction(owner.editor, true, false).actionPerformed(e);
    }
}

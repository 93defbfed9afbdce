/*
 * Forwards each CloneH- click to a new RepeatCloneAction for the owning tools panel's editor,
 * created with both boolean flags true, passing the event on unchanged.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.RepeatCloneAction;

/**
 * CloneH- button: runs the PASTE_SELECTION_H_MINUS command.
 */
final class CloneHMinusAction implements ActionListener {
    private final LevelToolsPanel owner;

    CloneHMinusAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new RepeatCloneAction(owner.editor, true, true).actionPerformed(e);
    }
}

package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.AlignSelectionAction;

/**
 * Left button: aligns the last selected entity left of the previous one.
 */
final class AlignLeftAction implements ActionListener {
    private final LevelToolsPanel owner;

    AlignLeftAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Code 2 gives Left. A fresh action is built on every click and reads owner.editor at that
        // moment.
        new AlignSelectionAction(owner.editor, 2).actionPerformed(e);
    }
}

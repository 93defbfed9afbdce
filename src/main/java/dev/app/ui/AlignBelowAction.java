package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.AlignSelectionAction;

/**
 * Below button: aligns the last selected entity below the previous one.
 */
final class AlignBelowAction implements ActionListener {
    private final LevelToolsPanel owner;

    AlignBelowAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Code 1 gives Below. The other Align buttons pass 0, 2 and 3 for Above, Left and Right.
        new AlignSelectionAction(owner.editor, 1).actionPerformed(e);
    }
}

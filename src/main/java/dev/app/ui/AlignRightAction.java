package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.AlignSelectionAction;

/**
 * Right button: aligns the last selected entity right of the previous one.
 */
final class AlignRightAction implements ActionListener {
    private final LevelToolsPanel owner;

    AlignRightAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Code 3 gives Right. The same action class with codes 0 to 2 handles the other
        // directions.
        new AlignSelectionAction(owner.editor, 3).actionPerformed(e);
    }
}

package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.AlignSelectionAction;

/**
 * Above button: aligns the last selected entity above the previous one.
 */
final class AlignAboveAction implements ActionListener {
    private final LevelToolsPanel owner;

    AlignAboveAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Code 0 gives Above here. A new AlignSelectionAction is built for each click, so none is
        // kept between clicks.
        new AlignSelectionAction(owner.editor, 0).actionPerformed(e);
    }
}

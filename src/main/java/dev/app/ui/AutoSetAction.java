package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.CenterSelectionAction;

/**
 * AutoSet button: centres the whole level, or the selected entities only.
 */
final class AutoSetAction implements ActionListener {
    private final LevelToolsPanel owner;

    AutoSetAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // A new CenterSelectionAction is built on every click, so no action object carries over
        // between clicks.
        new CenterSelectionAction(owner.editor).actionPerformed(e);
    }
}

/*
 * Relays a click to a new SelectPreviousUnselectedAction on the panel's editor with flag false,
 * matching how the Next button drives its own action.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.SelectPreviousUnselectedAction;

/**
 * Prev button: runs the SELECT_PREVIOUS_ENTITY command.
 */
final class PrevAction implements ActionListener {
    private final LevelToolsPanel owner;

    PrevAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new SelectPreviousUnselectedAction(owner.editor, false).actionPerformed(e);
    }
}

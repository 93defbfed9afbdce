/*
 * Relays a click to a new SelectNextUnselectedAction on the panel's editor with flag false, the
 * same value the Prev button passes to its own action.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.SelectNextUnselectedAction;

/**
 * Next button: runs the SELECT_NEXT_ENTITY command.
 */
final class NextAction implements ActionListener {
    private final LevelToolsPanel owner;

    NextAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new SelectNextUnselectedAction(owner.editor, false).actionPerformed(e);
    }
}

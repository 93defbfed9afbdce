/*
 * Relays a click to a new SelectRandomEntitiesAction built on the level tools panel's editor,
 * passing the original event through.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.SelectRandomEntitiesAction;

/**
 * Random button: runs the SELECT_RANDOM command.
 */
final class RandomAction implements ActionListener {
    private final LevelToolsPanel owner;

    RandomAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new SelectRandomEntitiesAction(owner.editor).actionPerformed(e);
    }
}

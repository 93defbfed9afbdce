/*
 * Relays a click to a new ShuffleEntitiesAction built on the level tools panel's editor, passing
 * the original click event through.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ShuffleEntitiesAction;

/**
 * Shuffle button: runs the SHUFFLE_SELECTION command.
 */
final class ShuffleAction implements ActionListener {
    private final LevelToolsPanel owner;

    ShuffleAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new ShuffleEntitiesAction(owner.editor).actionPerformed(e);
    }
}

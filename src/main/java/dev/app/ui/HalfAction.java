/*
 * Forwards each Half click to a new SelectHalfEntitiesAction for the owning tools panel's editor,
 * passing the event on unchanged; a fresh action is made per click.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.SelectHalfEntitiesAction;

/**
 * Half button: deselects half of the selected entities.
 */
final class HalfAction implements ActionListener {
    private final LevelToolsPanel owner;

    HalfAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new SelectHalfEntitiesAction(owner.editor).actionPerformed(e);
    }
}

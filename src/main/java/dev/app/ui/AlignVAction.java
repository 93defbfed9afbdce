/*
 * Forwards each AlignV click to a new AlignEntitiesAction, built for the owning tools panel's
 * editor with the argument 1, passing the event on unchanged.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.AlignEntitiesAction;

/**
 * AlignV button: aligns the selected entities vertically.
 */
final class AlignVAction implements ActionListener {
    private final LevelToolsPanel owner;

    AlignVAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new AlignEntitiesAction(owner.editor, 1).actionPerformed(e);
    }
}

/*
 * Relays a click to a new CloneEntitiesAction on the panel's editor with flag false; the Clone-
 * button's listener passes true to the same class.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.CloneEntitiesAction;

/**
 * Clone+ button: runs the CLONE_SELECTION_PLUS command.
 */
final class OpenKTrueAction implements ActionListener {
    private final LevelToolsPanel owner;

    OpenKTrueAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new CloneEntitiesAction(owner.editor, false).actionPerformed(e);
    }
}

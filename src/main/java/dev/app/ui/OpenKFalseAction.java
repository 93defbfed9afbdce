/*
 * Relays a click to a new AlignEntitiesAction on the panel's editor with the integer argument 0,
 * passing the click event through unchanged.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.AlignEntitiesAction;

/**
 * AlignH button: aligns the selected entities horizontally.
 */
final class OpenKFalseAction implements ActionListener {
    private final LevelToolsPanel owner;

    OpenKFalseAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new AlignEntitiesAction(owner.editor, 0).actionPerformed(e);
    }
}

/*
 * Relays a click to a new CenterViewAction built on the level tools panel's editor, passing the
 * original event through unchanged.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.CenterViewAction;

/**
 * GoCenter button: runs the CENTER_LEVEL command.
 */
final class OpenIAction implements ActionListener {
    private final LevelToolsPanel owner;

    OpenIAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new CenterViewAction(owner.editor).actionPerformed(e);
    }
}

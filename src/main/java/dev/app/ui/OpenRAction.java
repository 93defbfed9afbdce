/*
 * Relays a click to a new ScrollOffsetAction built on the level tools panel's editor, handing it
 * the original event unchanged.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ScrollOffsetAction;

/**
 * GoStart button: runs the GO_TO_LEVEL_START command.
 */
final class OpenRAction implements ActionListener {
    private final LevelToolsPanel owner;

    OpenRAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new ScrollOffsetAction(owner.editor).actionPerformed(e);
    }
}

/*
 * Relays a click on the level tools panel's button to a new SaveFavoriteAction bound to the
 * panel's editor, handing over the original event unchanged.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.SaveFavoriteAction;

/**
 * MakeFav. button: runs the MAKE_FAVORITE command.
 */
final class MakeFavAction implements ActionListener {
    private final LevelToolsPanel owner;

    MakeFavAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new SaveFavoriteAction(owner.editor).actionPerformed(e);
    }
}

package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ToggleNoOverwriteAction;

/**
 * Foreground box: runs the FOREGROUND command; the command toggles the box itself, so the click's own toggle
 * is undone first.
 */
final class ForegroundListener implements ActionListener {
    private final EntityTilesetPanel owner;

    ForegroundListener(EntityTilesetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // The click has already flipped the box and the command flips it again, so it is flipped
        // back first; without this a click would leave it unchanged.
        owner.getForegroundCheck().setSelected(!owner.getForegroundCheck().isSelected());
        new ToggleNoOverwriteAction(owner.editor).actionPerformed(e);
    }
}

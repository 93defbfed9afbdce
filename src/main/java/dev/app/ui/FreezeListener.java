package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ToggleSelectAllAction;

/**
 * Freeze box: runs the FREEZE command; the command toggles the box itself, so the click's own toggle
 * is undone first.
 */
final class FreezeListener implements ActionListener {
    private final EntityTilesetPanel owner;

    FreezeListener(EntityTilesetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // The click has already flipped the box and the command flips it again, so it is flipped
        // back first; otherwise a click changes nothing.
        owner.getFreezeCheck().setSelected(!owner.getFreezeCheck().isSelected());
        new ToggleSelectAllAction(owner.editor).actionPerformed(e);
    }
}

package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ToggleOptionAction2;

/**
 * Lock-selection box: runs the LOCK_SELECTION command; the command toggles the box itself, so the click's own toggle
 * is undone first.
 */
final class LockSelectionListener implements ActionListener {
    private final EntityTilesetPanel owner;

    LockSelectionListener(EntityTilesetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Puts the box back to its state before the click. Without this the box would be flipped
        // twice and end where it started.
        owner.getLockSelectionCheck().setSelected(!owner.getLockSelectionCheck().isSelected());
        new ToggleOptionAction2(owner.editor).actionPerformed(e);
    }
}

package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ToggleSelectedAction;

/**
 * Clear-selection box: runs the CLEAR_SELECTION command; the command toggles the box itself, so the click's own toggle
 * is undone first.
 */
final class ClearSelectionListener implements ActionListener {
    private final EntityTilesetPanel owner;

    ClearSelectionListener(EntityTilesetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Flip back first. Otherwise the command's own toggle would return the box to its state
        // before the click.
        owner.getClearSelectionCheck().setSelected(!owner.getClearSelectionCheck().isSelected());
        new ToggleSelectedAction(owner.editor).actionPerformed(e);
    }
}

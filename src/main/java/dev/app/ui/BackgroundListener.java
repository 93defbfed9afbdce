package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ToggleEntityFlagsAction;

/**
 * Background box: runs the BACKGROUND command; the command toggles the box itself, so the click's own toggle
 * is undone first.
 */
final class BackgroundListener implements ActionListener {
    private final EntityTilesetPanel owner;

    BackgroundListener(EntityTilesetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Without this flip, the box would change twice per click and end up where it started.
        owner.getBackgroundCheck().setSelected(!owner.getBackgroundCheck().isSelected());
        new ToggleEntityFlagsAction(owner.editor).actionPerformed(e);
    }
}

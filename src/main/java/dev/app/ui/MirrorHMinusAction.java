/*
 * Relays a click to a new MirrorSelectionAction on the panel's editor; of the four mirror buttons,
 * only this one passes true for both flags.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.MirrorSelectionAction;

/**
 * MirrorH- button: runs the MIRROR_SELECTION_HORIZONTAL_AXIS_MINUS command.
 */
final class MirrorHMinusAction implements ActionListener {
    private final LevelToolsPanel owner;

    MirrorHMinusAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new MirrorSelectionAction(owner.editor, true, true).actionPerformed(e);
    }
}

/*
 * Relays a click to a new MirrorSelectionAction on the panel's editor with flags (false, true);
 * across the mirror buttons, the second flag is true for the minus ones.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.MirrorSelectionAction;

/**
 * MirrorV- button: runs the MIRROR_SELECTION_VERTICAL_AXIS_MINUS command.
 */
final class MirrorVMinusAction implements ActionListener {
    private final LevelToolsPanel owner;

    MirrorVMinusAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new MirrorSelectionAction(owner.editor, false, true).actionPerformed(e);
    }
}

/*
 * Relays a click to a new MirrorSelectionAction on the panel's editor with flags (true, false);
 * the four mirror buttons differ only in this pair.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.MirrorSelectionAction;

/**
 * MirrorH+ button: runs the MIRROR_SELECTION_HORIZONTAL_AXIS_PLUS command.
 */
final class MirrorHPlusAction implements ActionListener {
    private final LevelToolsPanel owner;

    MirrorHPlusAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new MirrorSelectionAction(owner.editor, true, false).actionPerformed(e);
    }
}

/*
 * Relays a click to a new MirrorSelectionAction on the panel's editor with flags (false, false);
 * across the mirror buttons, the first flag is true for the horizontal ones.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.MirrorSelectionAction;

/**
 * MirrorV+ button: runs the MIRROR_SELECTION_VERTICAL_AXIS_PLUS command.
 */
final class MirrorVPlusAction implements ActionListener {
    private final LevelToolsPanel owner;

    MirrorVPlusAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new MirrorSelectionAction(owner.editor, false, false).actionPerformed(e);
    }
}

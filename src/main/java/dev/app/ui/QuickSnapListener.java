/*
 * Relays a click to a new ToggleAllSkillsAction built on the tileset panel's editor, passing the
 * click event through unchanged.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ToggleAllSkillsAction;

/**
 * Quick-snap button: runs the QUICK_SNAP_2_X_2 command.
 */
final class QuickSnapListener implements ActionListener {
    private final EntityTilesetPanel owner;

    QuickSnapListener(EntityTilesetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new ToggleAllSkillsAction(owner.editor).actionPerformed(e);
    }
}

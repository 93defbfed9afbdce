package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.SelectEntitiesFromToAction;

/**
 * Specific button: selects the entities whose insert ID lies in the min/max range.
 */
final class SpecificAction implements ActionListener {
    private final LevelToolsPanel owner;

    SpecificAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // The min/max range is not passed here; the command gets only the editor and the click
        // event.
        new SelectEntitiesFromToAction(owner.editor).actionPerformed(e);
    }
}

package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.SwitchModeAction;

/**
 * Menu hook that runs a fresh SwitchModeAction on each click, passing no event through.
 */
final class VisibilityMaskListener implements ActionListener {

    private EditorWindow owner;

    VisibilityMaskListener(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // The click's own event is not passed on: the action gets null, not ae.
        new SwitchModeAction(owner).actionPerformed(null);
    }
}

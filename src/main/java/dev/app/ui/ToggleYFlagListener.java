/*
 * Builds a ToggleYFlagAction for the owner window on every action and runs it, discarding the
 * received event.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleYFlagListener implements ActionListener {
    
    private EditorWindow owner;
    ToggleYFlagListener(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        new dev.editor.actions.ToggleYFlagAction(owner).actionPerformed(null);
    }
}

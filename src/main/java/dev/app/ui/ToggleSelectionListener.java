/*
 * Creates a new ToggleSelectionAction for the owner window on each action and runs it with a null
 * event.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleSelectionListener implements ActionListener {
    
    private EditorWindow owner;
    ToggleSelectionListener(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        new dev.editor.actions.ToggleSelectionAction(owner).actionPerformed(null);
    }
}

/*
 * Builds a ToggleOptionTwoAction for the owner window on every action and runs it with a null
 * event.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleOptionTwoListener implements ActionListener {
    
    private EditorWindow owner;
    ToggleOptionTwoListener(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        new dev.editor.actions.ToggleOptionTwoAction(owner).actionPerformed(null);
    }
}

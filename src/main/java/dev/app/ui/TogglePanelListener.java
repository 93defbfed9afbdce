/*
 * Builds a TogglePanelAction for the owner window on every action and runs it with a null event.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TogglePanelListener implements ActionListener {
    
    private EditorWindow owner;
    TogglePanelListener(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        new dev.editor.actions.TogglePanelAction(owner).actionPerformed( null );
    }
}

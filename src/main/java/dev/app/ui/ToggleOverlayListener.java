/*
 * Creates a new ToggleOverlayAction for the owner window on each action and runs it, passing null
 * instead of the event.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleOverlayListener implements ActionListener {
    
    private EditorWindow owner;
    ToggleOverlayListener(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        
        new dev.editor.actions.ToggleOverlayAction(owner).actionPerformed( null );
    }
}

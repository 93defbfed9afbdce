/*
 * Passes the received event straight to a new ExitAction for the owner window, whereas most
 * sibling listeners pass null.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitListener implements ActionListener {
    
    private EditorWindow owner;

    ExitListener(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        
        new dev.editor.actions.ExitAction(owner).actionPerformed( ae );
    }
}

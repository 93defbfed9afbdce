/*
 * Each action creates a fresh RedoAction bound to the owner window and runs it, discarding the
 * received event.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RedoListener implements ActionListener {
    
    private EditorWindow owner;
    RedoListener(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        
        new dev.editor.actions.RedoAction(owner).actionPerformed( null );
    }
}

/*
 * Each action creates a fresh UndoAction bound to the owner window and runs it, discarding the
 * received event.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UndoListener implements ActionListener {
    
    private EditorWindow owner;
    UndoListener(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        
        new dev.editor.actions.UndoAction(owner).actionPerformed( null );
    }
}

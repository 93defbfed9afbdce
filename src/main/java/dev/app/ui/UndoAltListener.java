/*
 * Builds an UndoAction for the owner window and runs it with a null event, exactly as UndoListener
 * does.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UndoAltListener implements ActionListener {
    
    private EditorWindow owner;
    UndoAltListener(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        
        new dev.editor.actions.UndoAction(owner).actionPerformed( null );
    }
}

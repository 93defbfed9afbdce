/*
 * Builds a RedoAction for the owner window and runs it with a null event, exactly as RedoListener
 * does.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RedoAltListener implements ActionListener {
    
    private EditorWindow owner;
    RedoAltListener(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        
        new dev.editor.actions.RedoAction(owner).actionPerformed( null );
    }
}

/*
 * Each action builds a LockTerrainAction for the owner window and runs it with a null event rather
 * than the received one.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LockTerrainListener implements ActionListener {
    
    private EditorWindow owner;
    LockTerrainListener(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        
        new dev.editor.actions.LockTerrainAction(owner).actionPerformed( null );
    }
}

/*
 * Forwards a menu action to a new AddSteelBehindTerrainAction for the owner window, passing null
 * and false; the received event itself is not used.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddSteelBehindTerrainListener implements ActionListener {
    
    private EditorWindow owner;
    AddSteelBehindTerrainListener(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        new dev.editor.actions.AddSteelBehindTerrainAction(owner).addSteelBehindTerrain( null, false);
    }
}

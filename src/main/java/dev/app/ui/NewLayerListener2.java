/*
 * Runs QuickSlotAction on the context's slots at index 2 with the first flag true; it matches
 * listeners 0 and 1 apart from the index.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewLayerListener2 implements ActionListener {
    
    private EditorWindow owner;
    
    NewLayerListener2(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        new dev.editor.actions.QuickSlotAction(owner, true, owner.getEditorContext().getSlots() , 2, true).actionPerformed(null);
    }
}

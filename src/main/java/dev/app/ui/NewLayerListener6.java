/*
 * Runs QuickSlotAction on the context's slots at index 2 with the first flag false, mirroring
 * NewLayerListener2 with that flag flipped.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewLayerListener6 implements ActionListener {
    
    private EditorWindow owner;
    
    NewLayerListener6(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        new dev.editor.actions.QuickSlotAction(owner, false, owner.getEditorContext().getSlots() , 2, true).actionPerformed(null);
    }
}

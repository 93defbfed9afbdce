/*
 * Runs QuickSlotAction on the context's slots at index 1 with the first flag false, mirroring
 * NewLayerListener1 with that flag flipped.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewLayerListener5 implements ActionListener {
    
    private EditorWindow owner;
    
    NewLayerListener5(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        new dev.editor.actions.QuickSlotAction(owner, false, owner.getEditorContext().getSlots() , 1, true).actionPerformed(null);
    }
}

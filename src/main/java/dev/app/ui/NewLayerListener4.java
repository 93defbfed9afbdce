/*
 * Runs QuickSlotAction on the context's slots at index 0 with the first flag false, mirroring
 * NewLayerListener0 with that flag flipped.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewLayerListener4 implements ActionListener {
    
    private EditorWindow owner;
    
    NewLayerListener4(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        new dev.editor.actions.QuickSlotAction(owner, false, owner.getEditorContext().getSlots() , 0, true).actionPerformed(null);
    }
}

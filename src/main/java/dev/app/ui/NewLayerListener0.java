/*
 * Runs a new QuickSlotAction over the editor context's slots with index 0 and the first flag true,
 * passing a null event.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewLayerListener0 implements ActionListener {
    
    private EditorWindow owner;
    
    NewLayerListener0(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        new dev.editor.actions.QuickSlotAction(owner, true, owner.getEditorContext().getSlots() , 0, true).actionPerformed(null);
    }
}

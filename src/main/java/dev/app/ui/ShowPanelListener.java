/*
 * Always clears the object table first, then rebuilds it only when the list toggle checkbox is
 * selected. Finally it shows or hides the table to match that checkbox.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowPanelListener implements ActionListener {
    
    private EditorWindow owner;
    ShowPanelListener(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        dev.editor.actions.ResetEditorAction.clearTable( owner );
        
        if( owner.tilesetController.getListToggleCheck().isSelected() )  {
            dev.editor.actions.ObjectActions.rebuildObjectTable( owner );
        }
        
        // The checkbox state is read again after the rebuild and written back unchanged, so the
        // table's visibility follows it.
        final boolean visible = owner.tilesetController.getListToggleCheck().isSelected();
        owner.tilesetController.getTable().setVisible( visible );
        owner.tilesetController.getListToggleCheck().setSelected( visible );
    }
}

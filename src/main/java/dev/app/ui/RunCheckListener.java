/*
 * Redraws the level with the first drawLevel flag true. Before that, if the keep-lists checkbox is
 * not selected, it clears lists through a ResetEditorAction.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RunCheckListener implements ActionListener {
    
    private EditorWindow owner;
    RunCheckListener(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // Clearing comes before drawLevel, so the redraw already sees the cleared lists.
        if( !owner.keepListsCheckBox.isSelected() ) {
            new dev.editor.actions.ResetEditorAction( owner, false, true ).clearLists();
        }
        dev.editor.actions.LevelPainter.drawLevel( owner, true, false, false );
    }
}

/*
 * When the realtime selection item is checked, also checks the steel-over-terrain item and sets
 * the brush size to PairSortConstants.SECOND. In every case it then redraws the level with all
 * three flags false.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SyncSelectionListener implements ActionListener {
    
    private EditorWindow owner;
    SyncSelectionListener(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
            if( owner.getRealtimeSelectionItem().isSelected() ) {
                owner.getSteelOverTerrainItem().setSelected( true );
                owner.setBrushSize( dev.common.PairSortConstants.SECOND );
                owner.getSteelOverTerrainItem().setSelected(true);
            }
            dev.editor.actions.LevelPainter.drawLevel(owner, false, false, false );
    }
}

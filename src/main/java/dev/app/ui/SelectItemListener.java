/*
 * Sets the terrain load mode from the clicked radio menu item, then saves the level with both save
 * flags true.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButtonMenuItem;

final class SelectItemListener implements ActionListener {
    
    private EditorWindow owner;
    
    SelectItemListener(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // The item's text must match a TerrainLoadMode constant name exactly, or valueOf throws
        // IllegalArgumentException. A source that is not a JRadioButtonMenuItem throws
        // ClassCastException.
        owner.setTerrainLoadMode(dev.common.TerrainLoadMode.valueOf( ( (JRadioButtonMenuItem) ae.getSource() ).getText() ) );
        new dev.editor.actions.SaveLevelAction(owner).save(true, true);
    }
}

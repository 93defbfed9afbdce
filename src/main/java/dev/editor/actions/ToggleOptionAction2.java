package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

public final class ToggleOptionAction2 extends BaseAction {
    
    public ToggleOptionAction2(EditorWindow context) {
        super(context);
    }

    /**
     * Toggles the option of the grid targets panel and repaints the level
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        
        // ensure edits are enabled (exit if not): if true, continue
        if (this.isEditAllowed(e)) {            
            
            // Sets the option to the opposite of the checkbox's current state.
            this.gridTargets.setLockSelectionCheck(!this.gridTargets.getLockSelectionCheck().isSelected()); // toggle
            
            LevelPainter.drawLevel(this.context, true,false,false);
        }
    }    
    
}

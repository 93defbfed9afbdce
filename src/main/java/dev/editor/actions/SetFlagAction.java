package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;
import java.util.List;

import dev.editor.model.EntityInLevel;

/**
 * An Action that sets or clears the confirmed flag of all currently selected entities in a level
 */
public final class SetFlagAction extends BaseAction {
        
    private boolean enabled=false;
    
    public SetFlagAction(EditorWindow context,boolean enabled) {
        super(context);
        this.enabled=enabled;
    }

    /**
     * Applies the flag to the selected entities and repaints the level
     */
    @Override
    public final void actionPerformed(ActionEvent e) {

        // ensure edits are enabled (exit if not): if true, continue
        if (this.isEditAllowed(e)) {
        
            // scroll through all entities and update selected entities
            for (EntityInLevel entity : (List<EntityInLevel>) context.getEditorContext().getModel().getEntitiesInLevel()) {

                // Only entities flagged by isSelected2 change; the same boolean given at
                // construction is applied to each.
                if (entity.isSelected2()) entity.setConfirmed(enabled);
                
            }

            // Repaints after all flags change so the update shows in one redraw.
            LevelPainter.drawLevel(this.context, false,true,true);
        }
    }
    
}

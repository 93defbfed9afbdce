/*
 * Flips the freeze check box on the grid panel and then sets the lock state of each selected
 * entity to the box's new state, so pressing it again unlocks them. Entities that are not selected
 * keep their lock state, and the level is repainted afterwards.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.editor.model.EntityInLevel;

import java.awt.event.ActionEvent;
import java.util.List;

/**
 * toggles the toolbar button and applies its new state to the selected entities
 */
public final class ToggleSelectAllAction extends BaseAction {

    public ToggleSelectAllAction(EditorWindow context) {
        super(context);
    }

    public final void actionPerformed(ActionEvent e) {
        if (!isEditAllowed(e)) {
            return;
        }

        // The box is flipped before it is read, so selected entities get the new state and not the
        // old one.
        gridTargets.getFreezeCheck().setSelected(!gridTargets.getFreezeCheck().isSelected());
        boolean selectAll = gridTargets.getFreezeCheck().isSelected();
        List<EntityInLevel> entities = context.getEditorContext().getModel().getEntitiesInLevel();
        for (EntityInLevel entity : entities) {
            if (entity.isSelected2()) {
                entity.setLocked(selectAll);
            }
        }

        LevelPainter.drawLevel(context, false, true, true);
    }
}

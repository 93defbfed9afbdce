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

        // Flips the toolbar button, then uses its new state.
        Toolbar.getSelectAllButton().setSelected(!Toolbar.getSelectAllButton().isSelected());
        boolean selectAll = Toolbar.getSelectAllButton().isSelected();
        List<EntityInLevel> entities = context.getLevelContainer().getLevel().getEntities();
        for (EntityInLevel entity : entities) {
            if (entity.isSelected2()) {
                // Despite the name, this sets the lock state of selected entities, not their
                // selection.
                entity.setLocked(selectAll);
            }
        }

        LevelPainter.drawLevel(context, false, true, true);
    }
}

/*
 * Makes one copy of each selected entity at its own position through CloneEntitiesAction, without
 * committing the sources. It then sets the eraser flag on every entity that was selected before
 * the copy. The list of originals is built first, so the flag goes only to those originals and not
 * to the copies.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.editor.model.EntityInLevel;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

/**
 * Clone ALL selected entities once, in place, then flag the originals
 */
public final class DuplicateSelectionAction extends BaseAction {

    public DuplicateSelectionAction(EditorWindow context) {
        super(context);
    }

    public final void actionPerformed(ActionEvent e) {
        if (!isEditAllowed(e)) {
            return;
        }

        ArrayList<EntityInLevel> selected = new ArrayList<>();
        for (EntityInLevel entity : selectedEntities) {
            if (entity != null && entity.isSelected2()) {
                selected.add(entity);
            }
        }

        CloneEntitiesAction cloneAction = new CloneEntitiesAction(context, false);
        cloneAction.cloneEntities(1, 0, 0);

        for (EntityInLevel entity : selected) {
            entity.setEraser(true);
        }
        selected.clear();
    }
}

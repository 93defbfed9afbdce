package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.editor.model.EntityInLevel;

import java.awt.event.ActionEvent;
import java.util.List;

/**
 * delete the selected, unlocked entities
 */
public final class DeleteSelectionAction extends BaseAction {

    // if enabled, refresh the view once the operation has completed
    private boolean refreshView;
    // if enabled, remove the deleted entities from the layers too
    private boolean removeFromLayers;
    // passed on to recordEdit()
    private boolean recordUndo;

    public DeleteSelectionAction(EditorWindow context, boolean hideGroupedEntities, boolean refreshView, boolean recordUndo) {
        super(context);
        this.removeFromLayers = hideGroupedEntities;
        this.refreshView = refreshView;
        this.recordUndo = recordUndo;
    }

    public final void actionPerformed(ActionEvent e) {
        if (!isEditAllowed(e)) {
            return;
        }

        // Walks backwards so removing index i does not skip the entries that are still to be
        // visited.
        int max = selectedEntities.size() - 1;
        if (max < 0) {
            return;
        }

        for (int i = max; i >= 0; i--) {
            EntityInLevel entity = selectedEntities.get(i);
            if (System.getProperty("debugmode").equals("true")) {
                System.out.println("#" + entity.getInsertIndex() + ", isSelected:" + entity.isSelected2());
            }
            // run deletion on SELECTED and UNLOCKED entity...
            if (entity.isSelected2() && !entity.isLocked()) {
                selectedEntities.remove(i);

                // quick reference the insertion index of the 'to be removed' entity
                int targetIndex = entity.getInsertIndex();

                // shift the insertion index of the following entities down by one
                for (int i2 = i; i2 < selectedEntities.size(); i2++) {
                    EntityInLevel entity2 = selectedEntities.get(i2);
                    entity2.setInsertIndex(entity2.getInsertIndex() - 1);
                }

                if (removeFromLayers) {
                    // erase the 'to be deleted' entity from all four layers...
                    for (int l = 0; l < 4; l++) {
                        List<EntityInLevel> layer = document.getSelectionSlots().get(l);
                        // process the erasing by COUNTING forwards:
                        for (int k = 0; k < layer.size(); k++) {
                            EntityInLevel obj = (EntityInLevel) layer.get(k);
                            if (obj.getInsertIndex() == targetIndex) {
                                layer.remove(obj);
                            }
                        }
                        // update insertion index for each item AFTER the 'just deleted' item...
                        for (int k = 0; k < layer.size(); k++) {
                            EntityInLevel obj = (EntityInLevel) layer.get(k);
                            if (obj.getInsertIndex() > targetIndex) {
                                obj.setInsertIndex(obj.getInsertIndex() - 1);
                            }
                        }
                    }
                }
            }
        }
        // Undo is recorded even when nothing was deleted, as long as the list was non-empty.
        recordEdit("DELETESELECTION", recordUndo);
        if (refreshView) {
            LevelPainter.drawLevel(context, false, true, true);
        }
    }
}

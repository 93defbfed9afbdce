/*
 * Turns the selected Terrain entities into steel-enabled tiles, enables the tileset entries that
 * share their kind, and then deletes the selection. The kinds go into a set, so each kind is
 * matched against the tileset only once, however many selected tiles share it. Selected entities
 * of other categories are not flagged, but the delete at the end still removes them if they are
 * unlocked.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.ItemCategory;
import dev.editor.model.EntityInLevel;
import dev.editor.model.TileEntity;

import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TERRAIN: lock selected terrain tile(s)
 */
public final class LockTerrainAction extends BaseAction {

    public LockTerrainAction(EditorWindow context) {
        super(context);
    }

    public final void actionPerformed(ActionEvent e) {
        if (!isEditAllowed(e)) {
            return;
        }

        List<TileEntity> tileEntities = context.getEditorContext().getModel().getEntitiesInTileset();
        List<EntityInLevel> entities = context.getEditorContext().getModel().getEntitiesInLevel();
        Set<Integer> tilesToBeUpdated = new HashSet<>();
        for (EntityInLevel entity : entities) {
            if (entity.isSelected2()) {
                if (entity.getTerrain() == ItemCategory.Terrain) {
                    // The flags are set on the level entity before the delete removes it from the
                    // selection.
                    entity.setSteelEnabledTerrain(true);
                    
                    entity.setEnabled2(true);
                    
                    tilesToBeUpdated.add(entity.getKind());
                }
            }
        }
        for (Integer i : tilesToBeUpdated) {
            for (TileEntity entity : tileEntities) {
                // Only Terrain entries in the tileset are enabled; entries of other categories
                // with the same kind number are left alone.
                if (entity.getKind() == i && entity.getTerrain() == ItemCategory.Terrain) {
                    // set enabled flag:
                    entity.setEnabled2(true);
                }
            }
        }
        tilesToBeUpdated.clear();

        // finally run the delete-selection action:
        BaseAction action = new DeleteSelectionAction(context, true, true, true);
        // The original event is passed on, so the delete makes the same edit-allowed check.
        action.actionPerformed(e);
    }
}

/*
 * Places a steel entity under each selected terrain entity of the level. It takes the first steel
 * entry of the tileset, or does nothing if there is none. It collects the selected terrain,
 * disables each one and marks it steel-enabled. For each one it creates a steel entity with the
 * terrain's display size and position, commits it, appends it to the level list and adds it to the
 * spawn group indexed by the terrain's spawning id. The level is redrawn once at the end.
 */
package dev.editor.actions;

import dev.common.ItemCategory;
import dev.editor.model.EntityInLevel;
import dev.editor.model.TileEntity;
import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class AddSteelBehindTerrainAction extends BaseAction {

    public AddSteelBehindTerrainAction(EditorWindow context) {
        super(context);
    }

    public final void addSteelBehindTerrain(ActionEvent e, boolean markError) {
        if (isEditAllowed(null) == false) {
            return;
        }

        List levelEntities = context.getEditorContext().getModel().getEntitiesInLevel();

        TileEntity srcSteelInTileset = null;
        int nbTileEntitiesInTileset = context.getEditorContext().getModel().getEntitiesInTileset().size();

        // Find the first steel entity of the tileset
        for (int i = 0; (i < nbTileEntitiesInTileset) && (srcSteelInTileset == null); i++) {
            srcSteelInTileset = (TileEntity) context.getEditorContext().getModel().getEntitiesInTileset().get(i);
            if (srcSteelInTileset.getTerrain() != ItemCategory.Steel) {
                srcSteelInTileset = null;
            }
        }

        if (srcSteelInTileset == null) {
            return;
        }

        // Terrain is gathered first and steel added in a second loop, so levelEntities does not
        // change while the for-each walks it.
        List<EntityInLevel> terrainList = new ArrayList<EntityInLevel>();

        // Collect the selected terrain entities
        for (Object obj : levelEntities) {
            EntityInLevel currentEntity = (EntityInLevel) obj;
            if (currentEntity.isSelected2() == true && currentEntity.getTerrain() == ItemCategory.Terrain) {
                currentEntity.setEnabled2(false);
                // Set it aside in the terrain list
                terrainList.add(currentEntity);
                currentEntity.setSteelEnabledTerrain(true);
            }
        }

        for (Object terrain : terrainList) {
            EntityInLevel terrainEntityInLevel = (EntityInLevel) terrain;

            final EntityInLevel entityInLevel2 = new EntityInLevel(
                    context, -1, false,
                    srcSteelInTileset.getKind(), srcSteelInTileset.getFrame(),
                    context.getEditorContext().getModel().getLevelTilesetName() + "om_0", ItemCategory.Steel, srcSteelInTileset.getImage2(),
                    srcSteelInTileset.getIcon(),
                    terrainEntityInLevel.getDisplaySize(), false, SelectionHelper.getLastObjectId(context) + 1,
                    terrainEntityInLevel.getPosition(), -1, -1, -1, -1, "N/A_#7"/* caption */, -1, -1, -1, -1, null, null, null, null, null, null, null, null, terrainEntityInLevel.isConfirmed());

            commitEntityEdit(entityInLevel2, false);

            // The steel goes straight into the level list and does not join selectedEntities.
            levelEntities.add(entityInLevel2);

            // Add the steel to the group numbered by the terrain's spawning id
            int groupNumber = terrainEntityInLevel.getSpawningId();
            // Appends blank sets until index groupNumber exists, so the get below finds a set for
            // this terrain's group.
            if (groupNumber >= context.getEditorContext().getSpawnGroups().size()) {
                for (int i = 0; i <= groupNumber; i++) {
                    if ((i >= context.getEditorContext().getSpawnGroups().size())
                            || (context.getEditorContext().getSpawnGroups().get(i) == null)) {
                        HashSet<Integer> blankGroup = new HashSet<Integer>();
                        context.getEditorContext().getSpawnGroups().add(blankGroup);
                    }
                }
            }

            HashSet<Integer> allGroupEntities = (HashSet<Integer>) context.getEditorContext().getSpawnGroups()
                    .get(groupNumber);

            allGroupEntities.add(entityInLevel2.getSpawningId());

        }

        terrainList.clear();

        // Draw/update level
        LevelPainter.drawLevel(context, false, true, true);
    }
}

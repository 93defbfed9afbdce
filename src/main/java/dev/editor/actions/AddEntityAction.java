/*
 * Adds entities to the edited level from a tileset entry, from a saved favorite group, or as a
 * copy of an existing level entity. actionPerformed checks edit permission and calls
 * addEntityToLevel2, which reads the selected list row and the category box, then routes to
 * addFavorite2 or addNonFavorite2; these end in addEntityFromLevel or addEntityFromTileset. Both
 * of those check the per-category limit in canAddEntity, commit the new entity and add it to
 * selectedEntities. When auto-steel is on they also place a matching steel entity under it and
 * register that steel in a spawn group. They then switch the view mode, mirror the entity's flags
 * into the side panel, record the edit and, if asked, redraw. In group mode with two selected
 * entities, a newly added tileset entity is then centered in the gap between them.
 */
package dev.editor.actions;

import dev.common.EditMode;
import dev.common.ItemCategory;
import dev.common.PairModeConstants;
import dev.common.TerrainLoadMode;
import dev.editor.model.EntityInLevel;
import dev.editor.model.Favorite;
import dev.editor.model.TileEntity;
import dev.app.ui.EditorWindow;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

import javax.swing.JOptionPane;

/**
 * Add an entity to the level
 */
public final class AddEntityAction extends BaseAction {

    public AddEntityAction(EditorWindow context) {
        super(context);
        if (System.getProperty("debugmode").equals("true")) {
            System.out.println("\nDEBUG_ActionAddEntityToLevel");
        }
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        if (isEditAllowed(e) == false) {
            return;
        }

        // The action event path always passes false, so centering between two selected entities
        // only happens when addEntityToLevel2 is called directly with true.
        addEntityToLevel2(false);
    }

    /**
     * Adds the entry chosen in the entity list and returns without change when no row is selected
     * (index -1). The two group entities are read before the selection is cleared further down,
     * because they are still needed afterwards.
     */
    public final void addEntityToLevel2(boolean groupMode) {
        if (System.getProperty("debugmode").equals("true")) {
            System.out.println("DEBUG_addEntityToLevel()");
        }

        EntityInLevel srcEntityInLevel1 = null;
        EntityInLevel srcEntityInLevel2 = null;

        int indexOfSelectedTile = -1;

        indexOfSelectedTile = context.entityView.getEntityList().getSelectedIndex();
        if (indexOfSelectedTile < 0) {
            return;
        }

        // The pair is read only when exactly two entities are selected; with any other count both
        // source references stay null and the centering step below is skipped.
        if (groupMode && (context.getSelectedCount() == 2)) {
            // Order the two selected entities from left to right
            if (context.getSelectionStart().getPosition().x < context.getSelectionEnd().getPosition().x) {
                srcEntityInLevel1 = context.getSelectionStart();
                srcEntityInLevel2 = context.getSelectionEnd();
            } else {
                srcEntityInLevel1 = context.getSelectionEnd();
                srcEntityInLevel2 = context.getSelectionStart();
            }
        }

        if (System.getProperty("debugmode").equals("true")) {
            System.out.println("DEBUG_addEntityToLevel(): indexOfSelectedTile=" + indexOfSelectedTile);
        }

        context.setSelectedTileIndex(indexOfSelectedTile);

        EntityInLevel addedEntityInLevel = null;

        if (System.getProperty("debugmode").equals("true")) {
            System.out.println("DEBUG_addEntityToLevel(): deselectAllEntities()");
        }

        // Clears the level selection before adding; the two group entities were captured above so
        // this does not lose them.
        new SelectEntityAction(context).setEntitiesSelected(false, PairModeConstants.SECOND, 0, false, false);

        // The category box decides the source: the Favorite category indexes the history list, any
        // other category indexes the tileset.
        String selectedCategoryStr = gridTargets.getEntityTypeBox().getSelectedItem().toString();
        if (selectedCategoryStr.equals(ItemCategory.Favorite.toString())) {
            addFavorite2(indexOfSelectedTile);
        } else { // Other than favorites
            addedEntityInLevel = addNonFavorite2(indexOfSelectedTile);

            // Centering applies only to tileset additions, and only when the add succeeded; a
            // refusal from canAddEntity or a missing tileset entry leaves addedEntityInLevel null.
            if (groupMode && (srcEntityInLevel1 != null) && (srcEntityInLevel2 != null)
                    && (addedEntityInLevel != null)) {
                // Center the added entity horizontally in the gap between the two entities
                int sumWidthsExceptAdded = srcEntityInLevel1.getPosition().x + srcEntityInLevel1.getSize().width;
                int spaceBetweenBlocks = srcEntityInLevel2.getPosition().x - sumWidthsExceptAdded;
                // Take away the width of the added entity
                spaceBetweenBlocks -= addedEntityInLevel.getSize().width;
                final int newX = sumWidthsExceptAdded + (spaceBetweenBlocks / 2);

                // Only a positive x triggers repositioning; otherwise the entity keeps the
                // view-center cell chosen in addNonFavorite2 and no second edit is recorded.
                if (newX > 0) {
                    // Center the added entity vertically in the gap between the two entities
                    int maxHeightOfBlock1OrBlock2 = 0;
                    int topOfBlock1orBlock2 = 0;
                    int bottomOfBlock1orBlock2 = 0;
                    // The entity with the smaller y is treated as the upper one, and the gap runs
                    // from its bottom edge to the other's top edge. Example: upper at y=0 with
                    // height 10, lower at y=50, added height 20: the gap is 50-10=40, minus 20
                    // leaves 20, so y = 10 + 20/2 = 20.
                    if (srcEntityInLevel1.getPosition().y < srcEntityInLevel2.getPosition().y) {
                        topOfBlock1orBlock2 = srcEntityInLevel1.getPosition().y + srcEntityInLevel1.getSize().height;
                        bottomOfBlock1orBlock2 = srcEntityInLevel2.getPosition().y;
                    } else {
                        topOfBlock1orBlock2 = srcEntityInLevel2.getPosition().y + srcEntityInLevel2.getSize().height;
                        bottomOfBlock1orBlock2 = srcEntityInLevel1.getPosition().y;
                    }
                    maxHeightOfBlock1OrBlock2 = bottomOfBlock1orBlock2 - topOfBlock1orBlock2;
                    // Take away the height of the added entity
                    maxHeightOfBlock1OrBlock2 -= addedEntityInLevel.getSize().height;
                    maxHeightOfBlock1OrBlock2 = topOfBlock1orBlock2 + (maxHeightOfBlock1OrBlock2 / 2);

                    // addEntityFromTileset has already recorded an edit and filled the side panel,
                    // so the panel is refilled here and a second edit is recorded for the moved
                    // position before the redraw.
                    addedEntityInLevel.adjustPosition(context, addedEntityInLevel.getTerrain(),
                            new Point(newX, maxHeightOfBlock1OrBlock2));

                    applyEntityToEditor(addedEntityInLevel);

                    recordEdit("ADDENTITYFROMTILESETTOLEVEL_1", true);

                    LevelPainter.drawLevel(context, false, true, true);
                }
            }
        }
    }

    /**
     * Writes the entity's lock, layer, inversion, eraser, overwrite, terrain-only, one-way and
     * steel flags into the side panel checkboxes. Rotation goes into the rotation field as text,
     * and shrink is selected in the shrink box by its string form.
     */
    private void applyEntityToEditor(EntityInLevel addedEntityInLevel) {// Copy these values to the editor
        context.sidePanel.getFreezeCheck().setSelected(addedEntityInLevel.isLocked());
        context.sidePanel.getBackgroundCheck()
                .setSelected(addedEntityInLevel.isBackground());
        context.sidePanel.getForegroundCheck()
                .setSelected(addedEntityInLevel.isForeground());
        context.sidePanel.getRotationField()
                .setText("" + addedEntityInLevel.getRotationAngle());
        context.sidePanel.getShrinkBox()
                .setSelectedItem("" + addedEntityInLevel.getShrink());
        context.sidePanel.getInvertLeftRightCheck()
                .setSelected(addedEntityInLevel.isLeftRightInverted());
        context.sidePanel.getInvertUpDownCheck()
                .setSelected(addedEntityInLevel.isUpDownInverted());
        context.sidePanel.getEraserCheck()
                .setSelected(addedEntityInLevel.isEraser());
        context.sidePanel.getDrawLastCheck()
                .setSelected(addedEntityInLevel.isObjectDrawnAfterErasers());
        context.sidePanel.getNoOverwriteCheck()
                .setSelected(addedEntityInLevel.isNoOverwrite());
        context.sidePanel.getOnlyOnTerrainCheck()
                .setSelected(addedEntityInLevel.isOnlyOnTerrain());
        context.sidePanel.getOneWayEnabledCheck()
                .setSelected(addedEntityInLevel.isOneWayEnabledTerrain());
        context.sidePanel.getSteelCheck()
                .setSelected(addedEntityInLevel.isSteelEnabledTerrain());
    }

    /**
     * Pastes every entity of the favorite stored at the given history index, each offset by its
     * own stored position from a common anchor. An index at or past the end of the history list,
     * or a null entry, adds nothing.
     */
    private void addFavorite2(int indexOfSelectedTile) {
        System.out.println("   --- DEBUG_addEntityToLevel().addFavorite(): find Favorite in favorite list /// indexOfSelectedTile="
                + indexOfSelectedTile + ", listOfFavorites.size()=" + history.size());

        if (indexOfSelectedTile >= history.size()) {
            return;
        }

        Favorite srcFavoriteInLevel = null;
        // Find the Favorite in the Favorite list
        srcFavoriteInLevel = (Favorite) history.get(indexOfSelectedTile);

        ArrayList<EntityInLevel> favoriteEntities = null;
        EntityInLevel favoriteEntityInLevel = null;

        if (srcFavoriteInLevel == null) {
            return;
        }

        // A favorite at least half as wide as the scroll pane takes its x anchor from the
        // horizontal scroll offset instead of the view center, and likewise for height and y.
        // Example: with an 800-pixel pane, halfWidth is 400, so a favorite 450 wide is anchored at
        // the viewport's current left scroll value.
        final int halfWidth = entityTable.getScrollPane().getWidth() / 2;
        final int halfHeight = entityTable.getScrollPane().getHeight() / 2;

        final boolean widthTooBig = (srcFavoriteInLevel.getDimension().width >= halfWidth);
        final boolean heightTooBig = (srcFavoriteInLevel.getDimension().height >= halfHeight);

        favoriteEntities = srcFavoriteInLevel.getEntities();
        // Add each entity in the list
        int nbEntitiesInCurrentFavorite = favoriteEntities.size();

        System.out.println(
                "   --- DEBUG_addEntityToLevel().addFavorite(): nbEntitiesInCurrentFavorite=" + nbEntitiesInCurrentFavorite);

        for (int favoriteIndex = 0; favoriteIndex < nbEntitiesInCurrentFavorite; favoriteIndex++) {
            favoriteEntityInLevel = (EntityInLevel) favoriteEntities.get(favoriteIndex);
            // The anchor is recomputed for each entity, and that entity's stored position is then
            // added to it, so positions inside the favorite stay relative to a single anchor.
            Point viewCenterCell = SelectionHelper.getViewCenterCell(context);

            if (widthTooBig) {
                viewCenterCell.x = entityTable.getScrollPane().getHorizontalScrollBar().getValue();
            }

            if (heightTooBig) {
                viewCenterCell.y = entityTable.getScrollPane().getVerticalScrollBar().getValue();
            }

            viewCenterCell.x += favoriteEntityInLevel.getPosition().x;
            viewCenterCell.y += favoriteEntityInLevel.getPosition().y;

            // Only the last entity of the favorite triggers a redraw
            if (favoriteIndex + 1 == nbEntitiesInCurrentFavorite) {
                // The last entity is added with doRecalcLinks true, which triggers one redraw for
                // the whole favorite. Every entity is added with fromPaint true and keepSpawningId
                // false, and each one records its own edit.
                addEntityFromLevel(favoriteEntityInLevel, viewCenterCell, true, true, false);
            } else {
                addEntityFromLevel(favoriteEntityInLevel, viewCenterCell, false, true, false);
            }
        }
    }

    /**
     * Uses the entity-type name stored at the same list index to pick the category, looks up the
     * tileset entry, and adds it at the view center with a redraw. The stored name must match an
     * ItemCategory constant exactly, or valueOf throws IllegalArgumentException. Returns null when
     * no entry matches or the add is refused, and the caller then skips group centering.
     */
    private EntityInLevel addNonFavorite2(int indexOfSelectedTile) {
        if (System.getProperty("debugmode").equals("true")) {
            System.out.println("DEBUG_addEntityToLevel()/addNonFavorite(): find Terrain/Object/Steel/orGroup in tileset (entityType="
                    + ItemCategory.valueOf(this.context.getEntityTypeNames()[indexOfSelectedTile]) + ")");
        }

        Point viewCenterCell;
        viewCenterCell = SelectionHelper.getViewCenterCell(context);

        final TileEntity srcEntityInTileset = SelectionHelper.findBlockByIndex(context, indexOfSelectedTile,
                ItemCategory.valueOf(this.context.getEntityTypeNames()[indexOfSelectedTile]));
        if (srcEntityInTileset == null) {
            if (System.getProperty("debugmode").equals("true")) {
                System.out.println("DEBUG_addEntityToLevel()/addNonFavorite(): returned entity NULL!");
            }
            return null;
        }
        return addEntityFromTileset(srcEntityInTileset, viewCenterCell, true, true);
    }

    /**
     * Adds a tileset entry found by visible index and category at the given cell. For terrain, the
     * index may first be replaced according to the terrain load mode. The entry is passed on with
     * no redraw and fromPaint false.
     */
    public final EntityInLevel addTilesetEntity(int entityIndexInTileset, ItemCategory entityType, Point cell,
            boolean doRecalcLinks, boolean fromPaint) {
        if (System.getProperty("debugmode").equals("true")) {
            System.out.println("DEBUG_addEntityToLevel(int, String, Point): entityIndexInTileset=" + entityIndexInTileset
                    + ", entityType=" + entityType);
        }

        if (entityType == ItemCategory.Terrain) {
            // Partial random mode maps the index through the model's shuffled index table. It
            // keeps the original index when that index lies past the table's end, or when the
            // lookup throws; the exception is printed and the code goes on. Example: index 2 with
            // a table whose element 2 is 7 selects visible terrain 7.
            if (context.getTerrainLoadMode() == TerrainLoadMode.loadTerrains_PARTIAL_RANDOM_MODE) {
                try {
                    if (entityIndexInTileset < context.getEditorContext().getModel().getShuffledEntityIndexes().length) {
                        entityIndexInTileset = context.getEditorContext().getModel().getShuffledEntityIndexes()[entityIndexInTileset];
                    }
                } catch (Exception ex) {
                    System.out.println("addEntityToLevel()");
                    ex.printStackTrace();
                }
            } else if (context.getTerrainLoadMode() == TerrainLoadMode.loadTerrains_FULL_RANDOM_MODE) {
                // Full random mode ignores the requested index and picks uniformly from 0 to the
                // terrain count minus one; Random.nextInt throws IllegalArgumentException when
                // that count is zero or negative.
                Random r = new Random();
                entityIndexInTileset = r.nextInt(context.getEditorContext().getModel().getNbTerrainsInTileset());
            }
        }

        final TileEntity srcEntityInTileset = SelectionHelper.findBlockByVisibleIndex(context, entityIndexInTileset,
                entityType);
        if (srcEntityInTileset == null) {
            return null;
        }
        return addEntityFromTileset(srcEntityInTileset, cell, false, false);
    }

    /**
     * Builds a new level entity from a tileset entry at the given cell and returns it. It returns
     * null when the source is null or its category has reached its limit. The entity gets spawning
     * id -1 with keepSpawningId false and an object id one above the current highest. It uses the
     * shorter constructor, without the movement and teleporter fields that addEntityFromLevel
     * copies.
     */
    public final EntityInLevel addEntityFromTileset(TileEntity srcEntityInTileset, Point cell, boolean doRecalcLinks,
            boolean fromPaint) {
        System.out.println("DEBUG_addEntityToLevel_srcEntityInTileset(EntityInTileset, Point)");
        EntityInLevel entityInLevel = null;

        if (srcEntityInTileset == null) {
            return null;
        }

        if (!canAddEntity(srcEntityInTileset.getTerrain())) {
            return null;
        }

        entityInLevel = new EntityInLevel(
                context, -1, false, srcEntityInTileset.getKind(), srcEntityInTileset.getFrame(),
                srcEntityInTileset.getName(), srcEntityInTileset.getTerrain(), srcEntityInTileset.getImage2(),
                srcEntityInTileset.getIcon(), srcEntityInTileset.getSize(), srcEntityInTileset.isEnabled(),
                SelectionHelper.getLastObjectId(context) + 1, cell, srcEntityInTileset.getStartFrame(),
                srcEntityInTileset.getEndFrame(), srcEntityInTileset.getStepX(), srcEntityInTileset.getStepY(),
                srcEntityInTileset.getCaption(), srcEntityInTileset.getTriggerLeft(), srcEntityInTileset.getTriggerTop(),
                srcEntityInTileset.getTriggerWidth(), srcEntityInTileset.getTriggerHeight(), srcEntityInTileset.getFirstSlot(),
                srcEntityInTileset.getSecondSlot(), srcEntityInTileset.getThirdSlot(), srcEntityInTileset.getFourthSlot(),
                srcEntityInTileset.getFifthSlot(), srcEntityInTileset.getSixthSlot(), srcEntityInTileset.getSeventhSlot(),
                srcEntityInTileset.getEighthSlot(), false);

        // The entity is committed with the caller's fromPaint value before it joins
        // selectedEntities.
        commitEntityEdit(entityInLevel, fromPaint);

        selectedEntities.add(entityInLevel);

        // Auto-steel: add a steel entity of the same size behind the new entity
        if (context.getAutoSteelItem().isSelected() && entityInLevel.isEnabled()) {
            TileEntity srcSteelInTileset = null;
            int nbTileEntitiesInTileset = context.getEditorContext().getModel().getEntitiesInTileset().size();

            // Find the first steel entity of the tileset
            for (int i = 0; (i < nbTileEntitiesInTileset) && (srcSteelInTileset == null); i++) {
                srcSteelInTileset = (TileEntity) context.getEditorContext().getModel().getEntitiesInTileset().get(i);
                if (srcSteelInTileset.getTerrain() != ItemCategory.Steel) {
                    srcSteelInTileset = null;
                }
            }

            Dimension dim = entityInLevel.getDisplaySize();

            // Any exception in this block turns the auto-steel option off, including the null
            // access that occurs when the tileset has no steel entry. The main entity stays added.
            try {
                final EntityInLevel entityInLevel2 = new EntityInLevel(
                        context, -1, false, srcSteelInTileset.getKind(), srcSteelInTileset.getFrame(),
                        context.getEditorContext().getModel().getLevelTilesetName() + "om_0", ItemCategory.Steel,
                        srcSteelInTileset.getImage2(), srcSteelInTileset.getIcon(), dim,
                        false, SelectionHelper.getLastObjectId(context) + 1,
                        cell, -1, -1, -1, -1, "N/A_#0", -1, -1, -1, -1, null, null, null, null, null, null, null, null, false);

                commitEntityEdit(entityInLevel2, false);

                selectedEntities.add(entityInLevel2);

                // Add the steel to the group numbered by the entity's spawning id
                int groupNumber = entityInLevel.getSpawningId();
                // When the group index is past the end of the list, blank sets are appended until
                // index groupNumber exists. Example: with 2 groups and groupNumber 4, the loop
                // appends at i=2, 3 and 4, giving 5 groups, so get(4) below succeeds.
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
            } catch (Exception steelEx) {
                context.getAutoSteelItem().setSelected(false);
            }

        }

        // Adding an entity switches to PLACE mode, except in the two brush modes, where the
        // user's mode is kept.
        if ((context.getViewModeIndex() != EditMode.BRUSH) && (context.getViewModeIndex() != EditMode.RANDOM_BRUSH)) {
            context.setViewModeIndex(EditMode.PLACE);
        }

        // The side panel is filled from the main entity, never from the steel.
        applyEntityToEditor(entityInLevel);

        // The edit is recorded with true here, whatever fromPaint was.
        recordEdit("ADDENTITYFROMTILESETTOLEVEL_2", true);

        // doRecalcLinks only controls the redraw; the entity is committed and recorded either way.
        if (doRecalcLinks) {
            LevelPainter.drawLevel(context, false, true, true);
        }
        return entityInLevel;
    }

    /**
     * Adds a copy of a level entity rather than a tileset entity.
     */
    public final EntityInLevel addEntityFromLevel(EntityInLevel srcEntityInLevel, Point p, boolean doRecalcLinks,
            boolean fromPaint, boolean keepSpawningId) {
        System.out.println("\n\n /////// DEBUG_addEntityToLevel_srcEntityInLevel(EntityInLevel, Point) /////// point.x=" + p.x
                + ", point.y=" + p.y + ", srcEntityInLevel=" + srcEntityInLevel + " \n\n");

        EntityInLevel entityInLevel1 = null;

        // Returns null for a null source or when its category has reached its limit. Otherwise the
        // copy receives every constructor field of the source, including movement, timing,
        // passthrough and teleporter settings. The source's spawning id is passed to the
        // constructor together with keepSpawningId.
        if (srcEntityInLevel == null) {
            return null;
        }

        if (!canAddEntity(srcEntityInLevel.getTerrain())) {
            return null;
        }

        System.out.println("\n\n /////// DEBUG_addEntityToLevel_srcEntityInLevel(EntityInLevel, Point) ///////\n\n");
        entityInLevel1 = new EntityInLevel(
                context, srcEntityInLevel.getSpawningId(), keepSpawningId, srcEntityInLevel.getKind(),
                srcEntityInLevel.getFrame(), srcEntityInLevel.getName(), srcEntityInLevel.getTerrain(),
                srcEntityInLevel.getImage2(), srcEntityInLevel.getIcon(), srcEntityInLevel.getSize(),
                srcEntityInLevel.isEnabled(), SelectionHelper.getLastObjectId(context) + 1, p,
                srcEntityInLevel.getStartFrame(), srcEntityInLevel.getEndFrame(), srcEntityInLevel.getStepX(),
                srcEntityInLevel.getStepY(), srcEntityInLevel.getCaption(), srcEntityInLevel.getTriggerLeft(),
                srcEntityInLevel.getTriggerTop(), srcEntityInLevel.getTriggerWidth(), srcEntityInLevel.getTriggerHeight(),
                srcEntityInLevel.getFirstSlot(), srcEntityInLevel.getSecondSlot(), srcEntityInLevel.getThirdSlot(),
                srcEntityInLevel.getFourthSlot(), srcEntityInLevel.getFifthSlot(), srcEntityInLevel.getSixthSlot(),
                srcEntityInLevel.getSeventhSlot(), srcEntityInLevel.getEighthSlot(), srcEntityInLevel.isConfirmed(),
                srcEntityInLevel.getMinMaxX(), srcEntityInLevel.getMinMaxY(), srcEntityInLevel.getInitialMoveDirections(),
                srcEntityInLevel.getStartDelay(), srcEntityInLevel.getSpeed(), srcEntityInLevel.isLoopMoves(),
                srcEntityInLevel.getStartFrameIndex(), srcEntityInLevel.getPassthruQuantity(),
                srcEntityInLevel.getTeleporterIndex(), srcEntityInLevel.getTeleporterFacingDirection());

        // Committed with fromPaint true whatever the caller passed; the flags below are set on the
        // same object after the commit.
        commitEntityEdit(entityInLevel1, true);

        // Copy the flags that the constructor does not take
        entityInLevel1.setLocked(srcEntityInLevel.isLocked());
        entityInLevel1.setEraser(srcEntityInLevel.isEraser());
        entityInLevel1.setObjectDrawnAfterErasers(srcEntityInLevel.isObjectDrawnAfterErasers());
        entityInLevel1.setNoOverwrite(srcEntityInLevel.isNoOverwrite());
        entityInLevel1.setUpDownInverted(srcEntityInLevel.isUpDownInverted());
        entityInLevel1.setLeftRightInverted(srcEntityInLevel.isLeftRightInverted());
        entityInLevel1.setRotationAngle(srcEntityInLevel.getRotationAngle());
        entityInLevel1.setShrink(srcEntityInLevel.getShrink());
        entityInLevel1.setOnlyOnTerrain(srcEntityInLevel.isOnlyOnTerrain());
        entityInLevel1.setOneWayEnabledTerrain(srcEntityInLevel.isOneWayEnabledTerrain());
        entityInLevel1.setSteelEnabledTerrain(srcEntityInLevel.isSteelEnabledTerrain());

        entityInLevel1.setBackground(srcEntityInLevel.isBackground());
        entityInLevel1.setForeground(srcEntityInLevel.isForeground());

        // The noOverwrite flag excludes the onlyOnTerrain and eraser flags
        if (entityInLevel1.isNoOverwrite()) {
            entityInLevel1.setOnlyOnTerrain(false);
            entityInLevel1.setEraser(false);
        }

        selectedEntities.add(entityInLevel1);

        // Auto-steel: add a steel entity of the same size behind the new entity
        if (context.getAutoSteelItem().isSelected() && entityInLevel1.isEnabled()) {
            TileEntity srcSteelInTileset = null;
            int nbTileEntitiesInTileset = context.getEditorContext().getModel().getEntitiesInTileset().size();

            // Find the first steel entity of the tileset
            for (int i = 0; (i < nbTileEntitiesInTileset) && (srcSteelInTileset == null); i++) {
                srcSteelInTileset = (TileEntity) context.getEditorContext().getModel().getEntitiesInTileset().get(i);
                if (srcSteelInTileset.getTerrain() != ItemCategory.Steel) {
                    srcSteelInTileset = null;
                }
            }

            // Here a tileset with no steel entry is checked explicitly: the auto-steel option is
            // turned off and no steel is made.
            if (srcSteelInTileset == null) {
                context.getAutoSteelItem().setSelected(false);
            } else {
            Dimension dim = entityInLevel1.getDisplaySize();

            // This steel uses kind 0 rather than the tileset steel's kind, and copies the source
            // entity's confirmed flag.
            final EntityInLevel entityInLevel2 = new EntityInLevel(
                    context, -1, false, 0, srcSteelInTileset.getFrame(),
                    context.getEditorContext().getModel().getLevelTilesetName() + "om_0", ItemCategory.Steel,
                    srcSteelInTileset.getImage2(), srcSteelInTileset.getIcon(), dim,
                    false, SelectionHelper.getLastObjectId(context) + 1,
                    p, -1, -1, -1, -1, "N/A_5", -1, -1, -1, -1, null, null, null, null, null, null, null, null, srcEntityInLevel.isConfirmed());

            commitEntityEdit(entityInLevel2, false);

            selectedEntities.add(entityInLevel2);

            // Add the steel to the group numbered by the entity's spawning id
            int groupNumber = entityInLevel1.getSpawningId();
            // Grows the spawn-group list with blank sets until index groupNumber exists, as in
            // addEntityFromTileset.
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
        }

        if ((context.getViewModeIndex() != EditMode.BRUSH) && (context.getViewModeIndex() != EditMode.RANDOM_BRUSH)) {
            context.setViewModeIndex(EditMode.PLACE);
        }

        applyEntityToEditor(entityInLevel1);

        // This path records the edit with the caller's fromPaint value.
        recordEdit("ADDENTITYFROMLEVELTOLEVEL", fromPaint);

        if (doRecalcLinks) {
            if (System.getProperty("debugmode").equals("true")) {
                System.out.println("DEBUG_addEntityToLevel_srcEntityInLevel(): drawAllEntities()");
            }
            LevelPainter.drawLevel(context, false, true, true);
        }

        return entityInLevel1;
    }

    /**
     * Returns false when the entity's category already has as many entities in the level as its
     * maximum, and may show an error dialog. Categories other than Terrain, Object and Steel are
     * always allowed.
     */
    private boolean canAddEntity(ItemCategory terrain) {
        boolean result = true;

        String terrainMsg = "Can't add new Terrain to level (max reached: 2000)";
        String objectMsg = "Can't add new Object to level (max reached: 64)";
        String steelMsg = "Can't add new Steel to level (max reached: 256)";

        // Only the message text depends on advanced mode; the counts and limits compared come from
        // entityModel.
        if (entityModel.isAdvancedMode() == false) {
            terrainMsg = "Can't add new Terrain to level (max reached: 400)";
            objectMsg = "Can't add new Object to level (max reached: 32)";
            steelMsg = "Can't add new Steel to level (max reached: 32)";
        }

        long timeNow = System.currentTimeMillis();

        // Show the error at most once per second
        if ((terrain == ItemCategory.Terrain) && (entityModel.getNbTerrainsInLevel() >= entityModel.getNbMaxTerrainsInLevel())) {
            if (timeNow - context.getLastErrorTime() > 1000) {
                JOptionPane.showMessageDialog(null, terrainMsg, "Error!", JOptionPane.ERROR_MESSAGE);
            }
            result = false;
        }
        if ((terrain == ItemCategory.Object) && (entityModel.getNbObjectsInLevel() >= entityModel.getNbMaxObjectsInLevel())) {
            if (timeNow - context.getLastErrorTime() > 1000) {
                JOptionPane.showMessageDialog(null, objectMsg, "Error!", JOptionPane.ERROR_MESSAGE);
            }
            result = false;
        }
        if ((terrain == ItemCategory.Steel) && (entityModel.getNbSteelInLevel() >= entityModel.getNbMaxSteelInLevel())) {
            if (timeNow - context.getLastErrorTime() > 1000) {
                JOptionPane.showMessageDialog(null, steelMsg, "Error!", JOptionPane.ERROR_MESSAGE);
            }
            result = false;
        }

        if (result == false) {
            // The time is reset on every refusal, whether or not a dialog was shown, so the 1000
            // ms gap is measured from the previous refusal. Example: refusals at 0, 600 and 1300
            // ms show a dialog only at 0 ms (given no refusal shortly before), since each later
            // one comes within 1000 ms of the one before it.
            context.setLastErrorTime(System.currentTimeMillis());
        }

        return result;
    }

}

/*
 * Keeps the editor's entity table, property checkboxes and the level's sorted placement lists in
 * step with the level model. rebuildObjectTable refills the table from the level's entities, marks
 * out-of-bounds ones, rebuilds the X and Y placement lists, sorts them with XOrderComparator and
 * YOrderComparator, and recomputes the level bounds. updateControlStates works out which flags
 * every selected entity shares, ticks the side panel checkboxes to match and enables only the
 * controls that fit the selected categories and lock state. resetControls puts those controls back
 * to enabled and unticked. The other helpers copy an entity's insert index into the id fields,
 * push a tileset item's size into the size and snap fields, and clear flags that don't apply to a
 * category.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.app.ui.EntityListPanel;
import dev.app.ui.EntityTilesetPanel;
import dev.common.ItemCategory;
import dev.editor.model.EntityInLevel;
import dev.editor.model.Favorite;
import dev.editor.model.HorizontalPlacement;
import dev.editor.model.Level;
import dev.editor.model.TileEntity;
import dev.editor.model.VerticalPlacement;
import dev.Helpers.ui.PositiveIntegerTextField;

import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.List;

/**
 * Contains utility actions that don't have objects to themselves yet, like
 * rebuildObjectTable(), updateControlStates() and resetControls(...)
 *
 */
public final class ObjectActions extends BaseAction {
	public ObjectActions(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		//this is here as a BaseAction, but none of these can be called from it.
	}

	/**
	 * Moves the source id field's current text into the destination field, then puts the entity's
	 * insert index into the source field, so two calls in a row leave the earlier entity's index
	 * in destination and the later one's in source; a null entity leaves both fields unchanged.
	 */
	public static void copyObjectId(EditorWindow context, EntityInLevel block) {
		if (block == null) {
			return;
		}

		PositiveIntegerTextField srcField = context.tilesetController.getSrcIdField();
		PositiveIntegerTextField dstField = context.tilesetController.getDestIdField();

		// The destination must be written before the source is overwritten, or the previous source
		// value would be lost.
		dstField.setText(srcField.getText());
		srcField.setText(String.valueOf(block.getInsertIndex()));
	}

	/**
	 * Does nothing unless the entity list is switched on (list on/off box). When it runs, it clears and refills
	 * the table, both placement lists and the level's min/max bounds. Every entity still goes into
	 * the sort lists and bounds, even when only some rows are added to the table.
	 */
	public static void rebuildObjectTable(EditorWindow context) {
		if (!context.tilesetController.getListToggleCheck().isSelected()) {
			return;
		}

		context.setEditable(false);
		ResetEditorAction.clearTable(context);

		Level level = context.getEditorContext().getModel();
		List<EntityInLevel> eil = level.getEntitiesInLevel();

		// The loop below only appends placements and only widens the bounds, so both lists and all
		// four bounds must be reset first or a rebuild would keep the previous entries.
		level.getEntitiesInLevelSortedOnX().clear();
		level.getEntitiesInLevelSortedOnY().clear();

		// The minimum starts high and the maximum at 0 so the first entity sets both; with no
		// entities the bounds stay 99999 and 0, and an entity whose far edge is negative leaves
		// the maximum at 0.
		level.setLevelMinCoordX(99999);
		level.setLevelMaxCoordX(0);
		level.setLevelMinCoordY(99999);
		level.setLevelMaxCoordY(0);

		for (EntityInLevel b : eil) {
			if (context.tilesetController.getListToggleCheck().isSelected()) {
				EntityListPanel entityListPanel = context.tilesetController;

				// With the selected-only box unticked a row is added for each entity, otherwise
				// only for entities whose isSelected2 is true.
				if (!entityListPanel.selectedOnlyCheck.isSelected() || b.isSelected2()) {
					int rows = entityListPanel.getTable().getModel().getRowCount();

					entityListPanel.getTable().clearSelection();

					// An entity is marked OOB only when it lies wholly outside the level: x=-40
					// with width 40 ends at 0 and is marked, but with width 50 it ends at 10 and
					// is not; on the right and bottom any start at or past the level width or
					// height is marked.
					String position = "";
					//check for out-of-bounds block
					if (b.getPosition().getX() < 0 &&
							(b.getPosition().getX() + b.getSize().width) <= 0) {
						position = "(OOB!) ";
					} else if (b.getPosition().getX() >= context.getEditorContext().getModel
							
							().getLevelWidth()) {
						position = "(OOB!) ";
					} else if (b.getPosition().getY() < 0 &&
							(b.getPosition().getY() + b.getSize().height) <= 0) {
						position = "(OOB!) ";
					} else if (b.getPosition().getY() >= context.getEditorContext().getModel

							().getLevelHeight()) {
						position = "(OOB!) ";
					}

					// Only Object-category entities show their caption; other categories show a
					// dash placeholder, after any OOB prefix.
					String itemName = "";
					if (b.getTerrain() == ItemCategory.Object) {
						itemName = b.getCaption();
					} else {
						itemName = " - - -";
					}

					itemName = position + itemName;

					// The index column reads "insertIndex/spawningId"; the zero padding depends on
					// the insert index alone, so only that part lines up.
					final String idText = b.getInsertIndex() + "/" + b.getSpawningId();
					String indexText = String.valueOf(idText);
					// Below 1000 counted items the insert index is padded to three digits (7 gives
					// "007/…", 42 gives "042/…"), otherwise to four (7 gives "0007/…"); indices
					// already that wide get no padding.
					if (context.getEditorContext().getModel().getNbTerrainsInLevel() +
							context.getEditorContext().getModel().getNbObjectsInLevel() +
							context.getEditorContext().getModel().getNbSteelInLevel() +
							context.getEditorContext().getModel().getNbGroupsInLevel() +
							context.getEditorContext().getModel().getNbHelpersInLevel() < 1000) {
						if (b.getInsertIndex() < 10) {
							indexText = "00" + indexText;
						} else if (b.getInsertIndex() < 100) {
							indexText = "0" + indexText;
						}
					} else {
						if (b.getInsertIndex() < 10) {
							indexText = "000" + indexText;
						} else if (b.getInsertIndex() < 100) {
							indexText = "00" + indexText;
						} else if (b.getInsertIndex() < 1000) {
							indexText = "0" + indexText;
						}
					}

					// Values go in table column order; the eraser column is true when the entity
					// is an eraser or is drawn after erasers.
					entityListPanel.getTableModel().addRow(new Object[] {
							indexText,
							b.getKind(),
							b.getPosition().x,
							b.getPosition().y,
							b.getSize().width,
							b.getSize().height,
							b.getTerrain().toString(),
							b.isSteelEnabledTerrain(),
							(b.isEraser() || b.isObjectDrawnAfterErasers()),
							b.isNoOverwrite(),
							b.isOnlyOnTerrain(),
							b.isLeftRightInverted(),
							b.isUpDownInverted(),
							b.isLocked(),
							itemName
					});

					// rows was read before this row was added, so after the last row the id
					// fields' limit is one less than the table's final row count.
					entityListPanel.getSrcIdField().setMaxValue(rows);
					entityListPanel.getDestIdField().setMaxValue(rows);
				}
			}

			//add to sorting pile
			level.getEntitiesInLevelSortedOnX().add(new HorizontalPlacement(b));
			// Each entity gets one horizontal and one vertical placement; both lists are left
			// unsorted until after the loop.
			level.getEntitiesInLevelSortedOnY().add(new VerticalPlacement(b));

			//update maximums
			if (b.getPosition().getX() < level.getLevelMinCoordX()) {
				level.setLevelMinCoordX((int)b.getPosition().getX());
			}
			if (b.getPosition().getX() + b.getSize().getWidth() > level.getLevelMaxCoordX()) {
				level.setLevelMaxCoordX((int)(b.getPosition().getX() + b.getSize().getWidth()));
			}
			if (b.getPosition().getY() < level.getLevelMinCoordY()) {
				level.setLevelMinCoordY((int)b.getPosition().getY());
			}
			if (b.getPosition().getY() + b.getSize().getHeight() > level.getLevelMaxCoordY()) {
				level.setLevelMaxCoordY((int)(b.getPosition().getY() + b.getSize().getHeight()));
			}
		}

		//sort the piled lists
		Collections.sort(context.getEditorContext().getModel().getEntitiesInLevelSortedOnX(), new XOrderComparator());
		Collections.sort(context.getEditorContext().getModel().getEntitiesInLevelSortedOnY(), new YOrderComparator());

		//debug sorted lists
		if (System.getProperty("debugmode").equals("true")) {
			System.out.println("****");
			for (HorizontalPlacement eilx : context.getEditorContext().getModel().getEntitiesInLevelSortedOnX()) {
				System.out.println("eilx #" + eilx.getColumn() + ", posX=" + eilx.getColumnOffset());
			}
			for (VerticalPlacement eily : context.getEditorContext().getModel().getEntitiesInLevelSortedOnY()) {
				System.out.println("eily #" + eily.getRow() + ", posY=" + eily.getRowOffset());
			}
		}
	}

	/**
	 * Copies the size of the item selected in the entity list into the width and height fields and
	 * the snap size, then refreshes the counts; nothing changes when no item is selected or the
	 * lookup finds nothing.
	 */
	public final void applySelectedSize() {
		int selectedItem = context.entityView.getEntityList().getSelectedIndex();

		if (selectedItem < 0) {
			return;
		}

		context.setSelectedTileIndex(selectedItem);

		int selectedWidth = 0;
		int selectedHeight = 0;
		// The category box decides the lookup: Favorite reads the history entry at the selected
		// index, any other category maps the selected index to a category name and then to a
		// block.
		String categoryAsString = context.sidePanel.getEntityTypeBox().getSelectedItem().toString();

		if (categoryAsString.equals(ItemCategory.Favorite.toString())) {
			// A favorite index past the end of the history leaves width and height at 0, which the
			// fallback below turns into 128 by 128.
			if (selectedItem < history.size()) {
				Favorite favForSize = (Favorite) history.get(selectedItem);

				if (favForSize == null) {
					return;
				}

				selectedWidth = favForSize.getDimension().width;
				selectedHeight = favForSize.getDimension().height;
			}
		} else if (context.getSelectedTileIndex() >= 0) {
			// ItemCategory.valueOf throws IllegalArgumentException when the name matches no
			// constant.
			ItemCategory selectedCategory = ItemCategory.valueOf(context.getEntityTypeNames()[selectedItem]);
			TileEntity selectedBlock = SelectionHelper.findBlockByIndex(context, selectedItem, selectedCategory);

			if (selectedBlock == null) {
				return;
			}

			selectedWidth = selectedBlock.getSize().width;
			selectedHeight = selectedBlock.getSize().height;
		}

		// A width or height of zero or less falls back to 128, so a 0x64 block gives 128x64.
		if (selectedWidth <= 0) {
			selectedWidth = 128;
		}

		if (selectedHeight <= 0) {
			selectedHeight = 128;
		}

		context.tilesetController.getWidthField().setText(String.valueOf(selectedWidth));
		context.tilesetController.getHeightField().setText(String.valueOf(selectedHeight));

		context.sidePanel.setSnapWidth(selectedWidth);
		context.sidePanel.setSnapHeight(selectedHeight);

		// A new CycleEditModeAction on the same window is created only to call updateCounts.
		CycleEditModeAction action = new CycleEditModeAction(this.context);
		action.updateCounts();
	}

	/**
	 * Disables the base and position controls and enables the three ignore checks first; with
	 * nothing selected the method stops there, otherwise it re-enables controls according to the
	 * selected entities.
	 */
	public static void updateControlStates(EditorWindow context) {
		context.sidePanel.setBaseControlsEnabled(false, false);
		context.tilesetController.setPositionControlsEnabled(false);
		context.sidePanel.getIgnoreEraserCheck().setEnabled(true);
		context.sidePanel.getIgnoreOoTCheck().setEnabled(true);
		context.sidePanel.getIgnoreNoOCheck().setEnabled(true);

		//check ONLY selected objects
		if (context.getSelectedCount() > 0) {
			Level level = context.getEditorContext().getModel();
			EntityTilesetPanel tilesetPanel = context.sidePanel;

			tilesetPanel.getIgnoreEraserCheck().setEnabled(true);
			tilesetPanel.getIgnoreOoTCheck().setEnabled(true);
			tilesetPanel.getIgnoreNoOCheck().setEnabled(true);

			// Each all-flag starts true and is cleared by the first selected entity that lacks the
			// property. Background, foreground, rotated and the flag read through
			// isLeftRightInverted also need advanced mode with a Terrain or Group entity, so
			// outside advanced mode they end false once any selected entity is visited.
			boolean allLocked = true;
			boolean allBackground = true;
			boolean allForeground = true;
			boolean allRotated = true;
			boolean allInvertVert = true;
			boolean allInvertHorz = true;
			boolean allEraser = true;
			boolean allErasersLast = true;
			boolean allNoOverwrite = true;
			boolean allOnTerrain = true;
			boolean allOneWayTerrain = true;
			boolean allDontMelt = true;

			// These ticks are overwritten by the loop results further down.
			tilesetPanel.setBackgroundCheck(true);
			tilesetPanel.setForegroundCheck(true);
			tilesetPanel.setFreezeCheck(true);
			tilesetPanel.setInvertUpDownCheck(true);
			tilesetPanel.setInvertLeftRightCheck(true);
			tilesetPanel.setEraserCheck(true);
			tilesetPanel.setDrawLastCheck(true);
			tilesetPanel.setNoOverwriteCheck(true);
			tilesetPanel.setOnlyOnTerrainCheck(true);
			tilesetPanel.setOneWayEnabledCheck(true);

			// Rotation and shrink are taken from each selected entity in turn, so they end with
			// the last one visited, which may stop short of the list's last selected entity
			// because of the early break.
			int objectRotation = 0;
			int objectShrink = 1;

			List<EntityInLevel> eil = level.getEntitiesInLevel();

			for (EntityInLevel b : eil) {
				if (!b.isSelected2()) {
					continue;
				}

				boolean isTerrainObjectWithAdvControls = false;
				if (level.isAdvancedMode()) {
					isTerrainObjectWithAdvControls = (b.getTerrain() == ItemCategory.Terrain || b.getTerrain() == ItemCategory.Group);
				}

				objectRotation = b.getRotationAngle();
				objectShrink = b.getShrink();

				if (allLocked && !b.isLocked()) {
					allLocked = false;
				}

				if (allBackground && (!isTerrainObjectWithAdvControls || !b.isBackground())) {
					allBackground = false;
				}

				if (allForeground && (!isTerrainObjectWithAdvControls || !b.isForeground())) {
					allForeground = false;
				}

				if (allRotated && (!isTerrainObjectWithAdvControls || objectRotation == 0)) {
					allRotated = false;
				}

				if (allInvertVert && (!isTerrainObjectWithAdvControls || !b.isLeftRightInverted())) {
					allInvertVert = false;
				}

				if (allInvertHorz && !b.isUpDownInverted()) {
					allInvertHorz = false;
				}

				if (allEraser && !b.isEraser()) {
					allEraser = false;
				}

				if (allErasersLast && !b.isObjectDrawnAfterErasers()) {
					allErasersLast = false;
				}

				if (allNoOverwrite && !b.isNoOverwrite()) {
					allNoOverwrite = false;
				}

				if (allOnTerrain && !b.isOnlyOnTerrain()) {
					allOnTerrain = false;
				}

				if (allOneWayTerrain && !b.isOneWayEnabledTerrain()) {
					allOneWayTerrain = false;
				}

				if (allDontMelt && !b.isSteelEnabledTerrain()) {
					allDontMelt = false;
				}

				// Stops early once the listed flags are all false.
				if (!allLocked && !allBackground && !allForeground &&
						!allRotated && !allInvertVert && !allInvertHorz &&
						!allEraser && !allNoOverwrite && !allOnTerrain &&
						!allErasersLast && !allOneWayTerrain && !allDontMelt) {
					break;
				}
			}

			tilesetPanel.setBackgroundCheck(allBackground);
			tilesetPanel.setForegroundCheck(allForeground);
			tilesetPanel.setFreezeCheck(allLocked);
			tilesetPanel.setInvertUpDownCheck(allInvertHorz);
			tilesetPanel.setInvertLeftRightCheck(allInvertVert);
			tilesetPanel.setEraserCheck(allEraser);
			tilesetPanel.setDrawLastCheck(allErasersLast);
			tilesetPanel.setNoOverwriteCheck(allNoOverwrite);
			tilesetPanel.setOnlyOnTerrainCheck(allOnTerrain);
			tilesetPanel.setOneWayEnabledCheck(allOneWayTerrain);
			tilesetPanel.setSteelCheck(allDontMelt);

			// Inside this branch the selected count is always positive, so the freeze label and
			// check are enabled whenever anything is selected.
			if (context.getSelectedCount() > 0) {
				tilesetPanel.getFreezeLabel().setEnabled(true);
				tilesetPanel.getFreezeCheck().setEnabled(true);
			}

			// Becomes true at the first selected locked entity, and the next selected entity ends
			// the loop.
			boolean atLeastOneLockedObject = false;
			for (EntityInLevel b : eil) {
				if (!b.isSelected2()) {
					continue;
				}
				if (atLeastOneLockedObject) {
					break;
				}
				atLeastOneLockedObject = (atLeastOneLockedObject || b.isLocked());
			}

			// Only selected Terrain-category entities count. If terrain A without steel comes
			// before steel-enabled B, both flags end true; if B comes first, the loop breaks at
			// the next terrain and terrainObjCanMelt stays false.
			boolean atLeastOneSteelEnabledTerrain = false;
			boolean terrainObjCanMelt = false;
			for (EntityInLevel b : eil) {
				if (!b.isSelected2() || b.getTerrain() != ItemCategory.Terrain) {
					continue;
				}
				if (atLeastOneSteelEnabledTerrain) {
					break;
				}
				atLeastOneSteelEnabledTerrain = (atLeastOneSteelEnabledTerrain || b.isSteelEnabledTerrain());
				if (!atLeastOneSteelEnabledTerrain) {
					terrainObjCanMelt = true;
				}
			}

			//set advanced terrain options
			if (!allLocked && !atLeastOneLockedObject) {
				// One-way, steel and no-overwrite are enabled when terrain, groups or objects are
				// counted and no steel is selected.
				if (context.getSelectedTerrainCount() > 0 || context.getGroupCount() > 0 || context.getObjectCount() > 0) {
					if (context.getSelectedSteelCount() <= 0) {
						tilesetPanel.getOneWayEnabledCheck().setEnabled(true);
						tilesetPanel.getSteelCheck().setEnabled(true);
						tilesetPanel.getNoOverwriteCheck().setEnabled(true);
					}
				}
			}

			//skip things that don't allow advanced stuff
			if (!allLocked && !atLeastOneLockedObject) {
				// Eraser and up-down invert are for terrain or group selections with no objects
				// and no steel; advanced mode also enables left-right invert, rotation, shrink and
				// the rotate and move buttons, filled from the rotation and shrink kept from the
				// loop.
				if ((context.getSelectedTerrainCount() > 0 || context.getGroupCount() > 0) &&
						context.getObjectCount() <= 0 &&
						context.getSelectedSteelCount() <= 0) {
					tilesetPanel.getEraserLabel().setEnabled(true);
					tilesetPanel.getEraserCheck().setEnabled(true);
					tilesetPanel.getInvertLabel().setEnabled(true);
					tilesetPanel.getInvertUpDownCheck().setEnabled(true);

					if (level.isAdvancedMode()) {
						tilesetPanel.getInvertLabel().setEnabled(true);
						tilesetPanel.getInvertLeftRightCheck().setEnabled(true);
						tilesetPanel.getRotationLabel().setEnabled(true);
						tilesetPanel.getRotationField().setEnabled(true);
						tilesetPanel.setRotationField(objectRotation);
						tilesetPanel.getShrinkBox().setEnabled(true);
						tilesetPanel.setShrinkBox(objectShrink);

						tilesetPanel.getRotateButton().setEnabled(true);
						tilesetPanel.getMoveButton().setEnabled(true);
						tilesetPanel.getRotateMoveButton().setEnabled(true);

						tilesetPanel.getSteelLabel().setEnabled(true);
						// The don't-melt control is enabled only when every selected item is
						// counted by getSelectedTerrainCount.
						if (context.getSelectedCount() == context.getSelectedTerrainCount()) {
							tilesetPanel.getFreezeLabel().setEnabled(true);
							tilesetPanel.getFreezeCheck().setEnabled(true);
							// terrainObjCanMelt, set in the loop above, unticks the freeze box.
							if (terrainObjCanMelt) {
								tilesetPanel.getFreezeCheck().setSelected(false);
							}
						}
					}
				}
			}

			if (!allLocked && !atLeastOneLockedObject) {
				// Only-on-terrain and draw-last are enabled only when the selection has objects
				// but no terrain, groups or steel.
				if (context.getSelectedTerrainCount() <= 0 && context.getGroupCount() <= 0) {
					if (context.getObjectCount() > 0 && context.getSelectedSteelCount() <= 0) {
						tilesetPanel.getOnlyOnTerrainLabel().setEnabled(true);
						tilesetPanel.getOnlyOnTerrainCheck().setEnabled(true);
						tilesetPanel.getDrawLastCheck().setEnabled(true);
					}
				}
			}

			if (!allLocked && !atLeastOneLockedObject) {
				// Outside advanced mode left-right invert is enabled here for selections with
				// objects and no groups or steel.
				if (context.getGroupCount() <= 0) {
					if (context.getObjectCount() > 0 && context.getSelectedSteelCount() <= 0) {
						if (!level.isAdvancedMode()) {
							tilesetPanel.getInvertLeftRightCheck().setEnabled(true);
						}
					}
				}
			}

			//disable stuff based on advanced options selected
			if (tilesetPanel.getFreezeCheck().isSelected() || atLeastOneSteelEnabledTerrain) {
				tilesetPanel.getOneWayEnabledCheck().setEnabled(false);
				tilesetPanel.getSteelCheck().setEnabled(false);
				tilesetPanel.getNoOverwriteCheck().setEnabled(false);
			}

			// Spacing and X and Y position controls are disabled whenever any selected entity is
			// locked.
			boolean cannnotChangePlacement = atLeastOneLockedObject;
			EntityListPanel entityListPanel = context.tilesetController;

			entityListPanel.getSpacingLabel().setEnabled(!cannnotChangePlacement);
			entityListPanel.getSpacingCheck().setEnabled(!cannnotChangePlacement);

			entityListPanel.getPosXLabel().setEnabled(!cannnotChangePlacement);
			entityListPanel.getPosXField().setEnabled(!cannnotChangePlacement);
			entityListPanel.getPosXCheck().setEnabled(!cannnotChangePlacement);

			entityListPanel.getPosYLabel().setEnabled(!cannnotChangePlacement);
			entityListPanel.getPosYField().setEnabled(!cannnotChangePlacement);
			entityListPanel.getPosYCheck().setEnabled(!cannnotChangePlacement);

			// Sizes apply to steel only: with steel and no terrain or object selected, size and
			// apply stay available even if locked items are selected.
			if (context.getSelectedTerrainCount() <= 0 && context.getObjectCount() <= 0 && context.getSelectedSteelCount() > 0) {
				cannnotChangePlacement = false;

				entityListPanel.getWidthLabel().setEnabled(true);
				entityListPanel.getWidthField().setEnabled(true);
				entityListPanel.getWidthCheck().setEnabled(true);

				entityListPanel.getHeightLabel().setEnabled(true);
				entityListPanel.getHeightField().setEnabled(true);
				entityListPanel.getHeightCheck().setEnabled(true);
			}

			// The apply button follows cannnotChangePlacement, which the steel-only case above
			// resets to false.
			entityListPanel.getApplyButton().setEnabled(!cannnotChangePlacement);

			//display the position of selected stuff
			int flagSame = 0;
			int theOne = -1;
			int flagSameX = 0;
			int theOneX = 0;
			int sameW = -1;
			int sameH = -1;
			for (EntityInLevel b : context.getEditorContext().getModel().getEntitiesInLevel()) {
				if (b.isSelected2()) {
					if (flagSame == 0) {
						theOne = b.getPosition().x;
						flagSame = 1;
					} else if (flagSame == 1) {
						if (theOne != b.getPosition().x) {
							flagSame = 2;
						}
					}

					if (flagSameX == 0) {
						theOneX = b.getPosition().y;
						flagSameX = 1;
					} else if (flagSameX == 1) {
						if (theOneX != b.getPosition().y) {
							flagSameX = 2;
						}
					}

					if (sameW < 0) {
						sameW = b.getSize().width;
					} else if (sameW > 0) {
						if (sameW != b.getSize().width) {
							sameW = 0;
						}
					}

					if (sameH < 0) {
						sameH = b.getSize().height;
					} else if (sameH > 0) {
						if (sameH != b.getSize().height) {
							sameH = 0;
						}
					}
				}
			}

			// When all selected entities share a coordinate, the field is filled from the mouse
			// start point rather than from the shared value; when they differ, the field keeps its
			// text.
			if (flagSame == 1) {
				entityListPanel.getPosXField().setText(String.valueOf(context.getMouseStartPoint().x));
			}

			if (flagSameX == 1) {
				entityListPanel.getPosYField().setText(String.valueOf(context.getMouseStartPoint().y));
			}

			// Size fields are filled only when every selected entity has the same positive size.
			if (sameW > 0) {
				entityListPanel.getWidthField().setText(String.valueOf(sameW));
			}

			if (sameH > 0) {
				entityListPanel.getHeightField().setText(String.valueOf(sameH));
			}
		}
	}

	/**
	 * Enables the rotation, shrink, invert, freeze, eraser, draw-last, one-way, steel and
	 * only-on-terrain controls and unticks all eleven property checks; the no-overwrite check is
	 * unticked but its enabled state is left as is. With resetSpecialsAlso it also clears the
	 * selection, snap, mirror and border options and restores a snap size of 128 and an arrow step
	 * of 8.
	 */
	public static void resetControls(EditorWindow context, boolean resetSpecialsAlso) {
		EntityTilesetPanel tilesetPanel = context.sidePanel;
		tilesetPanel.getRotationLabel().setEnabled(true);
		tilesetPanel.getRotationField().setEnabled(true);
		tilesetPanel.getRotationField().setText("0");
		tilesetPanel.getShrinkBox().setEnabled(true);
		tilesetPanel.getShrinkBox().setSelectedIndex(0);
		tilesetPanel.getRotateButton().setEnabled(true);
		tilesetPanel.getMoveButton().setEnabled(true);
		tilesetPanel.getRotateMoveButton().setEnabled(true);

		tilesetPanel.getInvertLabel().setEnabled(true);
		tilesetPanel.getInvertLeftRightCheck().setEnabled(true);

		tilesetPanel.getFreezeLabel().setEnabled(true);
		tilesetPanel.getFreezeCheck().setEnabled(true);

		tilesetPanel.getInvertLabel().setEnabled(true);
		tilesetPanel.getInvertUpDownCheck().setEnabled(true);

		tilesetPanel.getEraserLabel().setEnabled(true);
		tilesetPanel.getEraserCheck().setEnabled(true);
		tilesetPanel.getDrawLastCheck().setEnabled(true);
		tilesetPanel.getOneWayEnabledCheck().setEnabled(true);
		tilesetPanel.getSteelCheck().setEnabled(true);
		tilesetPanel.getOnlyOnTerrainLabel().setEnabled(true);
		tilesetPanel.getOnlyOnTerrainCheck().setEnabled(true);

		tilesetPanel.setBackgroundCheck(false);
		tilesetPanel.setForegroundCheck(false);
		tilesetPanel.setFreezeCheck(false);
		tilesetPanel.setInvertUpDownCheck(false);
		tilesetPanel.setInvertLeftRightCheck(false);
		tilesetPanel.setEraserCheck(false);
		tilesetPanel.setDrawLastCheck(false);
		tilesetPanel.setNoOverwriteCheck(false);
		tilesetPanel.setOnlyOnTerrainCheck(false);
		tilesetPanel.setOneWayEnabledCheck(false);
		tilesetPanel.setSteelCheck(false);

		if (resetSpecialsAlso) {
			tilesetPanel.getClearSelectionCheck().setSelected(false);
			tilesetPanel.setLockSelectionCheck(false);

			tilesetPanel.getSnapOnXCheck().setSelected(false);
			tilesetPanel.getSnapOnYCheck().setSelected(false);

			tilesetPanel.getSnapWidthField().setText("128");
			tilesetPanel.getSnapHeightField().setText("128");

			tilesetPanel.getSnapWidthLockCheck().setSelected(false);
			tilesetPanel.getSnapHeightLockCheck().setSelected(false);
			tilesetPanel.getKeyboardArrowsXField().setText("8");
			tilesetPanel.getKeyboardArrowsYField().setText("8");

			tilesetPanel.getMirrorXCheck().setSelected(false);
			tilesetPanel.getMirrorYCheck().setSelected(false);
			tilesetPanel.getBordersOnXCheck().setSelected(false);
			tilesetPanel.getBordersOnYCheck().setSelected(false);
		}
	}

	/**
	 * Clears only the flags that don't apply to each category: Terrain and Group lose
	 * only-on-terrain, Object loses eraser, Steel and Helper lose rotation, both inversions,
	 * only-on-terrain, eraser and no-overwrite; other categories are left alone.
	 */
	public static void resetObjectFlags(List<EntityInLevel> eil) {
		for (int i = 0; i < eil.size(); i++) {
			EntityInLevel block = eil.get(i);

			if (block.getTerrain() == ItemCategory.Terrain) {
				block.setOnlyOnTerrain(false);
			} else if (block.getTerrain() == ItemCategory.Object) {
				block.setEraser(false);
			} else if (block.getTerrain() == ItemCategory.Steel) {
				block.setRotationAngle(0);
				block.setUpDownInverted(false);
				block.setLeftRightInverted(false);
				block.setOnlyOnTerrain(false);
				block.setEraser(false);
				block.setNoOverwrite(false);
			} else if (block.getTerrain() == ItemCategory.Group) {
				block.setOnlyOnTerrain(false);
			} else if (block.getTerrain() == ItemCategory.Helper) {
				block.setRotationAngle(0);
				block.setUpDownInverted(false);
				block.setLeftRightInverted(false);
				block.setOnlyOnTerrain(false);
				block.setEraser(false);
				block.setNoOverwrite(false);
			}
		}
	}
}

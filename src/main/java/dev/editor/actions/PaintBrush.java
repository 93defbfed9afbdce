package dev.editor.actions;

import dev.common.EditMode;
import dev.common.ItemCategory;
import dev.editor.model.EntityInLevel;
import dev.editor.model.Favorite;
import dev.editor.model.Level;
import dev.editor.model.TileEntity;
import dev.app.ui.EditorWindow;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * Class that takes care of the Paint Brush (paint entities on the canvas at the mouse position).
 * When snapping on X and Y are both enabled (and the grid toggle is off), entities are placed
 * in the cells of a grid, one entity per cell. Favorites made of several entities cannot
 * be painted with snapping on both axes.
 */
public final class PaintBrush {

	/**
	 * Method for handling the Paintbrush: paints the selected entity or favorite
	 * at the mouse position, no more often than the configured paint delay.
	 * @param editor
	 * @param mouseEvent
	 */
	public static void paint(EditorWindow editor, MouseEvent mouseEvent) {

		// The debugmode system property must be set, because equals is called on its value.
		if (System.getProperty("debugmode").equals("true")) System.out.println("DEBUG_paintBrushEntity()");

		// throttle painting according to the paint delay
		long currentTime = System.currentTimeMillis();
		// The paint delay is in seconds and is compared in milliseconds. Example: a delay of 0.2
		// allows one paint every 200 ms, and a call at exactly 200 ms is still rejected.
		if ( (currentTime - editor.getLastPaintTime()) <= (editor.getScrollSpeed()*1000) ) return;
		else editor.setLastPaintTime(currentTime);

		// Outside random mode the selected index is used as it stands.
		int i = editor.getSelectedTileIndex();

		// for random entities, pick a random number
		if (editor.getViewModeIndex() == EditMode.RANDOM) {

			// pick a random whole number: read min/max range
			String randomMin = editor.overlayRenderer.getMinEntIdField().getText();
			String randomMax = editor.overlayRenderer.getMaxEntIdField().getText();

			// convert text to numbers
			int randomMinNumber = Integer.parseInt(randomMin);
			// Non-numeric text in either field throws NumberFormatException and nothing is
			// painted.
			int randomMaxNumber = Integer.parseInt(randomMax);

			// draw random index based on min / max range
			i = (int) (Math.random() * (randomMaxNumber-randomMinNumber+1) + randomMinNumber);

		}

		// get current category from the left panel
		String category = editor.sidePanel.getEntityTypeBox().getSelectedItem().toString();

		// regular entities
		if ( ! category.equals(ItemCategory.Favorite.toString())) {

			// The index is assumed to be valid for the entity type array; a random index outside
			// it throws.
			TileEntity dragEntity = SelectionHelper.findBlockByIndex(editor, i, ItemCategory.valueOf(editor.getEntityTypeNames()[i]));

			// if reference could not be found, return to avoid a null pointer exception
			if (dragEntity == null) return;

			dispatchPaint(editor, dragEntity, null, mouseEvent, 0, 0, false);

		}

		// entity is a favorite, containing a collection of sub-entities
		else {

			// The favorite is looked up by list position, so the index must be within the
			// favorites list.
			Favorite favorite = editor.getEditorContext().getModel().getFavorites().get(i);

			// favorite not found
			if (favorite == null) return;

			// get a link to the list of entities contained by the favorite
			ArrayList<EntityInLevel> favoriteEntities = favorite.getEntities();

			// paint each of the entities that compose the favorite
			Boolean snapOnXWhenNotInGridMode = editor.getGridSnapItem().isSelected() != true && editor.sidePanel.getSnapOnXCheck().isSelected() == true;
			Boolean snapOnYWhenNotInGridMode = editor.getGridSnapItem().isSelected() != true && editor.sidePanel.getSnapOnYCheck().isSelected() == true;
			// One entity per grid cell means a multi-entity favorite would lose every entity after
			// the first to the painted-cell check.
			if (favoriteEntities.size() > 1
					&& snapOnXWhenNotInGridMode == true
					&& snapOnYWhenNotInGridMode == true) {

				// not possible (return)
				JOptionPane.showMessageDialog(null, "Paintbrush + SnapX + SnapY is only allowed when drawing a single entity\r\n(favorites made of several entities are not allowed when using Paintbrush + Snap Grid)", "Error!", JOptionPane.ERROR_MESSAGE);
				return;

			}

			for (int s=0; s<favoriteEntities.size(); s++) {

					// get the current entity
					EntityInLevel e = favoriteEntities.get(s);

					// Each sub-entity is offset by its own position inside the favorite, so the
					// favorite keeps its shape around the mouse.
					dispatchPaint(editor, null, e, mouseEvent, e.getPosition().x, e.getPosition().y, true);

			}

		}

	}

	/**
	 * Decide whether to paint the entity as a free entity or whether to paint
	 * in a snapping grid -- snapping on X / snapping on Y
	 * @param editor
	 * @param entity
	 * @param entityToPaint
	 * @param mouseEvent
	 * @param offsetX
	 * @param offsetY
	 * @param favorite
	 */
	private static void dispatchPaint(EditorWindow editor, TileEntity entity, EntityInLevel entityToPaint, MouseEvent mouseEvent, int offsetX, int offsetY, boolean favorite) {

		// snapping applies only when the grid toggle is off
		Boolean snapOnXWhenNotInGridMode = editor.getGridSnapItem().isSelected() != true && editor.sidePanel.getSnapOnXCheck().isSelected() == true;
		Boolean snapOnYWhenNotInGridMode = editor.getGridSnapItem().isSelected() != true && editor.sidePanel.getSnapOnYCheck().isSelected() == true;
		
		// snap on both x && y axes: paint on the grid
		if (snapOnXWhenNotInGridMode == true && snapOnYWhenNotInGridMode == true) {
			
			paintSnapped(editor, entity, entityToPaint, mouseEvent, offsetX, offsetY, favorite);
			
		}
		else {
			
			paintFree(editor, entity, entityToPaint, mouseEvent, offsetX, offsetY, favorite);
			
		}
		
		// in random mode, randomly mirror the last painted entity
		if (editor.getViewModeIndex() == EditMode.RANDOM) {
			
			Level l = editor.getEditorContext().getModel();
			
			// The entity that was just added is assumed to be the last one in the list. This
			// throws if the snapped painter added nothing and the level is empty.
			EntityInLevel lastEntity = l.getEntitiesInLevel().get(l.getEntitiesInLevel().size()-1);
			
			lastEntity.setUpDownInverted(Math.random() > 0.5);
			if (l.isAdvancedMode() == true) {
				// Left-right mirroring is randomised only in advanced mode; up-down mirroring is
				// always randomised here.
				lastEntity.setLeftRightInverted(Math.random() > 0.5);
			}
			
		}

	}


	/**
	 * Paint Brush tool, with <b>free</b> behavior<br>
	 * Add an entity to the level, according to the current mouse position<br>
	 * @param mouseEvent
	 */
	private static void paintFree(EditorWindow editor, TileEntity t, EntityInLevel e, MouseEvent mouseEvent
			,int offsetX, int offsetY
			,boolean favorite) {

		if (System.getProperty("debugmode").equals("true")) System.out.println("DEBUG_paintBrushEntity(): entityTypesInVPanels.size=" + editor.getEntityTypeNames().length);

		// get mouse coordinates
		Point p = new Point(
									(mouseEvent.getX() / editor.getZoomFactor(true))
										+ offsetX
								,   (mouseEvent.getY() / editor.getZoomFactor(true))
										+ offsetY
								);

		if (favorite) {
			new AddEntityAction(editor).addEntityFromLevel(e,  p, true, true, false);
		}
		else {
			new AddEntityAction(editor).addEntityFromTileset(t, p, true, true);
		}

	}


	/**
	 * Region where the level is divided into cells, depending on the size of one tile
	 */
	private static void paintSnapped(EditorWindow editor, TileEntity t, EntityInLevel e, MouseEvent mouseEvent
			,int offsetX, int offsetY
			,boolean favorite) {

		// compute the number of "cell slots" of size (tileWidth & tileHeight), that can still be drawn in total
		int nbCompleteCellsOnX = editor.getGridColumns();
		int nbCompleteCellsOnY = editor.getGridRows();

		if (System.getProperty("debugmode").equals("true")) System.out.println("nbCompleteCellsOnX=" + nbCompleteCellsOnX + ", nbCompleteCellsOnY=" + nbCompleteCellsOnY);

		// build a grid for checking which region has been already drawn
		if (editor.getEntityVisibilityGrid() == null) {

			// The painted-cell grid is created once and kept on the editor. Its size is fixed by
			// the cell counts at that moment until something resets it to null.
			editor.setEntityVisibilityGrid(new Boolean[nbCompleteCellsOnX][nbCompleteCellsOnY]);

			for (int x=0; x < nbCompleteCellsOnX; x++) {
				for (int y=0; y < nbCompleteCellsOnY; y++) {

					editor.getEntityVisibilityGrid()[x][y] = false;

				}
			}

		}

		// get indexes of relevant cell on the grid
		int gridCellSizeX = Integer.valueOf(editor.sidePanel.getSnapWidthField().getText());
		// Non-numeric width or height text throws here. A size of 0 would cause division by zero
		// on the next lines.
		int gridCellSizeY = Integer.valueOf(editor.sidePanel.getSnapHeightField().getText());
		int xInGrid = (mouseEvent.getX() / editor.getZoomFactor(true) + offsetX) / gridCellSizeX;
		// Example: mouse y=130 at scale 1 with a cell height of 32 gives row 4.
		int yInGrid = (mouseEvent.getY() / editor.getZoomFactor(true) + offsetY) / gridCellSizeY;

		// avoid Out of bound exceptions
		if (xInGrid > nbCompleteCellsOnX-1
				|| yInGrid > nbCompleteCellsOnY-1) return;

		try {

			// don't redraw an area that has already been drawn by the paintbrush
			if (editor.getEntityVisibilityGrid()[xInGrid][yInGrid] == true) return;

			// mark the cell as "processed", so that it can't generate multiple dupe tiles
			editor.getEntityVisibilityGrid()[xInGrid][yInGrid] = true;

			// compute coordinates in grid-like manner
			Point p = new Point(
									xInGrid * gridCellSizeX
								,   yInGrid * gridCellSizeY
							);

			if ( ! favorite) {
				new AddEntityAction(editor).addEntityFromTileset(t, p, true, true);
			}
			else {
				new AddEntityAction(editor).addEntityFromLevel(e, p, true, true, false);
			}

		} catch (Exception e2) {

			// log the exception
			System.out.println("TODO_paintBrushEntity_addEntityToLevel_snapOnXAndY(): handle OOB");
			e2.printStackTrace();

		}

	}

}

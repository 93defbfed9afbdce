package dev.editor.actions;

import dev.common.EditMode;
import dev.common.ItemCategory;
import dev.editor.model.EntityInLevel;
import dev.editor.model.Favorite;
import dev.editor.model.TileEntity;
import dev.app.ui.EditorWindow;
import dev.app.ui.InfoFrame;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Class that takes care of the path tool:<br>
 * - places entities along a path of points, segment by segment<br>
 * - Bezier curves, smoothing the path by recursive subdivision<br>
 * - entity circles, built from a center point and a radius point
 */
public final class PathFinisher {

	/**
	 * Finishes the current path: validates the points, builds the circle or
	 * Bezier curve if needed, then places entities along the path
	 * @param editor
	 * @param circle
	 */
	public static void finishPath(EditorWindow editor, boolean circle) {

		// need at least 2 points to add an entity path
		if (editor.getPathPoints().size() < 2) {

			// Every validation failure resets the whole editor state through NewLevelAction, not
			// just the path.
			JOptionPane.showMessageDialog(null, "A path requires at least 2 points:\r\n - click once for setting a starting point\r\n - then click again for setting an ending point", "Error!", JOptionPane.ERROR_MESSAGE);

			// reset the editor state
			new NewLevelAction(editor).actionPerformed(null);

			return;

		}
		if (circle == true && editor.getPathPoints().size() != 2) {

			JOptionPane.showMessageDialog(null, "Circles of entities require a path with 2 points only (to set the circle's center & the radius length)", "Error!", JOptionPane.ERROR_MESSAGE);

			// reset the editor state
			new NewLevelAction(editor).actionPerformed(null);

			return;

		}// for bezier curves, we need 1 middle-point at least
		if ((editor.getViewModeIndex() == EditMode.BEZIER_PATH || editor.getViewModeIndex() == EditMode.BEZIER_PATH_ALT)
				&& editor.getPathPoints().size() < 3) {

			JOptionPane.showMessageDialog(null, "Bezier curves require a path with at least 3 points (start, mid, end)", "Error!", JOptionPane.ERROR_MESSAGE);

			// reset the editor state
			new NewLevelAction(editor).actionPerformed(null);

			return;

		}

		// display status message box
		String e = "Please wait while performing operation...";
		int w = 250;
		int h = 80;
		InfoFrame i = new InfoFrame(e, w ,h);
		// The popup is painted once, directly onto the canvas graphics, so the user sees it during
		// the long work that follows.
		i.paint(editor.getLayoutHelper().levelPanel.getGraphics());

		// "smart" shape: entity circles
		if (circle == true) {

			// check we only have 2 points in the point list
			if (editor.getPathPoints().size() != 2) {
				new NewLevelAction(editor).actionPerformed(null);
			} else {

				// get the circle center, and distance to the starting point
				List<Point> circlePoints = editor.getPathPoints();
				int step = editor.overlayRenderer.getCloneCount();

				// check we only have 2 points in the point list
				if (circlePoints.size() != 2) {
					new NewLevelAction(editor).actionPerformed(null);
				} else {

					List<Point> pathPoints = circlePoints;
					int circleStep = step;
					List<Point> shiftedPoints = new ArrayList<Point>();
					shiftedPoints.clear();
					Point a = pathPoints.get(0);
					Point b = pathPoints.get(1);
					// Only the horizontal distance is used as the radius, so the second point's y
					// is ignored.
					int radius = Math.abs(a.x - b.x);
					for (int angle=0; angle <= 360; angle++) {
						// The curve step must not be 0, or this modulo throws. Example: a step of
						// 30 gives angles 0 to 360, which is 13 points; the first and last
						// coincide.
						if (angle % circleStep == 0) {

							int x = (int) (a.x + radius * Math.cos(Math.toRadians(angle)));
							int y = (int) (a.y + radius * Math.sin(Math.toRadians(angle)));

							// add stepped circle segments
							shiftedPoints.add(new Point(x, y));

						}
					}
					// The editor's own path list is replaced in place, so applyPathToEntities sees
					// the circle points.
					pathPoints.clear();
					for (Point point : shiftedPoints) {
						pathPoints.add(point);
					}

				}

			}

		}
		// Bezier curves
		else if (editor.getViewModeIndex() == EditMode.BEZIER_PATH
				|| editor.getViewModeIndex() == EditMode.BEZIER_PATH_ALT) {

			// smooth all segments by subdividing them
			curvePath(editor, editor.getPathPoints(), editor.getBrushHeight());

		}

		// add entities along the path
		applyPathToEntities(editor, circle);

		// after drawing, dispose the status popup window
		i.dispose();

	}

	
	/**
	 * Places the selected entity or favorite along the current path, then clears the path
	 * @param editor
	 * @param circle
	 */
	private static void applyPathToEntities(EditorWindow editor, boolean circle) {

		TileEntity dragEntity = null;
		int index = editor.getSelectedTileIndex();

		String category = editor.sidePanel.getEntityTypeBox().getSelectedItem().toString();
		if (category.equals(ItemCategory.Favorite.toString())) {

			Favorite favorite = editor.getEditorContext().getModel().getFavorites().get(index);

			// favorite not found
			if (favorite == null) {
				new NewLevelAction(editor).actionPerformed(null);
				return;
			}

			// add selected Favorite entity
			ArrayList<EntityInLevel> favoriteEntities = favorite.getEntities();
			for (EntityInLevel entityInLevel : favoriteEntities) {

				// position of the entity within the favorite
				int i1 = entityInLevel.getPosition().x;
				int i2 = entityInLevel.getPosition().y;

				// place along path
				placeAlongPath(editor, dragEntity, entityInLevel, true, circle);

			}

		}
		// regular entities
		else {
			
			dragEntity = SelectionHelper.findBlockByIndex(editor, index, ItemCategory.valueOf(editor.getEntityTypeNames()[index]));

			// if reference could not be found, return to avoid a null pointer exception
			if (dragEntity == null) {
				new NewLevelAction(editor).actionPerformed(null);
				return;
			}
			
			// add entities along the whole path
			placeAlongPath(editor, dragEntity, null, false, circle);

		}
		
		// empty the point list for next path
		editor.getPathPoints().clear();
		// The path is cleared only on success; the failure branches reset it through
		// NewLevelAction.
		editor.getPathIndexes().clear();
		
	}

	
	/**
	 * Add entities along the path
	 * @param editor
	 * @param t
	 * @param e
	 * @param favorite
	 * @param circleFlag
	 */
	private static void placeAlongPath(EditorWindow editor, TileEntity t, EntityInLevel e
				,boolean favorite
				,boolean circleFlag) {

		boolean firstSpawnedEntity = false;

		int editMode_oldValue_backup = editor.getViewModeIndex();

		// draw entities on the path by segments (0-1, 1-2, 2-3, etc.)
		for (int i = 0; i < editor.getPathPoints().size() - 1; i++) {

			// number of entities on this segment
			int nbEntities = 1;

			// spaced path: only use every n-th segment
			if (editor.getViewModeIndex() == EditMode.SPACED_PATH) {

				// The path spacing must not be 0. Example: a spacing of 2 uses segments 0, 2, 4
				// and so on.
				if (i % editor.getBrushWidth() != 0) {
					continue;
				}

			}
			// circles and Bezier curves: one entity per segment
			else if (circleFlag == true
					|| editor.getViewModeIndex() == EditMode.BEZIER_PATH
					|| editor.getViewModeIndex() == EditMode.BEZIER_PATH_ALT) {

				nbEntities = 1;

			} else {

				// get the entity count set for the current segment
				nbEntities = editor.getPathIndexes().get(i+1);

			}

			// select start and end points from the path
			int startX = editor.getPathPoints().get(i).x;
			int startY = editor.getPathPoints().get(i).y;
			int endX = editor.getPathPoints().get(i+1).x;
			int endY = editor.getPathPoints().get(i+1).y;

			// step between entities on this segment (X / Y)
			int segmentWidth = (endX - startX) / nbEntities;
			// Integer division truncates, so the last entity can fall short of the end point.
			// Example: a span of 100 with 3 entities gives a step of 33.
			int segmentHeight = (endY - startY) / nbEntities;

			// draw entities along the segment
			for (int t1 = 0; t1 < nbEntities; t1++) {

				// position of the entity on the segment
				int tileOffsetX = startX + (segmentWidth * t1);
				int tileOffsetY = startY + (segmentHeight * t1);

				// flag the last entity of the segment
				boolean lastEntityInPath = t1+1 == nbEntities;
				
				if (favorite == true) {
					// The last entity of each segment is flagged; the meaning of that flag depends
					// on AddEntityAction.
					new AddEntityAction(editor).addEntityFromLevel(e, new Point(startX + e.getPosition().x + (segmentWidth * t1), startY + e.getPosition().y + (segmentHeight * t1)), lastEntityInPath, true, false);
				}
				else {
					new AddEntityAction(editor).addEntityFromTileset(t, new Point(tileOffsetX, tileOffsetY), lastEntityInPath, true);
					
					// group detection: link each entity after the first one
					// to the entity added just before it
					if (firstSpawnedEntity == true) {

						// index of the entity just added to the level
						int indexSpawnedEntity = editor.getEditorContext().getModel().getIndexOfNextSpawnedEntity()-1;

						// index is greater than list size? fill in empty cells
						if (indexSpawnedEntity >= editor.getEditorContext().getListOfParentEntities().size()) {
							// Missing slots are padded with -1 so that set() below does not go out
							// of range.
							for (int fillIndex=0; fillIndex <= indexSpawnedEntity; fillIndex++) {
								if (fillIndex >= editor.getEditorContext().getListOfParentEntities().size()) {
									editor.getEditorContext().getListOfParentEntities().add(-1);
								} else if (editor.getEditorContext().getListOfParentEntities().get(fillIndex) == null) {
									editor.getEditorContext().getListOfParentEntities().add(-1);
								}
							}
						}

						// store the index of the previous entity as trigger of this one
						editor.getEditorContext().getListOfParentEntities().set(indexSpawnedEntity, new Integer(editor.getEditorContext().getModel().getIndexOfNextSpawnedEntity()-2));

						// index of the previous entity, owning the group
						int indexSpawnTrigger = editor.getEditorContext().getModel().getIndexOfNextSpawnedEntity()-2;

						// index is greater than list size? fill in empty cells
						if (indexSpawnTrigger >= editor.getEditorContext().getSpawnGroups().size()) {
							for (int fillIndex=0; fillIndex <= indexSpawnTrigger; fillIndex++) {
								if (fillIndex >= editor.getEditorContext().getSpawnGroups().size()) {
									editor.getEditorContext().getSpawnGroups().add(new HashSet<Integer>());
								} else if (editor.getEditorContext().getSpawnGroups().get(fillIndex) == null) {
									editor.getEditorContext().getSpawnGroups().add(new HashSet<Integer>());
								}
							}
						}

						// get HashSet of entities that will belong to the group
						HashSet<Integer> hashSet = editor.getEditorContext().getSpawnGroups().get(indexSpawnTrigger);

						// add entity to the group
						hashSet.add(indexSpawnedEntity);

					}
					
				}

				// an entity has been placed
				firstSpawnedEntity = true;

			}

			// restore the edit mode
			editor.setViewModeIndex(editMode_oldValue_backup);

		}	// draw entities on the path

	}

	
	/**
	 * Replaces the path points with a smoothed curve: each triple of consecutive
	 * points is subdivided recursively by midpoints, tinkerFactor being the
	 * number of subdivision levels. The first and last points are kept.
	 * @param editor
	 * @param path
	 * @param tinkerFactor
	 */
	private static void curvePath(EditorWindow editor, List<Point> path, int tinkerFactor) {

		// sanity check
		if (path.size() < 3) {
			new NewLevelAction(editor).actionPerformed(null);
			return;
		}

		// prepare new curved path
		List<Point> sampledPath = new ArrayList<Point>();
		sampledPath.clear();

		// add starting point
		Point firstPoint = path.get(0);
		sampledPath.add(firstPoint);

		// Consecutive triples overlap by two points, so the curve passes through interior regions
		// more than once.
		for (int i = 0; i <= path.size()-3; i++) {

			// 3 consecutive points of the path
			Point p1 = path.get(i);
			Point p2 = path.get(i+1);
			Point p3 = path.get(i+2);

			// split each bezier segment into subsegments
			subdivideBezier(sampledPath, p1, p2, p3, 0, tinkerFactor);

		}

		// add final point
		Point lastPoint = path.get(path.size()-1);
		sampledPath.add(lastPoint);

		// 2nd: empty the path
		path.clear();
		
		// 3rd: replace with the new subdivision of points (Bezier curve)
		for (Point point : sampledPath) {
			path.add(point);
		}

	}

	/**
	 * Method that recursively splits the segments between 3 points at their midpoints,
	 * adding the resulting curve points to sampledPath (recursion stops at maxLevel)
	 */
	private static void subdivideBezier(List<Point> sampledPath, Point p1, Point p2, Point p3, int currentLevel, int maxLevel) {

		// midpoints of the 2 segments
		Point m1;
		Point m2;

		// midpoint of the midpoints (point on the curve)
		Point m;

		// loop
		while (currentLevel < maxLevel) {

			// split into 2 midpoints
			m1 = midpoint(p1, p2);
			m2 = midpoint(p2, p3);

			// split again into a pair of midpoints of midpoints
			m = midpoint(m1, m2);

			// increment counter
			currentLevel++;

			// subdivide the first half
			subdivideBezier(sampledPath, p1, m1, m, currentLevel, maxLevel);

			// add midpoint
			sampledPath.add(m);

			// continue with the second half
			p1 = m;

			p2 = m2;

		}

	}

	/**
	 * Find the halfpoint of 2 points, using their coordinates
	 */
	private static Point midpoint(Point point1, Point point2) {
		// Integer division rounds toward zero, so midpoints can drift by up to 1 pixel per level.
		return new Point((point1.x + point2.x)/2, (point1.y + point2.y)/2);
	}

}

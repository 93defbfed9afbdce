package dev.c.mouse;

import dev.common.EditMode;
import dev.common.ItemCategory;
import dev.editor.actions.LevelPainter;
import dev.levelview.ZoomPanelHolder;
import dev.editor.model.EntityInLevel;
import dev.editor.model.Level;
import dev.app.ui.EditorWindow;

import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * Stateless hover helper; all state lives on the editor passed in.
 */
public final class MouseMoveHandler {
	/**
	 * Updates the status text, the drag scrolling and the drawing while the mouse moves.
	 */
	public static void updateHover(final EditorWindow editor, final MouseEvent ev) {
		Level l;

		// Without a loaded level there is nothing to report or draw.
		if ((l = editor.getEditorContext().getModel()) == null)
			return;
		final int x = ev.getPoint().x;
		final int y = ev.getPoint().y;
		editor.setLastMousePoint(new Point(x, y));
		/* South-east resize handle: the last 4 pixels of a selected steel's lower right corner (only steel sizes change) */
		editor.setResizeSouthEast(0);
		for (EntityInLevel entity : l.getEntitiesInLevel())
			if (entity.isSelected2() && entity.getTerrain() == ItemCategory.Steel && x >= entity.getPosition().x + entity.getSize().width - 4 && x < entity.getPosition().x + entity.getSize().width
					&& y >= entity.getPosition().y + entity.getSize().height - 4 && y < entity.getPosition().y + entity.getSize().height)
				editor.setResizeSouthEast(1);
		/* Show the size of the level and the mouse position */
		if (l.getLevelMinCoordX() < 99999 && l.getLevelMaxCoordX() > 0 && l.getLevelMinCoordY() < 99999 &&
				l.getLevelMaxCoordY() > 0)
			editor.getStatusLabel().setText("level dim: " + l.getLevelWidth() + "x" + l.getLevelHeight() + ", useful dim: " +
					(l.getLevelMaxCoordX() - l.getLevelMinCoordX()) + "x" + (l.getLevelMaxCoordY() - l.getLevelMinCoordY())
					+ " (" + "minX=" + l.getLevelMinCoordX() + ", maxX=" + l.getLevelMaxCoordX() + ", minY=" +
					l.getLevelMinCoordY() + ", maxY=" + l.getLevelMaxCoordY() + ")" + " / x:" + x + ", y:" + y);
		else
			editor.getStatusLabel().setText("level dim: " + l.getLevelWidth() + "x" + l.getLevelHeight() + " / x:" + x + ", y:" + y);

		/* Drag scrolling */
		final int mouseY = y;
		final int mouseX = x;

		/* Left/right */
		EditorWindow e = editor;
		ZoomPanelHolder zpl = e.getLayoutHelper();
		Level level;
		

		// Horizontal drag scrolling only applies when a tileset is set and the level is wider than
		// the visible scroll pane.
		if ((level = e.getEditorContext().getModel()).getLevelTilesetName().length() > 0 && level.getLevelWidth() > zpl.levelPanel.getScrollPane().
				getWidth()) {
			final int xpos = zpl.levelPanel.getScrollPane().getHorizontalScrollBar().getValue();
			e.setDragScroll(1);

			// Doubling with << 1 makes the band the middle third of the panel height, e.g. 100 to
			// 199 for a height of 300.
			if (mouseY >= zpl.levelPanel.getHeight() / 3 && mouseY < (zpl.levelPanel.getHeight() / 3) << 1)
				e.setDragScroll(30);

			// near the right edge the value set above stays
			if (mouseX <= xpos + zpl.levelPanel.getScrollPane().getWidth() - 60) {
				// Within 60 pixels of the left visible edge the scroll runs backward by the scroll
				// step; elsewhere inside the margins it stops.
				if (mouseX < xpos + 60)
					e.setDragScroll(-e.getZoomFactor(true));
				else
					e.setDragScroll(0);
			}

		}

		/* Up/Down */
		e = editor;
		// A visible overlay overrides the horizontal result: zero, or -1 while the pointer is
		// inside the overlay bounds.
		if (e.getLayoutHelper().overview.isVisible()) {
			e.setDragScroll(0);

			if (	mouseY >= 0 &&
				mouseY < e.getMapHeight() &&
				mouseX >= 0 && mouseX < e.getMapWidth())
				e.setDragScroll(-1);
		}

		// Free-form path mode stores level pixels: at zoom x2 a point at 70,40 becomes 35,20.
		if (editor.getViewModeIndex() == EditMode.PAINT) {
			/* draw adjusted at zoom */
			editor.getPathPoints().add(new Point(ev.getPoint().x / editor.getZoomFactor(true), 
					ev.getPoint().y / editor.getZoomFactor(true)));
		} else if (editor.getViewModeIndex() != EditMode.SHAPE && editor.getViewModeIndex() != EditMode.SHAPE_ON_GRID && 
				editor.getViewModeIndex() != EditMode.AREA && editor.getViewModeIndex() != EditMode.AREA_ON_GRID) {
			// Modes that neither paint nor draw shapes or areas skip the redraw.
			return;
		}

		/* refresh level drawing */
		LevelPainter.drawLevel(editor, true, false, false);
	}
}

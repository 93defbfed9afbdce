/*
 * Handles a mouse press on the level view. It records the press point and, in shape or area modes,
 * adds that point to the path, snapped to the toolbar grid in the grid variants. It then clears
 * the X and Y move locks unless their checkboxes are ticked, and drags objects. Finally it passes
 * the press to the minimap, or to selection handling if the minimap does not take it.
 */
package dev.c.mouse;

import dev.common.EditMode;
import dev.common.TripleModeConstants;
import dev.editor.actions.MiniMapClickAction;
import dev.editor.actions.SelectionHelper;
import dev.app.ui.EditorWindow;

import java.awt.Event;
import java.awt.Point;
import java.awt.event.MouseEvent;

public final class MousePressHandler {
	private final EditorWindow editor;
	public MousePressHandler(EditorWindow editor) {
		this.editor = editor;
	}

	/**
	 * Handle mouse press on the editor.
	 */
	final public void handleMouse(final MouseEvent ev) {
		// a shift press is ignored unless the click mode is FIRST or the count is positive
		if (editor.getColorMode() == TripleModeConstants.FIRST
				|| (ev.getModifiers() & Event.SHIFT_MASK) != Event.SHIFT_MASK || editor.getSelectedCount() > 0) {
			editor.setMouseDownPoint(new Point(ev.getPoint().x, ev.getPoint().y));
			if (editor.getViewModeIndex() == EditMode.SHAPE || editor.getViewModeIndex() == EditMode.SHAPE_ON_GRID || editor.getViewModeIndex() == EditMode.AREA || 
					editor.getViewModeIndex() == EditMode.AREA_ON_GRID) {
				final Point t = editor.getMouseDownPoint();
				//snap the location to the grid size given in the toolbar
				if ((editor.getViewModeIndex() == EditMode.AREA_ON_GRID || editor.getViewModeIndex() == EditMode.SHAPE_ON_GRID)) {
					int w = Integer.valueOf(editor.sidePanel.getSnapWidthField().getText());
					// Integer division snaps down to the grid: with a width of 16, x 37 becomes
					// 32.
					t.x = (t.x / w)*w;
					int h = Integer.valueOf(editor.sidePanel.getSnapHeightField().getText());
					t.y = (t.y / h)*h;
				}
				editor.getPathPoints().add(t);
				// Each path point gets a matching entry holding the current clone count, so both
				// lists grow in step.
				editor.getPathIndexes().add(editor.overlayRenderer.getCloneCount());
			}
			if (!editor.sidePanel.getLockMovesXCheck().isSelected())
				editor.setLockX(false);
			if (!editor.sidePanel.getLockMovesYCheck().isSelected())
				editor.setLockY(false);
			SelectionHelper.dragAllObjects(editor, ev);
			// Selection handling runs only when the minimap handler returns false.
			if (!(new MiniMapClickAction(editor)).handleMiniMapClick(ev)) {
				SelectionHelper.handleMousePress(editor, ev);
			}
		}
	}
}

package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.ZoomLevel;
import dev.levelview.LevelPanel;
import dev.levelview.ZoomFrame;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JRadioButtonMenuItem;

/**
 * ZOOM, ZOOM_CANCEL, ZOOM_WINDOW and Ctrl+wheel: steps the level view's zoom through x1, x2, x4
 * and x8 (back to x1 after x8; a wheel step stops at both ends), cancels the zoom, or shows the zoom
 * window.
 */
public final class ZoomCycleAction extends BaseAction {

	private final boolean openWindow;
	private final boolean cancel;
	private final boolean zoomOut;
	private final boolean wheel;

	public ZoomCycleAction(EditorWindow context, boolean openWindow, boolean cancel, boolean zoomOut, boolean wheel) {
		super(context);
		this.openWindow = openWindow;
		this.cancel = cancel;
		this.zoomOut = zoomOut;
		this.wheel = wheel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		if (openWindow) {
			workspace.zoomFrame.setVisible(true);
			workspace.zoomFrame.toFront();
			return;
		}
		ZoomLevel[] zoomLevels = ZoomLevel.values();
		// The current zoom's ordinal is its step. ZoomLevel's declared order must be x1, x2, x4,
		// x8.
		int index = context.getZoomMode().ordinal();
		if (cancel) {
			index = 0;
		} else if (wheel) {
			// A wheel step stops at both ends: zooming in at x8 stays at x8.
			index = zoomOut ? Math.max(index - 1, 0) : Math.min(index + 1, zoomLevels.length - 1);
		} else {
			// The menu key wraps around: from x8 (index 3) it goes back to x1 (index 0).
			index = (index + 1) % zoomLevels.length;
		}
		setZoom(context, zoomLevels[index]);
	}

	/**
	 * Sets the zoom level and its factor (1, 2, 4 or 8), selects the matching Zoom menu item,
	 * resizes the level view and the zoom window to the zoomed level, then redraws.
	 */
	public static void setZoom(EditorWindow context, ZoomLevel zoomLevel) {
		// The factor doubles per step: ordinal 2 gives 1 << 2 = 4.
		int factor = 1 << zoomLevel.ordinal();
		context.setZoomMode(zoomLevel);
		context.setZoomFactor(factor);
		context.setZoomActive(zoomLevel != ZoomLevel.NO_ZOOM);
		// The item order must match ZoomLevel's order, since the ordinal indexes this array.
		new JRadioButtonMenuItem[] { context.getZoomNoItem(), context.getZoomX2Item(), context.getZoomX4Item(),
				context.getZoomX8Item() }[zoomLevel.ordinal()].setSelected(true);

		LevelPanel levelPanel = context.getLayoutHelper().levelPanel;
		// The zoomed size is the zoom image's size times the factor. For example, 320x160 at x4
		// gives 1280x640.
		Dimension size = new Dimension(levelPanel.getZoomImage().getWidth() * factor, levelPanel.getZoomImage().getHeight() * factor);
		levelPanel.getZoomView().setFixedSize(size);
		// revalidate lets the enclosing layout pick up the new fixed size.
		levelPanel.getZoomView().revalidate();
		ZoomFrame zoomFrame = context.getLayoutHelper().zoomFrame;
		zoomFrame.getZoomView().setFixedSize(size);
		zoomFrame.getZoomView().revalidate();
		zoomFrame.setTitle("Zoom x" + factor);

		LevelPainter.drawLevel(context, false, false, false);
	}
}

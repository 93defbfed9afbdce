package dev.levelview;

import dev.common.TripleModeConstants;
import dev.common.ZoomLevel;
import dev.editor.actions.LevelPainter;
import dev.editor.model.Level;

import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Vertical counterpart of the horizontal scroll listener, keeping y and the vertical range markers
 * in step.
 */
final class VerticalScrollListener implements AdjustmentListener 
{
	private LevelPanel panel;
	
	VerticalScrollListener(LevelPanel panel)
	{
		this.panel = panel;
	}
	
	@Override
	public final void adjustmentValueChanged(AdjustmentEvent e)
	{
        int x = panel.game.getViewPosition().x;
        int y = panel.getScrollPane().getVerticalScrollBar().getValue();
	
        if (panel.game.getZoomMode() == ZoomLevel.NO_ZOOM || panel.game.isZoomActive() == false) 
        	panel.game.setViewPosition(new Point(x, y));
        
		// In THIRD mode the vertical markers are dragged by hand, so scrolling leaves them alone.
		if (panel.game.getColorMode() != TripleModeConstants.THIRD)
		{
			Level level = panel.game.getEditorContext().getModel();
			int levelHeight = level.getLevelHeight();
			// Markers sit 50 px either side of the panel centre; e.g. y 100, height 320, factor 1
			// gives 210 and 310.
			int newY = y + (panel.getSize().height/2) - 50;
			panel.game.setClampedY(newY/panel.game.getZoomFactor(false), levelHeight);
			newY = y + (panel.getSize().height/2) + 50;
			panel.game.setClampedHeight(newY/panel.game.getZoomFactor(false), levelHeight);
		}
		
		if (panel.game.isDrawingInProgress() == false)
		{
			LevelPainter.drawLevel(panel.game, true, false, false);
		}
		else
			LevelPainter.drawLevel(panel.game, false, false, false);
		
	}
}

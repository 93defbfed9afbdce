/*
 * Follows the level panel's horizontal scroll bar: it stores the bar value as the editor's view x
 * when zoom is off or inactive, recentres the horizontal clamped range on the visible middle
 * unless the colour mode is SECOND, and redraws the level.
 */
package dev.levelview;

import dev.common.TripleModeConstants;
import dev.common.ZoomLevel;
import dev.editor.actions.LevelPainter;
import dev.editor.model.Level;

import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;

final class HorizontalScrollListener implements AdjustmentListener
{
	private LevelPanel panel;
	
	HorizontalScrollListener(LevelPanel panel)
	{
		this.panel = panel;
	}
	
	@Override
	public final void adjustmentValueChanged(AdjustmentEvent e)
	{  
        JScrollBar scrollBar = panel.getScrollPane().getHorizontalScrollBar();
        
        int x = scrollBar.getValue();
        int y = panel.game.getViewPosition().y;
        
        if ((panel.game.getZoomMode() == ZoomLevel.NO_ZOOM) || (panel.game.isZoomActive() == false)) 
        	panel.game.setViewPosition(new Point(x, y));
        
		// The range spans 100 screen pixels around the panel centre, converted to level units by
		// the zoom factor: x=200, width 800, zoom 2 gives 550/2=275 and 650/2=325.
		if (panel.game.getColorMode() != TripleModeConstants.SECOND)
		{
			Level level = panel.game.getEditorContext().getModel();
			int levelWidth = level.getLevelWidth();
			int newX = x+ (panel.getSize().width/2)-50;
			panel.game.setClampedX(newX/panel.game.getZoomFactor(false), levelWidth);
			newX = x+ (panel.getSize().width/2)+50;
			panel.game.setClampedWidth(newX/panel.game.getZoomFactor(false), levelWidth);
		}
		
		if (panel.game.isDrawingInProgress() == false)
		{
			LevelPainter.drawLevel(panel.game, true, false, false);
		}
		else
			LevelPainter.drawLevel(panel.game, false, false, false);
	}	

}

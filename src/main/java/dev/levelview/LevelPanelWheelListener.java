/*
 * Hands every wheel event on the level view to a new WheelScroller for the editor window.
 */
package dev.levelview;

import dev.c.mouse.WheelScroller;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class LevelPanelWheelListener implements MouseWheelListener
{
    private LevelPanel panel;
 
    LevelPanelWheelListener(LevelPanel levelPanel) 
    {
    	this.panel = levelPanel;
    }
    
	@Override
	public final void mouseWheelMoved(MouseWheelEvent e)
	{
		new WheelScroller(panel.game).onWheel(e);
	}
}

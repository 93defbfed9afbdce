package dev.levelview;

import dev.c.mouse.MousePressHandler;
import dev.c.mouse.MouseReleaseHandler;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Presses and releases on the level view: handed to the editor's press and release handlers.
 */
final class LevelPanelMouseListener implements MouseListener
{	
	private LevelPanel panel;
	
    LevelPanelMouseListener(LevelPanel levelPanel) 
    {
    	this.panel = levelPanel;
    }

    //MouseListener
	@Override
	public final void mousePressed(MouseEvent e) 
	{
		// A fresh handler is made for each event, so no state is kept in the handler between
		// presses.
		new MousePressHandler(panel.game).handleMouse(e);
	}

	//MouseListener
	@Override
	public final void mouseReleased(MouseEvent e) 
	{
		// The release handler is not given the event.
		new MouseReleaseHandler(panel.game).release();
	}

	//MouseListener
	@Override
	public final void mouseClicked(MouseEvent e) {
	}

	//MouseListener
	@Override
	public final void mouseEntered(MouseEvent e) {
	}

	//MouseListener
	@Override
	public final void mouseExited(MouseEvent e) {
	}
}

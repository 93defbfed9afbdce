/*
 * Attached to the zoom frame's view by ZoomFrame; both the move and drag callbacks take no action.
 */
package dev.levelview;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

final class ZoomFrameMouseMotionListener implements MouseMotionListener
{	
    ZoomFrameMouseMotionListener(ZoomFrame zoomFrame)
	{

	}

    //MouseMotionListener
	@Override
	public final void mouseMoved(MouseEvent e) {
	}
	
	//MouseMotionListener
	@Override
	public final void mouseDragged(MouseEvent e) 
	{
	}

}

package dev.levelview;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Takes the frame but keeps no reference; like ZoomFrameMouseMotionListener, the handlers do
 * nothing.
 */
final class ZoomFrameMouseListener implements MouseListener
{	
    /**
     * The frame is not kept. Adding this listener changes nothing in how the zoom window reacts to
     * the mouse.
     */
    ZoomFrameMouseListener(ZoomFrame zoomFrame)
	{

	}

    //MouseListener
	@Override
	public final void mousePressed(MouseEvent e) {
	}

	//MouseListener
	@Override
	public final void mouseReleased(MouseEvent e) {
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

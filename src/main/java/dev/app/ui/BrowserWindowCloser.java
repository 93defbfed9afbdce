/*
 * Window listener that disposes the browser frame when its close button is used, releasing the
 * frame's native resources.
 */
package dev.app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class BrowserWindowCloser extends WindowAdapter
{


	private BrowserFrame frame;


	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	BrowserWindowCloser(BrowserFrame f)
	{
		this.frame  = f;
	}



	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	@Override
	public final void windowClosing(WindowEvent e)
	{
		// No confirmation is asked here, unlike the Quit menu item, which asks before disposing.
		this.frame.dispose();
	}
}

/*
 * Menu listener that, on each click, constructs a new AboutDialog2 and passes it the browser frame
 * it was given when it was built.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutAction implements ActionListener
{


	private BrowserFrame owner;


	//-----------------------------------------------------------------------------------------
	AboutAction(BrowserFrame owner)
	{
		this.owner = owner;
	}


	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	@Override
	public final void actionPerformed(ActionEvent e)
	{

		// A fresh dialog object is built on every click, and no instance is kept here for reuse.
		new AboutDialog2(this.owner);

	}
}

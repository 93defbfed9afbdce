/*
 * Quit menu handler that asks for confirmation and disposes the browser frame only on a Yes
 * answer.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class QuitAction implements ActionListener
{


	private BrowserFrame owner;


	//-----------------------------------------------------------------------------------------
	QuitAction(BrowserFrame owner)
	{
		this.owner = owner;
	}


	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// A null parent centres the dialog on screen; answering No or closing the dialog leaves
		// the frame open.
		if (JOptionPane.showConfirmDialog(null, "Close jLevelBrowser?", "Confirm", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
		{
			this.owner.dispose();
		}
	}

}

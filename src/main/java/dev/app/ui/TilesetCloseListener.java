/*
 * Close button listener that disposes the parent dialog and then clears its project's grid
 * controller reference.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TilesetCloseListener implements ActionListener 	{


	private ParentDialog frame;




	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	TilesetCloseListener(ParentDialog f)
	{
		this.frame = f;
	}




	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		System.out.println("DEBUG_GUI_JFrame_TilesetConfigFileEditionWindow(): CLOSE WINDOW!!!");
		this.frame.dispose();
		// Cleared on every close, so the project no longer holds the grid controller once the
		// dialog has been disposed.
		this.frame.project.gridController = null;
	}



}

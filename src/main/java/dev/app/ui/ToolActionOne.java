/*
 * Toolbar listener on the entity list panel that runs a SelectEntityCopiesAction, with its flag
 * set to false, against the panel's editor.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.SelectEntityCopiesAction;

final class ToolActionOne implements ActionListener 	{



	private EntityListPanel owner;




	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	ToolActionOne(EntityListPanel p)
	{
		this.owner = p;
	}





	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	@Override
	public final void actionPerformed(ActionEvent e)
	{

		// create and apply action
		SelectEntityCopiesAction action = new SelectEntityCopiesAction(this.owner.editor , false);
		// A new action is built per click and run with a null event rather than the one received.
		action.actionPerformed(null);

	}



}

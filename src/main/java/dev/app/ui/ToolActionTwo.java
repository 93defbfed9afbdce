/*
 * Toolbar listener on the entity list panel that runs a DuplicateSelectionAction against the
 * panel's editor on each click.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.DuplicateSelectionAction;

final class ToolActionTwo implements ActionListener 	{


	private EntityListPanel owner;



	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	ToolActionTwo(EntityListPanel p)
	{
		this.owner = p;
	}







	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	@Override
	public final void actionPerformed(ActionEvent e)
	{

		// create and apply action
		DuplicateSelectionAction action = new DuplicateSelectionAction(this.owner.editor);
		// Unlike the other tool listeners, this one forwards the received click event to the
		// action instead of null.
		action.actionPerformed(e);


	}



}

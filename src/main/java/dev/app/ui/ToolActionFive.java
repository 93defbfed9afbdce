/*
 * Toolbar listener on the entity list panel that runs a ToggleOptionSixAction against the panel's
 * editor on each click.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ToggleOptionSixAction;

final class ToolActionFive implements ActionListener 	{


	private EntityListPanel owner;



	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	ToolActionFive(EntityListPanel p)
	{
		this.owner = p;
	}






	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	@Override
	public final void actionPerformed(ActionEvent e)
	{

		// create and apply action
		ToggleOptionSixAction action = new ToggleOptionSixAction(this.owner.editor);
		// A new action is built per click and run with a null event rather than the one received.
		action.actionPerformed(null);


	}




}

/*
 * Toolbar listener on the entity list panel that runs an AlignVerticallyAction with the flag set
 * to false against the panel's editor.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.AlignVerticallyAction;

final class ToolActionTwelve implements ActionListener 	{


	private EntityListPanel owner;


	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	ToolActionTwelve(EntityListPanel p)
	{
		this.owner = p;
	}




	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	@Override
	public final void actionPerformed(ActionEvent e)
	{

		// create and apply action
		AlignVerticallyAction action = new AlignVerticallyAction(this.owner.editor, false);
		// Built fresh per click and run with a null event; ToolActionThirteen differs only in
		// passing true.
		action.actionPerformed(null);

	}


}

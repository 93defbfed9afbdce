/*
 * Toolbar listener on the entity list panel that runs an AlignVerticallyAction with the flag set
 * to true against the panel's editor.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.AlignVerticallyAction;

final class ToolActionThirteen implements ActionListener 	{


	private EntityListPanel owner;


	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	ToolActionThirteen(EntityListPanel p)
	{
		this.owner = p;
	}




	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	@Override
	public final void actionPerformed(ActionEvent e)
	{

		// create and apply action
		AlignVerticallyAction action = new AlignVerticallyAction(this.owner.editor, true);
		// Built fresh per click and run with a null event; ToolActionTwelve differs only in
		// passing false.
		action.actionPerformed(null);

	}


}

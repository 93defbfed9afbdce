/*
 * Toolbar listener on the entity list panel that runs a SetFlagAction with the value true against
 * the panel's editor.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.SetFlagAction;

final class ToolActionSeven implements ActionListener 	{


	private EntityListPanel owner;


	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	ToolActionSeven(EntityListPanel p)
	{
		this.owner = p;
	}


	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	@Override
	public final void actionPerformed(ActionEvent e)
	{


		// create and apply action
		SetFlagAction action = new SetFlagAction(this.owner.editor , true);
		// Built fresh per click and run with a null event; ToolActionSix differs only in passing
		// false.
		action.actionPerformed(null);

	}




}

/*
 * Toolbar listener on the entity list panel that runs a FlipSelectionAction with the flags true,
 * false against the panel's editor.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.FlipSelectionAction;

final class ToolActionThree implements ActionListener 	{


	private EntityListPanel owner;



	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	ToolActionThree(EntityListPanel p)
	{
		this.owner = p;
	}







	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	@Override
	public final void actionPerformed(ActionEvent e)
	{

		// create and apply action
		FlipSelectionAction action = new FlipSelectionAction(this.owner.editor , true , false);
		// Built fresh per click and run with a null event; ToolActionFour passes the two flags the
		// other way round.
		action.actionPerformed(null);


	}





}

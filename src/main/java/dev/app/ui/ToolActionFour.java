/*
 * Toolbar listener on the entity list panel that runs a FlipSelectionAction with the flags false,
 * true against the panel's editor.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.FlipSelectionAction;

final class ToolActionFour implements ActionListener 	{


	private EntityListPanel owner;



	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	ToolActionFour(EntityListPanel p)
	{
		this.owner = p;
	}







	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	@Override
	public final void actionPerformed(ActionEvent e)
	{

		// create and apply action
		FlipSelectionAction action = new FlipSelectionAction(this.owner.editor , false , true);
		// Built fresh per click and run with a null event; ToolActionThree passes the two flags
		// the other way round.
		action.actionPerformed(null);


	}



}

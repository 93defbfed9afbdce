/*
 * Toolbar listener on the entity list panel that runs an AlignHorizontallyAction with the flag set
 * to true against the panel's editor.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.AlignHorizontallyAction;

final class ToolActionEleven implements ActionListener 	{


	private EntityListPanel owner;


	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	ToolActionEleven(EntityListPanel p)
	{
		this.owner = p;
	}




	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	@Override
	public final void actionPerformed(ActionEvent e)
	{

		// create and apply action
		AlignHorizontallyAction action = new AlignHorizontallyAction(this.owner.editor, true);
		// Built fresh per click and run with a null event; ToolActionTen differs only in passing
		// false.
		action.actionPerformed(null);

	}

}

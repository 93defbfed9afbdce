/*
 * Toolbar listener on the entity list panel that runs an IsolateAction against the panel's editor
 * on each click.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.IsolateAction;

final class ToolActionEight implements ActionListener 	{


	private EntityListPanel owner;


	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	ToolActionEight(EntityListPanel p)
	{
		this.owner = p;
	}





	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	@Override
	public final void actionPerformed(ActionEvent e)
	{

		// create and apply action
		IsolateAction action = new IsolateAction(this.owner.editor);
		// A new action is built per click and run with a null event rather than the one received.
		action.actionPerformed(null);




	}


}

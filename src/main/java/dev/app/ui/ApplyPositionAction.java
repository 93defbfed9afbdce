/*
 * Applies the entity list panel's position and size fields to the level held by the editor's
 * model. Any blank field is first set to "0". Then either the spacing path or the direct-change
 * path updates the level's entity list. After that, an APPLYPOSITIONANDDIMENSION dispatch is sent
 * and the level is redrawn.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import dev.editor.actions.DispatchAction;
import dev.editor.actions.LevelPainter;
import dev.editor.model.Level;

final class ApplyPositionAction implements ActionListener 	{


	private EntityListPanel owner;






	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	ApplyPositionAction(EntityListPanel p)
	{
		this.owner = p;
	}





	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	@Override
	public final void actionPerformed(ActionEvent e)
	{

		// replace empty fields by 0s
		if (this.owner.posXField.getText().length() <= 0)
		{
			this.owner.posXField.setText("0");
		}
		if (this.owner.posYField.getText().length() <= 0)
		{
			this.owner.posYField.setText("0");
		}
		if (this.owner.widthField.getText().length() <= 0)
		{
			this.owner.widthField.setText("0");
		}
		if (this.owner.heightField.getText().length() <= 0)
		{
			this.owner.heightField.setText("0");
		}


		// apply values
		Level lvl = null;
		List entitiesInLevel = null;
		lvl = this.owner.editor.getEditorContext().getModel();
		entitiesInLevel = lvl.getEntitiesInLevel();

		// applyChanges runs when the spacing check is off, or when it is on and applySpacing
		// returns false. Because || and && short-circuit, applySpacing is only called while the
		// check is selected.
		if (
				(!this.owner.getSpacingCheck().isSelected())
				|| ( ( this.owner.getSpacingCheck().isSelected()) && ( 	!this.owner.applySpacing(entitiesInLevel)	) )
		)
		{
			this.owner.applyChanges(lvl, entitiesInLevel);
		}

		// dispatch action
		new DispatchAction(this.owner.editor,0, "APPLYPOSITIONANDDIMENSION",null,false).actionPerformed(null);

		// draw the level now
		LevelPainter.drawLevel(this.owner.editor,false,true,false);


	}


}

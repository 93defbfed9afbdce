/*
 * Toggles left-right inversion for the selected level entities through the matching grid check
 * box. actionPerformed flips the box when editing is allowed, something is selected and the box is
 * enabled. applyInvertLeftRight then copies the box state to the entities, resets the shrink box,
 * records the edit and repaints.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.editor.model.EntityInLevel;

import java.awt.event.ActionEvent;

public final class InvertLeftRightAction extends BaseAction
{

	public InvertLeftRightAction(final EditorWindow context)
	{
		super(context);
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
	{

		if (isEditAllowed(e))
		{

			if (this.context.getSelectedCount() > 0)
			{

				if (this.gridTargets.getInvertLeftRightCheck().isEnabled())
				{

					this.gridTargets.setInvertLeftRightCheck(!this.gridTargets.getInvertLeftRightCheck().isSelected());
					applyInvertLeftRight();

				}

			}

		}

	}

	public final void applyInvertLeftRight()
	{

		// Each affected entity gets the box's value, so a mixed selection ends uniformly set
		// rather than each entity flipping its own state.
		for (final EntityInLevel curentry : this.selectedEntities)
		{

			if (curentry.isSelected2())
			{

				curentry.setLeftRightInverted(this.gridTargets.getInvertLeftRightCheck().isSelected());

			}

		}

		this.gridTargets.getShrinkBox().setSelectedIndex(0);

		recordEdit("SETINVERTLEFTRIGHTONOFF", true);
		LevelPainter.drawLevel(this.context, false, true, false);

	}

}

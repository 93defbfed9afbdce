/*
 * Toggles the eraser flag of the selected level entities. actionPerformed flips the eraser grid
 * box when editing is allowed, a selection exists and the box is enabled. applyEraser then copies
 * the box state to each entity, records the edit and repaints.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.editor.model.EntityInLevel;

import java.awt.event.ActionEvent;

public final class ToggleEraserAction extends BaseAction
{

	public ToggleEraserAction(final EditorWindow context)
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

				if (this.gridTargets.getEraserCheck().isEnabled())
				{

					this.gridTargets.setEraserCheck(!this.gridTargets.getEraserCheck().isSelected());
					applyEraser();

				}

			}

		}

	}

	public final void applyEraser()
	{

		for (final EntityInLevel curentry : this.selectedEntities)
		{

			if (curentry.isSelected2())
			{

				final boolean activated = this.gridTargets.getEraserCheck().isSelected();

				curentry.setEraser(activated);

				// Enabling also clears noOverwrite and onlyOnTerrain on the entity; disabling
				// leaves both unchanged.
				if (activated)
				{

					curentry.setNoOverwrite(!activated);
					curentry.setOnlyOnTerrain(false);

				}

			}

		}

		recordEdit("SETERASERONOFF", true);
		LevelPainter.drawLevel(this.context, false, true, true);

	}

}

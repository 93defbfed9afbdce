/*
 * Toggles the only-on-terrain flag of the selected level entities from its grid check box, then
 * records the edit and repaints. actionPerformed flips the box when editing is allowed, something
 * is selected and the box is enabled. applyOnlyOnTerrain then copies the box state to each entity.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.editor.model.EntityInLevel;

import java.awt.event.ActionEvent;

public final class OnlyOnTerrainAction extends BaseAction
{

	public OnlyOnTerrainAction(final EditorWindow context)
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

				if (this.gridTargets.getOnlyOnTerrainCheck().isEnabled())
				{

					this.gridTargets.setOnlyOnTerrainCheck(!this.gridTargets.getOnlyOnTerrainCheck().isSelected());
					applyOnlyOnTerrain();

				}

			}

		}

	}

	public final void applyOnlyOnTerrain()
	{

		for (final EntityInLevel curentry : this.selectedEntities)
		{

			if (curentry.isSelected2())
			{

				final boolean activated = this.gridTargets.getOnlyOnTerrainCheck().isSelected();

				curentry.setOnlyOnTerrain(activated);

				// Turning the flag on also clears noOverwrite and eraser on the same entity;
				// turning it off leaves both unchanged.
				if (activated)
				{

					curentry.setNoOverwrite(!activated);
					curentry.setEraser(false);

				}

			}

		}

		recordEdit("SETONLYONTERRAINONOFF", true);
		LevelPainter.drawLevel(this.context, false, true, true);

	}

}

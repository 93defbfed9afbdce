/*
 * Toggles the noOverwrite flag of the selected level entities. actionPerformed flips the
 * noOverwrite grid box when editing is allowed, a selection exists and the box is enabled.
 * applyNoOverwriteOnly then copies the box state to each entity, records the edit and repaints.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.editor.model.EntityInLevel;

import java.awt.event.ActionEvent;

public final class ToggleNoOverwriteOnlyAction extends BaseAction
{

	public ToggleNoOverwriteOnlyAction(final EditorWindow context)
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

				if (this.gridTargets.getNoOverwriteCheck().isEnabled())
				{

					this.gridTargets.setNoOverwriteCheck(!this.gridTargets.getNoOverwriteCheck().isSelected());
					applyNoOverwriteOnly();

				}

			}

		}

	}

	public final void applyNoOverwriteOnly()
	{

		for (final EntityInLevel curentry : this.selectedEntities)
		{

			if (curentry.isSelected2())
			{

				final boolean activated = this.gridTargets.getNoOverwriteCheck().isSelected();

				curentry.setNoOverwrite(activated);

				// Enabling also clears onlyOnTerrain and eraser on the entity; disabling leaves
				// both unchanged.
				if (activated)
				{

					curentry.setOnlyOnTerrain(!activated);
					curentry.setEraser(!activated);

				}

			}

		}

		recordEdit("SETNOOVERWRITEONOFF", true);
		LevelPainter.drawLevel(this.context, false, true, true);

	}

}

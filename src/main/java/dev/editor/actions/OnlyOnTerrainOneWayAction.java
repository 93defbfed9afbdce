/*
 * Toggles the one-way flag of the selected level entities. actionPerformed flips the one-way grid
 * box when editing is allowed, a selection exists and the box is enabled. applyOnlyOnTerrainOneWay
 * then copies the box state to each entity, records the edit and repaints.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.editor.model.EntityInLevel;

import java.awt.event.ActionEvent;

public final class OnlyOnTerrainOneWayAction extends BaseAction
{

	public OnlyOnTerrainOneWayAction(final EditorWindow context)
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

				if (this.gridTargets.getOneWayEnabledCheck().isEnabled())
				{

					this.gridTargets.setOneWayEnabledCheck(!this.gridTargets.getOneWayEnabledCheck().isSelected());
					applyOnlyOnTerrainOneWay();

				}

			}

		}

	}

	public final void applyOnlyOnTerrainOneWay()
	{

		for (final EntityInLevel curentry : this.selectedEntities)
		{

			if (curentry.isSelected2())
			{

				// Every matching entity gets the same value from the box, whatever it held before.
				curentry.setOneWayEnabledTerrain(this.gridTargets.getOneWayEnabledCheck().isSelected());

			}

		}

		recordEdit("SETONLYONTERRAINONEWAYENABLEDONOFF", true);
		LevelPainter.drawLevel(this.context, false, true, false);

	}

}

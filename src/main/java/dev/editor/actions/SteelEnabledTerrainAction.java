/*
 * Toggles the steel flag of the selected level entities. actionPerformed flips the steel grid box
 * when editing is allowed, a selection exists and the box is enabled. applySteelEnabledTerrain
 * then copies the box state to each entity, records the edit and repaints.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.editor.model.EntityInLevel;

import java.awt.event.ActionEvent;

public final class SteelEnabledTerrainAction extends BaseAction
{

	public SteelEnabledTerrainAction(final EditorWindow context)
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

				if (this.gridTargets.getSteelCheck().isEnabled())
				{

					this.gridTargets.setSteelCheck(!this.gridTargets.getSteelCheck().isSelected());
					applySteelEnabledTerrain();

				}

			}

		}

	}

	public final void applySteelEnabledTerrain()
	{

		for (final EntityInLevel curentry : this.selectedEntities)
		{

			if (curentry.isSelected2())
			{

				// Every matching entity gets the box's value, so a mixed selection ends uniform.
				curentry.setSteelEnabledTerrain(this.gridTargets.getSteelCheck().isSelected());

			}

		}

		recordEdit("SETSTEELENABLEDTERRAINONOFF", true);
		LevelPainter.drawLevel(this.context, false, true, false);

	}

}

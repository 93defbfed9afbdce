/*
 * Toggles drawing after erasers for selected level entities of the Object category.
 * actionPerformed flips the draw-last grid box when editing is allowed, a selection exists and the
 * box is enabled. applyDrawAfterEraser then copies the box state to each qualifying entity,
 * records the edit and repaints.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.ItemCategory;
import dev.editor.model.EntityInLevel;

import java.awt.event.ActionEvent;

public final class ToggleDrawAfterEraserAction extends BaseAction
{

	public ToggleDrawAfterEraserAction(final EditorWindow context)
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

				if (this.gridTargets.getDrawLastCheck().isEnabled())
				{

					this.gridTargets.setDrawLastCheck(!this.gridTargets.getDrawLastCheck().isSelected());
					applyDrawAfterEraser();

				}

			}

		}

	}

	public final void applyDrawAfterEraser()
	{

		for (final EntityInLevel curentry : this.selectedEntities)
		{

			if (curentry.isSelected2())
			{

				// Entities of any other category are skipped, even when selected.
				if (curentry.getTerrain() == ItemCategory.Object)
				{

					final boolean activated = this.gridTargets.getDrawLastCheck().isSelected();

					curentry.setObjectDrawnAfterErasers(activated);

					// Enabling also clears noOverwrite and onlyOnTerrain; disabling leaves them
					// unchanged.
					if (activated)
					{

						curentry.setNoOverwrite(false);
						curentry.setOnlyOnTerrain(false);

					}

				}

			}

		}

		recordEdit("SETDRAWAFTERERASERONOFF", true);
		LevelPainter.drawLevel(this.context, false, true, true);

	}

}

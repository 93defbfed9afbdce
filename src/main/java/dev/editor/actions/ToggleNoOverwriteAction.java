/*
 * Toggles the foreground flag of the selected level entities through the foreground grid box, then
 * repaints. The box is flipped inside applyNoOverwrite itself, and actionPerformed calls it only
 * when editing is allowed, something is selected and the box is enabled.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.editor.model.EntityInLevel;

import java.awt.event.ActionEvent;

public final class ToggleNoOverwriteAction extends BaseAction
{

	public ToggleNoOverwriteAction(final EditorWindow context)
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

				if (this.gridTargets.getForegroundCheck().isEnabled())
				{

					applyNoOverwrite();

				}

			}

		}

	}

	public final void applyNoOverwrite()
	{

		// The flip happens here rather than in actionPerformed, so each direct call to this method
		// toggles the box again.
		this.gridTargets.setForegroundCheck(!this.gridTargets.getForegroundCheck().isSelected());

		for (final EntityInLevel curentry : this.selectedEntities)
		{

			if (curentry.isSelected2())
			{

				final boolean activated = this.gridTargets.getForegroundCheck().isSelected();

				curentry.setForeground(activated);

				// Setting foreground clears background on the same entity; clearing foreground
				// leaves background unchanged.
				if (activated)
				{

					curentry.setBackground(!activated);

				}

			}

		}

		LevelPainter.drawLevel(this.context, false, true, false);

	}

}

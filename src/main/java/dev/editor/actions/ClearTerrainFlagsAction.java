/*
 * Clears the background and foreground flags of the selected level entities, unchecks both
 * matching grid boxes and repaints the level.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.editor.model.EntityInLevel;

import java.awt.event.ActionEvent;

public final class ClearTerrainFlagsAction extends BaseAction
{

	public ClearTerrainFlagsAction(final EditorWindow context)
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

				// Runs if at least one of the two boxes is enabled; then both boxes are unchecked
				// and both flags are cleared, whichever box was enabled.
				if (this.gridTargets.getBackgroundCheck().isEnabled() || this.gridTargets.getForegroundCheck().isEnabled())
				{

					this.gridTargets.setBackgroundCheck(false);
					this.gridTargets.setForegroundCheck(false);

					for (final EntityInLevel curentry : this.selectedEntities)
					{

						if (curentry.isSelected2())
						{

							curentry.setBackground(false);
							curentry.setForeground(false);

						}

					}

					LevelPainter.drawLevel(this.context, false, true, false);

				}

			}

		}

	}

}

package dev.editor.actions;

import dev.editor.model.EntityInLevel;
import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;
import java.util.Iterator;

/**
 * Toggles the flag state and applies it to the background of every selected entity.
 */
public final class ToggleEntityFlagsAction extends BaseAction
{
	/**
	 * Creates a new action instance.
	 *
	 * @param window the editor window this action is bound to
	 */
	public ToggleEntityFlagsAction(EditorWindow window)
	{
		super(window);
	}

	/**
	 * Handles action performed.
	 *
	 * @param event event payload for action performed
	 */
	@Override
	public final void actionPerformed(ActionEvent event)
	{
		if (!super.isEditAllowed(event))
		{
			return;
		}

		if (ctx.getSelectedCount() <= 0)
		{
			return;
		}

		// A disabled flag toggle leaves the entities untouched.
		if (gridTargets.getBackgroundCheck().isEnabled())
		{
			toggleEntityFlags();
		}
	}

	/**
	 * Toggle entity flags.
	 */
	public final void toggleEntityFlags()
	{
		// The toggle is flipped before the loop so each entity reads the new value.
		gridTargets.setBackgroundCheck(!gridTargets.getBackgroundCheck().isSelected());

		EntityInLevel entity;

		/** Process now */

		for (Iterator<EntityInLevel> it = selectedEntities.iterator(); it.hasNext();)
		{
			entity = it.next();

			if (entity.isSelected2())
			{
				boolean flagOn = gridTargets.getBackgroundCheck().isSelected();

				entity.setBackground(flagOn);

				// Turning the flag on also clears the foreground; turning it off leaves the
				// foreground as it was.
				if (flagOn == true)
				{
					entity.setForeground(!flagOn);
				}
			}
		}

		LevelPainter.drawLevel(ctx, false, true, false);
	}
}

package dev.editor.actions;

import dev.common.PairModeConstants;
import dev.editor.model.EntityInLevel;
import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;
import java.util.Iterator;

/**
 * Selects the first unselected entity that follows a selected one in level order, optionally
 * clearing the rest first.
 */
public final class SelectNextUnselectedAction extends BaseAction
{
	/** Whether all entities are deselected before the new selection. */
	private boolean deselectFirst = false;

	/**
	 * Constructs a new instance bound to the given editor window.
	 *
	 * @param window the owning editor window
	 * @param deselectFirst whether all entities are deselected before the new selection
	 */
	public SelectNextUnselectedAction(EditorWindow window, boolean deselectFirst)
	{
		super(window);

		this.deselectFirst = deselectFirst;
	}

	/**
	 * Invoked when the action is performed.
	 *
	 * @param event event payload
	 */
	@Override
	public final void actionPerformed(ActionEvent event)
	{
		if (!super.isEditAllowed(event))
		{
			return;
		}

		if (gridTargets.getLockSelectionCheck().isSelected())
		{
			return;
		}

		/** Find an unselected entity that follows a selected one */

		boolean afterSelected = false;
		int targetId = -1;

		// With nothing selected, the first entity in the level becomes the target.
		if (ctx.getSelectedCount() == 0)
		{
			afterSelected = true;
		}

		for (Iterator<EntityInLevel> it = ctx.getEditorContext().getModel().getEntitiesInLevel().iterator(); it.hasNext();)
		{
			EntityInLevel entity = it.next();

			if (entity.isSelected2())
			{
				afterSelected = true;
			}
			else
			{
				// Later runs overwrite earlier ones, so the target follows the last selected run,
				// not the first.
				if (afterSelected == true)
				{
					targetId = entity.getSpawningId();
					afterSelected = false;
				}
			}
		}

		for (Iterator<EntityInLevel> it = ctx.getEditorContext().getModel().getEntitiesInLevel().iterator(); it.hasNext();)
		{
			EntityInLevel entity = it.next();

			// If no target was found the id stays -1 and only entities with spawning id -1 would
			// match.
			if (entity.getSpawningId() == targetId)
			{
				if (this.deselectFirst || ctx.sidePanel.getClearSelectionCheck().isSelected())
				{
					// Deselect happens inside the loop, so every entity sharing the target id
					// triggers its own deselect and undo record.
					new SelectEntityAction(ctx).setEntitiesSelected(false, PairModeConstants.SECOND, 0, true, false);
				}

				entity.setSelected(true);
			}
		}

		LevelPainter.drawLevel(ctx, false, true, true);
	}
}

package dev.editor.actions;

import dev.common.PairModeConstants;
import dev.editor.model.EntityInLevel;
import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;
import java.util.Iterator;

/**
 * Selects the last unselected entity before the first selected one in level order, optionally
 * clearing the rest first.
 */
public final class SelectPreviousUnselectedAction extends BaseAction
{
	/** Whether all entities are deselected before the new selection. */
	private boolean deselectFirst = false;

	/**
	 * Constructs a new instance bound to the given editor window.
	 *
	 * @param window the owning editor window
	 * @param deselectFirst whether all entities are deselected before the new selection
	 */
	public SelectPreviousUnselectedAction(EditorWindow window, boolean deselectFirst)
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

		int targetId = -1;
		boolean foundSelected = false;

		for (Iterator<EntityInLevel> it = ctx.getEditorContext().getModel().getEntitiesInLevel().iterator(); it.hasNext();)
		{
			EntityInLevel entity = it.next();

			// Scanning stops updating at the first selected entity; with nothing selected, the
			// last entity in the level becomes the target.
			if (!foundSelected)
			{
				if (!entity.isSelected2())
				{
					targetId = entity.getSpawningId();
				}
				else
				{
					foundSelected = true;
				}
			}

		}

		for (Iterator<EntityInLevel> it = ctx.getEditorContext().getModel().getEntitiesInLevel().iterator(); it.hasNext();)
		{
			EntityInLevel entity = it.next();

			// With no earlier unselected entity the target stays -1, so only entities whose
			// spawning id is -1 match.
			if (entity.getSpawningId() == targetId)
			{
				if (this.deselectFirst || ctx.sidePanel.getClearSelectionCheck().isSelected())
				{
					new SelectEntityAction(ctx).setEntitiesSelected(false, PairModeConstants.SECOND, 0, true, false);
				}

				entity.setSelected(true);
			}
		}

		LevelPainter.drawLevel(ctx, false, true, true);
	}
}

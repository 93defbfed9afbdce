/*
 * Replaces the selection with a random subset of the visible, in-scope entities inside the visible
 * area. Each of those entities is explicitly selected or deselected, then the change is recorded
 * as one edit and the level redrawn.
 */
package dev.editor.actions;

import dev.editor.model.EntityInLevel;
import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;
import java.util.Iterator;

public final class SelectRandomEntitiesAction extends BaseAction
{
	public SelectRandomEntitiesAction(EditorWindow window)
	{
		super(window);
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		if (!super.isEditAllowed(event))
		{
			return;
		}

		if (ctx.sidePanel.getLockSelectionCheck().isSelected())
		{
			return;
		}

		EntityInLevel entity;

		for (Iterator<EntityInLevel> it = entityModel.getEntitiesInLevel().iterator(); it.hasNext();)
		{
			entity = it.next();

			if (SelectionHelper.isInsideVisibleArea(ctx, entity))
			{
				if (SelectionHelper.matchesSelectionMode(entity, ctx.getSelectionScope()) && entity.isVisible())
				{
					// Each entity has about an even chance of being selected, independently of the
					// others, so results differ between runs.
					if (Math.random() > 0.5)
					{
						this.commitEntityEdit(entity, true);
					}
					else
					{
						this.commitEntityEdit(entity, false);
					}

				}
			}
		}

		this.recordEdit("SELECTRANDOMENTITIES", true);
		LevelPainter.drawLevel(ctx, false, true, true);
	}
}

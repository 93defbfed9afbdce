/*
 * Thins the current selection by keeping every other selected entity, among those that are
 * visible, in scope and inside the visible area. The walk follows level order: selected A, B, C
 * and D end as A and C selected, with B and D cleared. Flags are changed directly, then recorded
 * as one edit and redrawn.
 */
package dev.editor.actions;

import dev.editor.model.EntityInLevel;
import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;
import java.util.Iterator;

public final class SelectHalfEntitiesAction extends BaseAction
{
	public SelectHalfEntitiesAction(EditorWindow window)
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

		boolean keepSelected = true; // Its odd then its even....

		for (Iterator<EntityInLevel> it = entityModel.getEntitiesInLevel().iterator(); it.hasNext();)
		{
			EntityInLevel entity = it.next();

			if (SelectionHelper.isInsideVisibleArea(ctx, entity))
			{
				if (SelectionHelper.matchesSelectionMode(entity, ctx.getSelectionScope()) && entity.isVisible())
				{
					if (entity.isSelected2())
					{
						entity.setSelected(keepSelected);
						/** Turn it on or off */

						keepSelected = !keepSelected;
						/** its selected so swap it */
					}
				}
			}
		}

		// The whole thinning is recorded as one undoable edit.
		this.recordEdit("SELECTHALFENTITIES", true);
		LevelPainter.drawLevel(ctx, false, true, true);
	}
}

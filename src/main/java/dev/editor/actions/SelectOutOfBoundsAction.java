/*
 * Replaces the selection inside the visible area with the entities lying fully outside the level
 * bounds. Each entity there is explicitly selected or deselected through commitEntityEdit; scope
 * and visibility are not checked. The result is recorded as one edit and the level redrawn.
 */
package dev.editor.actions;

import dev.editor.model.EntityInLevel;
import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;
import java.util.Iterator;

public final class SelectOutOfBoundsAction extends BaseAction
{
	/**
	 * Constructs a new instance bound to the given editor window.
	 *
	 * @param window the owning editor window
	 */
	public SelectOutOfBoundsAction(EditorWindow window)
	{
		super(window);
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

		if (ctx.sidePanel.getLockSelectionCheck().isSelected())
		{
			return;
		}

		EntityInLevel entity;

		for (Iterator<EntityInLevel> it = entityModel.getEntitiesInLevel().iterator(); it.hasNext();)
		{
			entity = it.next();

			boolean outOfBounds = false;

			if (SelectionHelper.isInsideVisibleArea(ctx, entity))
			{
				// Left and top count as outside only when the whole entity is past the edge. For
				// example, x −20 with width 16 ends at −4 and is selected, while x −10 ends at 6
				// and is not. Right and bottom count as outside only once the entity's origin
				// reaches the level width or height.
				if ((entity.getPosition().getX() < 0) && ((entity.getPosition().getX() + entity.getSize().width) <= 0))
				{
					outOfBounds = true;
				}
				else if (entity.getPosition().getX() >= ctx.getEditorContext().getModel().getLevelWidth())
				{
					outOfBounds = true;
				}
				else if ((entity.getPosition().getY() < 0) && ((entity.getPosition().getY() + entity.getSize().height) <= 0))
				{
					outOfBounds = true;
				}
				else if (entity.getPosition().getY() >= ctx.getEditorContext().getModel().getLevelHeight())
				{
					outOfBounds = true;
				}
				else
				{
					/** Remain false */
				}

				if (outOfBounds)
				{
					this.commitEntityEdit(entity, true);
				}
				else
				{
					this.commitEntityEdit(entity, false);
				}

			}
		}

		this.recordEdit("SELECTOUTOFBOUNDSENTITIES", true);
		LevelPainter.drawLevel(ctx, false, true, true);
	}
}

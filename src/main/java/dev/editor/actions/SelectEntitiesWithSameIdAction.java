/*
 * Selects every entity that shares both kind and terrain with an entity already selected. The
 * method runs only when editing is allowed and the lock-selection box is clear. A first pass over
 * the level builds one key per selected entity inside the visible area. A second pass selects the
 * matches, then the change is recorded as one edit and the level is redrawn.
 */
package dev.editor.actions;

import dev.editor.model.EntityInLevel;
import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class SelectEntitiesWithSameIdAction extends BaseAction
{
	/**
	 * Constructs a new instance bound to the given editor window.
	 *
	 * @param window the owning editor window
	 */
	public SelectEntitiesWithSameIdAction(EditorWindow window)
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

		// Each key holds one kind and terrain pair; for example, a selected entity of kind 7 on
		// some terrain makes the second pass pick up every kind 7 entity on that same terrain.
		Set<EntityKey> keys = new HashSet<>();

		for (Iterator<EntityInLevel> it = entityModel.getEntitiesInLevel().iterator(); it.hasNext();)
		{
			EntityInLevel entity = it.next();

			if (SelectionHelper.isInsideVisibleArea(ctx, entity))
			{
				if (entity.isSelected2())
				{
					EntityKey key = new EntityKey(this);
					key.id = entity.getKind();
					key.type = entity.getTerrain();

					keys.add(key);
				}
			}
		}

		// Rescans the whole level once per key and selects only matches that are also visible and
		// in the current selection scope; the source entities match their own key and are simply
		// selected again.
		for (Iterator<EntityKey> keyIt = keys.iterator(); keyIt.hasNext();)
		{
			EntityKey key = keyIt.next();

			for (Iterator<EntityInLevel> it = entityModel.getEntitiesInLevel().iterator(); it.hasNext();)
			{
				EntityInLevel entity = it.next();

				if (SelectionHelper.isInsideVisibleArea(ctx, entity))
				{
					if (SelectionHelper.matchesSelectionMode(entity, ctx.getSelectionScope()) && entity.isVisible())
					{
						if ((entity.getKind() == key.id) && (entity.getTerrain() == key.type))
						{
							this.commitEntityEdit(entity, true);
						}
					}
				}
			}
		}

		this.recordEdit("SELECTENTITIESWITHSAMEID", true);

		LevelPainter.drawLevel(ctx, false, true, true);
	}
}

package dev.editor.actions;

import dev.editor.model.EntityInLevel;
import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;
import java.util.Iterator;

/**
 * Adds every in-scope visible entity whose insert index lies in the from and to range, both ends
 * inclusive.
 */
public final class SelectEntitiesFromToAction extends BaseAction
{
	/**
	 * Constructs a new instance bound to the given editor window.
	 *
	 * @param window the owning editor window
	 */
	public SelectEntitiesFromToAction(EditorWindow window)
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

			if (SelectionHelper.isInsideVisibleArea(ctx, entity))
			{
				if (SelectionHelper.matchesSelectionMode(entity, ctx.getSelectionScope()) && entity.isVisible())
				{
					// Fields are re-parsed for each entity; text that is not a number falls back
					// to 0 for from and 999 for to.
					int from = 0;

					try
					{
						from = Integer.valueOf(ctx.overlayRenderer.getMinEntIdField().getText()).intValue();
					}
					catch (NumberFormatException nfe)
					{
						/** Not a number */
					}

					int to = 999;

					try
					{
						to = Integer.valueOf(ctx.overlayRenderer.getMaxEntIdField().getText()).intValue();
					}
					catch (NumberFormatException nfe)
					{
						/** Not a number */
					}

					// A from value above the to value selects nothing; existing selections are
					// never cleared.
					if ((entity.getInsertIndex() >= from) && (entity.getInsertIndex() <= to))
					{
						this.commitEntityEdit(entity, true);
					}
				}
			}
		}

		this.recordEdit("SELECTENTITIESFROMTO", true);
		
		LevelPainter.drawLevel(ctx, false, true, true);
	}
}

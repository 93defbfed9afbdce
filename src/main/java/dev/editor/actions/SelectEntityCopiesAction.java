/*
 * Extends the current selection along spawn links kept in the document. For each selected entity,
 * it either follows the document's parent-entity entries from that entity's spawning id, or
 * selects every entity whose spawning id is listed in that id's spawn group. Entities are marked
 * with setSelected directly, and the whole run is then recorded as one edit and the level redrawn.
 * The lock-selection box and the edit-allowed check both stop the action before any change.
 */
package dev.editor.actions;

import dev.editor.model.EntityInLevel;
import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.Iterator;

public final class SelectEntityCopiesAction extends BaseAction
{
	/** Whether parents should be selected instead of copies. */
	private boolean selectParents = false;

	public SelectEntityCopiesAction(EditorWindow window, boolean selectParents)
	{
		super(window);
		this.selectParents = selectParents;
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

		// Prints the sizes of the model's entity lists and the document's link tables to standard
		// output on every run.
		System.out.println("a:" + entityModel.getEntitiesInLevelSortedOnX().size());
		System.out.println("b:" + entityModel.getEntitiesInLevelSortedOnY().size());
		System.out.println("c:" + entityModel.getEntitiesInLevel().size());
		System.out.println("d:" + document.getListOfParentEntities().size());
		System.out.println("e:" + document.getListOfParentEntities().size());
		System.out.println("f:" + document.getListOfParentEntities().size());
		System.out.println("g:" + document.getSpawnGroups().size());

		EntityInLevel entity;

		// The flag given at construction picks between the two link tables for the whole run.
		if (selectParents)
		{
			for (Iterator<EntityInLevel> it = entityModel.getEntitiesInLevel().iterator(); it.hasNext();)
			{
				entity = it.next();

				if (entity.isSelected2())
				{
					selectCopyOfSpawn(entity.getSpawningId());
				}
			}
		}
		else
		{
			for (Iterator<EntityInLevel> it = entityModel.getEntitiesInLevel().iterator(); it.hasNext();)
			{
				entity = it.next();

				if (entity.isSelected2())
				{
					int spawningId = entity.getSpawningId();

					new StringBuilder("ActionSelectEntityCopies: this.selectParents=").append(selectParents)
							.append(", eil.spawingID=").append(entity.getSpawningId());

					selectCopiesOfSpawn(spawningId);
				}
			}

		}

		// All selections made in this run become one undoable edit.
		this.recordEdit("UNDO_ACTION_SELECTENTITYCOPIES", true);

		LevelPainter.drawLevel(ctx, false, true, true);
	}

	private EntityInLevel selectCopyOfSpawn(int spawningId)
	{
		// A missing entry means the spawning id has no link to follow, so nothing is selected for
		// it.
		if (document.getListOfParentEntities().get(spawningId) == null)
		{
			/** The spawn entry is not a copy (is original): nothing to select. */
		}
		else
		{
			/** The spawn entry IS a copy: follow its lineage. */

			int copyIndex = document.getListOfParentEntities().get(spawningId).intValue();

			// Negative link values stop the walk.
			if (copyIndex < 0)
			{
				return null;
			}

			/** Look through all entities to find a child */

			EntityInLevel entity;

			// Every entity whose spawning id equals the linked value is selected, and the walk
			// repeats from that value, so a chain A to B to C selects B and C entities. The walk
			// ends when it reaches a missing or negative entry.
			for (Iterator<EntityInLevel> it = entityModel.getEntitiesInLevel().iterator(); it.hasNext();)
			{
				entity = it.next();

				if ((entity != null) && (entity.getSpawningId() == copyIndex))
				{
					/** If there is a child, then select the child copy and continue on up the
					 * lineage.
					 *
					 */

					entity.setSelected(true);

					entity = selectCopyOfSpawn(copyIndex);
				}
			}
		}

		return null;
	}

	private EntityInLevel selectCopiesOfSpawn(int spawningId)
	{
		// Spawning ids at or past the end of the group list have no group and select nothing.
		if (spawningId >= document.getSpawnGroups().size())
		{
			return null;
		}

		if (document.getSpawnGroups().get(spawningId) != null)
		{
			// The group is a set of spawning ids, and every entity carrying any of them is
			// selected.
			HashSet<Integer> children = document.getSpawnGroups().get(spawningId);

			for (Iterator<Integer> childIt = children.iterator(); childIt.hasNext();)
			{
				Integer child = childIt.next();

				int childId = child.intValue();

				EntityInLevel entity;

				for (Iterator<EntityInLevel> it = entityModel.getEntitiesInLevel().iterator(); it.hasNext();)
				{
					entity = it.next();

					if ((entity != null) && (entity.getSpawningId() == childId))
					{
						entity.setSelected(true);
					}
				}
			}

		}

		return null;
	}
}

/*
 * Uses the selection as a delete marker: it remembers what was selected, selects only the
 * out-of-bounds entities, runs DeleteSelectionAction on them, then restores the remembered
 * selection. An edit is recorded and the level redrawn only when something was removed.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.editor.model.EntityInLevel;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * Deletes every entity lying wholly outside the level bounds (same test as SelectOutOfBoundsAction).
 * The selection of the other entities is kept.
 */
public final class RemoveOffscreenAction extends BaseAction {

	public RemoveOffscreenAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		List<EntityInLevel> wasSelected = new ArrayList<>();
		int nbOutOfBounds = 0;
		for (EntityInLevel entity : selectedEntities) {
			if (entity.isSelected2()) {
				wasSelected.add(entity);
			}
			// An entity touching a border stays: x=-40 with width 40 ends at 0 and is out; x=-39
			// ends at 1 and is kept.
			boolean outOfBounds = (entity.getPosition().x + entity.getSize().width <= 0)
					|| (entity.getPosition().x >= entityModel.getLevelWidth())
					|| (entity.getPosition().y + entity.getSize().height <= 0)
					|| (entity.getPosition().y >= entityModel.getLevelHeight());
			entity.setSelected(outOfBounds);
			if (outOfBounds) {
				nbOutOfBounds++;
			}
		}
		if (nbOutOfBounds > 0) {
			new DeleteSelectionAction(context, true, false, false).actionPerformed(null);
		}
		// Sets each remaining entity back to its earlier selection state, clearing the marker on
		// those not selected before.
		for (EntityInLevel entity : selectedEntities) {
			entity.setSelected(wasSelected.contains(entity));
		}
		if (nbOutOfBounds > 0) {
			recordEdit("REMOVEOUTOFBOUNDSENTITIES", true);
			LevelPainter.drawLevel(context, false, true, false);
		}
	}
}

package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.editor.model.EntityInLevel;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * REMOVE_DUPLICATES: deletes every entity that is 100% superimposed on an entity inserted before
 * it (same tile, position and drawing flags, see EntityInLevel.isSameEntity). The selection of the
 * other entities is kept.
 */
public final class RemoveOverlappingAction extends BaseAction {

	public RemoveOverlappingAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		// The selected flag is reused below to mark duplicates, so the user's selection is saved
		// first.
		List<EntityInLevel> wasSelected = new ArrayList<>();
		int nbDuplicates = 0;
		for (int i = 0; i < selectedEntities.size(); i++) {
			EntityInLevel entity = selectedEntities.get(i);
			if (entity.isSelected2()) {
				wasSelected.add(entity);
			}
			boolean duplicate = false;
			// Each entity is compared only with the entities before it, so the first of an
			// identical set stays. With three identical entities, two are deleted.
			for (int j = 0; j < i && !duplicate; j++) {
				duplicate = EntityInLevel.isSameEntity(selectedEntities.get(j), entity);
			}
			entity.setSelected(duplicate);
			if (duplicate) {
				nbDuplicates++;
			}
		}
		if (nbDuplicates > 0) {
			// The marks above leave the duplicates as the only selected entities.
			new DeleteSelectionAction(context, true, false, false).actionPerformed(null);
		}
		for (EntityInLevel entity : selectedEntities) {
			entity.setSelected(wasSelected.contains(entity));
		}
		if (nbDuplicates > 0) {
			recordEdit("REMOVEDUPLICATES", true);
			LevelPainter.drawLevel(context, false, true, false);
		}
	}
}

package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.editor.model.EntityInLevel;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Changes the insert # (drawing order) of level entities, then renumbers every entity by its new
 * place. Mode 0 (REINDEX_INSERT_ID) moves the entity of the Src # field to the Dest # place; mode
 * 1 (REINDEX_TO_BACK) puts the selected entities before all the others and mode 2
 * (REINDEX_TO_FRONT) after them, both keeping the order of the selected entities.
 */
public final class ReindexAction extends BaseAction {

	private final int mode;

	public ReindexAction(EditorWindow context, int mode) {
		super(context);
		this.mode = mode;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		if (mode == 0) {
			String srcText = inputTargets.getSrcIdField().getText().trim();
			String dstText = inputTargets.getDestIdField().getText().trim();
			// Mode 0 works on list positions and ignores the isSelected2 flag.
			if (selectedEntities.size() <= 0 || srcText.length() <= 0 || dstText.length() <= 0) {
				JOptionPane.showMessageDialog(null, "Unable to perform operation:\r\n > missing data", "Error!", JOptionPane.ERROR_MESSAGE);
				return;
			}
			int src;
			int dst;
			try {
				src = Integer.parseInt(srcText);
				dst = Integer.parseInt(dstText);
			} catch (NumberFormatException ex) {
				JOptionPane.showMessageDialog(null, "Unable to perform operation:\r\n > bad entity index", "Error!", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// Both indexes must lie in 0..size-1.
			if (src < 0 || dst < 0 || src > selectedEntities.size() - 1 || dst > selectedEntities.size() - 1) {
				JOptionPane.showMessageDialog(null, "Unable to perform operation:\r\n > bad entity index", "Error!", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// dst counts in the list after the removal. Example: [A,B,C,D] with src 0 and dst 2
			// gives [B,C,A,D].
			selectedEntities.add(dst, selectedEntities.remove(src));
		} else {
			List<EntityInLevel> moved = new ArrayList<>();
			for (EntityInLevel entity : selectedEntities) {
				if (entity.isSelected2()) {
					moved.add(entity);
				}
			}
			if (moved.isEmpty()) {
				JOptionPane.showMessageDialog(null, "Unable to perform operation:\r\n > no selection", "Error!", JOptionPane.ERROR_MESSAGE);
				return;
			}
			selectedEntities.removeAll(moved);
			// 0 puts the moved entities at the back of the drawing order, size() at the front;
			// moved keeps their list order.
			selectedEntities.addAll(mode == 1 ? 0 : selectedEntities.size(), moved);
		}
		// Every entity is renumbered, so insert indexes run from 0 to n-1 with no gaps.
		for (int i = 0; i < selectedEntities.size(); i++) {
			selectedEntities.get(i).setInsertIndex(i);
		}
		recordEdit("REINDEX", true);
		LevelPainter.drawLevel(context, false, true, false);
	}
}

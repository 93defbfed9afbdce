package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.editor.model.EntityInLevel;

import java.awt.event.ActionEvent;

/**
 * PASTE_SELECTION_{H,V}_{MINUS,PLUS}: makes one clone of the selection next to it, horizontally or
 * vertically, offset by the selection's width or height (or by the snap grid's width or height when
 * snap is on for that axis) in the direction chosen in the Tools panel. MINUS deselects the source
 * entities, PLUS keeps them selected.
 */
public final class RepeatCloneAction extends BaseAction {

	private final boolean deselectSource;
	private final boolean horizontal;

	public RepeatCloneAction(EditorWindow context, boolean deselectSource, boolean horizontal) {
		super(context);
		this.deselectSource = deselectSource;
		this.horizontal = horizontal;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		// The offset is the span of the selected entities along the chosen axis, from the smallest
		// start to the largest end. For example, entities at x 10 (width 20) and x 50 (width 16)
		// give 66 - 10 = 56.
		int min = Integer.MAX_VALUE;
		int max = Integer.MIN_VALUE;
		for (EntityInLevel entity : selectedEntities) {
			if (entity.isSelected2()) {
				int start = horizontal ? entity.getPosition().x : entity.getPosition().y;
				min = Math.min(min, start);
				max = Math.max(max, start + (horizontal ? entity.getSize().width : entity.getSize().height));
			}
		}
		int offset = max - min;
		// When snap is on for this axis, the snap grid's size replaces the span.
		if (horizontal && gridTargets.getSnapOnXCheck().isSelected()) {
			offset = SelectionHelper.parseWidthField(context);
		} else if (!horizontal && gridTargets.getSnapOnYCheck().isSelected()) {
			offset = SelectionHelper.parseHeightField(context);
		}
		// A "-" reverses the offset. A "0" puts the clone on top of its source. Any other item
		// keeps the offset as it is.
		String sign = (horizontal ? listTargets.getHDirectionCombo() : listTargets.getVDirectionCombo()).getSelectedItem().toString();
		if (sign.equals("-")) {
			offset = -offset;
		} else if (sign.equals("0")) {
			offset = 0;
		}
		// One copy is made, moved only along the chosen axis.
		new CloneEntitiesAction(context, deselectSource).cloneEntities(1, horizontal ? offset : 0, horizontal ? 0 : offset);
	}
}

/*
 * Swaps the brush size between the two PairSortConstants values, then selects the
 * steel-over-terrain item exactly when the result is SECOND, and redraws.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.PairSortConstants;

import java.awt.event.ActionEvent;

public final class ToggleViewModeAction extends BaseAction {
	public ToggleViewModeAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		if (context.getBrushSize() == PairSortConstants.FIRST) {
			context.setBrushSize(PairSortConstants.SECOND);
		} else if (context.getBrushSize() == PairSortConstants.SECOND) {
			context.setBrushSize(PairSortConstants.FIRST);
		}
		if (context.getBrushSize() == PairSortConstants.SECOND) {
			context.getSteelOverTerrainItem().setSelected(true);
		} else {
			context.getSteelOverTerrainItem().setSelected(false);
		}
		LevelPainter.drawLevel(context, false, false, false);
	}
}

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
		// A pair sort that is neither FIRST nor SECOND is left as is, and the box then shows
		// unticked.
		if (context.getPairSort() == PairSortConstants.FIRST) {
			context.setPairSort(PairSortConstants.SECOND);
		} else if (context.getPairSort() == PairSortConstants.SECOND) {
			context.setPairSort(PairSortConstants.FIRST);
		}
		// The box is synced from the stored value rather than toggled, so it cannot drift from the
		// model.
		if (context.getPairSort() == PairSortConstants.SECOND) {
			context.getPairSortBox().setSelected(true);
		} else {
			context.getPairSortBox().setSelected(false);
		}
		LevelPainter.drawLevel(context, false, false, false);
	}
}

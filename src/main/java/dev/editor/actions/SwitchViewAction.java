/*
 * Flips the view-switched flag, selects the fill-brush or select-move item to match, and redraws.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.EditMode;

import java.awt.event.ActionEvent;

public final class SwitchViewAction extends BaseAction {

	public SwitchViewAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		context.setViewModeIndex(EditMode.FIRST);
		// The index was just set to FIRST, so the nested action finds that view already current
		// and takes its reset branch. If its edit check accepts the null event, the index ends at
		// EditMode.NONE and the level is drawn an extra time.
		new SetViewModeAction(context, EditMode.FIRST).actionPerformed(null);
		context.setViewSwitched(!context.isViewSwitched());
		if (context.isViewSwitched()) {
			context.getFillBrushItem().setSelected(true);
		} else {
			context.getSelectMoveItem().setSelected(true);
		}
		LevelPainter.drawLevel(context, true, false, false);
	}
}

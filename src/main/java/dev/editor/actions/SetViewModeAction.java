/*
 * Treats FIRST and SECOND as toggles. Choosing a view that is not current makes it current and
 * selects the matching brush item; choosing the current view, or any other value, resets the index
 * to NONE. For example, with FIRST current, a FIRST action gives NONE.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.EditMode;

import java.awt.event.ActionEvent;

public final class SetViewModeAction extends BaseAction {
	private final int view;

	public SetViewModeAction(EditorWindow context, int view) {
		super(context);
		this.view = view;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		if ((view == EditMode.FIRST || view == EditMode.SECOND) && context.getViewModeIndex() != view) {
			context.setViewModeIndex(view);
			if (view == EditMode.FIRST)	{
				context.getBrushItem().setSelected(true);
			} else {
				context.getRandomBrushItem().setSelected(true);
			}
		} else {
			context.setViewModeIndex(EditMode.NONE);
		}
		LevelPainter.drawLevel(context, true, false, false);
	}
}

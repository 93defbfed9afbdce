package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * LIST_REALTIME_REFRESH_ON_OFF: toggles the real-time refresh of the entity list and redraws.
 */
public final class ListRealtimeRefreshAction extends BaseAction {

	public ListRealtimeRefreshAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		// setSelected fires no action event, so the level is redrawn here.
		context.getRealtimeEntityListItem().setSelected(!context.getRealtimeEntityListItem().isSelected());
		LevelPainter.drawLevel(context, false, false, false);
	}
}

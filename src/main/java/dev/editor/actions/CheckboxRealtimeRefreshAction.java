package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * CHECKBOX_REALTIME_REFRESH_ON_OFF: clicks the real-time refresh item of the selection's
 * checkboxes, so its own listener applies the new state.
 */
public final class CheckboxRealtimeRefreshAction extends BaseAction {

	public CheckboxRealtimeRefreshAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		// doClick toggles the item and fires its action listeners, with a 0 ms press.
		context.getRealtimeSelectionItem().doClick(0);
	}
}

/*
 * Makes the auto-snap settings window, held in zoomController, visible and brings it in front of
 * other windows each time it runs.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * AUTOSNAP_SETTINGS: shows the auto-snap settings window.
 */
public final class ToggleOptionsPanelAction extends BaseAction {

	public ToggleOptionsPanelAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		context.zoomController.setVisible(true);
		context.zoomController.toFront();
	}
}

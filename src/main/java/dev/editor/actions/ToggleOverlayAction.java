/*
 * Makes the floating tileset window, held in viewController, visible and brings it to the front
 * each time it runs.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * TILESET_FLOATING_WINDOW: shows the floating tileset list window.
 */
public final class ToggleOverlayAction extends BaseAction {

	public ToggleOverlayAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		context.viewController.setVisible(true);
		context.viewController.toFront();
	}
}

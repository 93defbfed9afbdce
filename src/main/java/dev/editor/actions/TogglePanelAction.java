/*
 * Makes the key configuration window, held in rendererController, visible and raises it each time
 * it runs.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * KEY_CONFIG_WINDOW: shows the key configuration window.
 */
public final class TogglePanelAction extends BaseAction {

	public TogglePanelAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		context.rendererController.setVisible(true);
		context.rendererController.toFront();
	}
}

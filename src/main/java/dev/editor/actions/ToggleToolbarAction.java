/*
 * Makes the math formula window, held in paletteController, visible and raises it each time it
 * runs.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * MATH_FORMULA_WINDOW: shows the math formula window.
 */
public final class ToggleToolbarAction extends BaseAction {

	public ToggleToolbarAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		context.paletteController.setVisible(true);
		context.paletteController.toFront();
	}
}

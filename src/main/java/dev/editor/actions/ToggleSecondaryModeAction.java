/*
 * Flips secondary mode and copies the new value onto both the side-panel button and the menu box,
 * so the two controls match the flag, then redraws.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

public final class ToggleSecondaryModeAction extends BaseAction {
	public ToggleSecondaryModeAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		context.setSecondaryMode(!context.isSecondaryMode());
		context.sidePanel.getSecondaryModeButton().setSelected(context.isSecondaryMode());
		context.getSecondaryModeMenuBox().setSelected(context.isSecondaryMode());
		LevelPainter.drawLevel(context, false, false, false);
	}

}

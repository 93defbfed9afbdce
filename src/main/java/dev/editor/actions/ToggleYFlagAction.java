/*
 * Flips the auto-steel range flag and copies the new value onto the auto-steel menu item before
 * redrawing the level.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

public final class ToggleYFlagAction extends BaseAction {
	public ToggleYFlagAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		context.setAutoSteelRange(!context.isAutoSteelRange());
		context.getAutoSteelItem().setSelected(context.isAutoSteelRange());
		LevelPainter.drawLevel(context, false, false, false);
	}
}

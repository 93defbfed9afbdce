/*
 * Flips the secondary option box from its own checked state; no other editor state changes before
 * the redraw.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

public final class ToggleSecondaryOptionAction extends BaseAction {
	public ToggleSecondaryOptionAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		context.getSecondaryOptionBox().setSelected(!context.getSecondaryOptionBox().isSelected());
		LevelPainter.drawLevel(context, false, false, false);
	}
}

/*
 * Flips the magenta background menu item on each call, unless editing is blocked, and repaints so
 * the new background shows at once.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * MAGENTA_BACKGROUND_COLOR: toggles the 'Magenta background' item and redraws the level.
 */
public final class MagentaBackgroundColorAction extends BaseAction {

	public MagentaBackgroundColorAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		context.getMagentaBgItem().setSelected(!context.getMagentaBgItem().isSelected());
		LevelPainter.drawLevel(context, false, false, false);
	}
}

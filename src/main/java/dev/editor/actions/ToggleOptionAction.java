/*
 * Flips the frozen-blue menu item by negating what the item currently shows, then redraws the
 * level with all three flags false.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

public final class ToggleOptionAction extends BaseAction {
	public ToggleOptionAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		context.getFrozenBlueItem().setSelected(!context.getFrozenBlueItem().isSelected());
		LevelPainter.drawLevel(context, false, false, false);
	}
}

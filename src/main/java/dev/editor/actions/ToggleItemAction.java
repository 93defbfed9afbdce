/*
 * Flips the selection-borders menu item by negating the checked state the item itself reports,
 * with no separate flag involved, then redraws the level.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

public final class ToggleItemAction extends BaseAction {

	public ToggleItemAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		context.getSelectionBordersItem().setSelected(!context.getSelectionBordersItem().isSelected());
		LevelPainter.drawLevel(context, true, false, false);
	}
}

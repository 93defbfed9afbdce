package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * SHOW_CUT_STEEL_TERRAINS: toggles the 'Show Cut Steel Terrains' item and redraws the level.
 */
public final class ToggleAdAction extends BaseAction {

	public ToggleAdAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		// Only the item's state changes here. The level is redrawn so the view follows it.
		context.getCutSteelItem().setSelected(!context.getCutSteelItem().isSelected());
		LevelPainter.drawLevel(context, false, false, false);
	}
}

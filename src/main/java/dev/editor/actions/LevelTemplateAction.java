package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * LEVEL_TEMPLATE: toggles the 'Display background image' item and redraws the level.
 */
public final class LevelTemplateAction extends BaseAction {

	public LevelTemplateAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		// setSelected does not fire the item's action listeners, so the redraw below is needed.
		context.getBackgroundImageItem().setSelected(!context.getBackgroundImageItem().isSelected());
		LevelPainter.drawLevel(context, false, false, false);
	}
}

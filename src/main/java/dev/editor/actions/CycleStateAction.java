/*
 * Advances the three-way color mode one step, FIRST to SECOND to THIRD and back to FIRST,
 * selecting the matching mask menu item at each step, then marks the level dirty and redraws it.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.TripleModeConstants;

import java.awt.event.ActionEvent;

public final class CycleStateAction extends BaseAction {
	public CycleStateAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		int tripleMode = context.getColorMode();
		if (tripleMode == TripleModeConstants.FIRST) {
			context.setColorMode(TripleModeConstants.SECOND);
			context.getCollisionHMaskItem().setSelected(true);
		} else if (tripleMode == TripleModeConstants.SECOND) {
			context.setColorMode(TripleModeConstants.THIRD);
			context.getCollisionVMaskItem().setSelected(true);
		} else {
			context.setColorMode(TripleModeConstants.FIRST);
			context.getMaskNoneItem().setSelected(true);
		}
		// Marks the editor dirty after the mode change.
		context.setLevelDirty(true);
		LevelPainter.drawLevel(context, false, false, false);
	}
}

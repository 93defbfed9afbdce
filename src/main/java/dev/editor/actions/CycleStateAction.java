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
		// Cycles FIRST to SECOND to THIRD and back; any unknown value restarts at FIRST.
		int tripleMode = context.getTripleMode();
		if (tripleMode == TripleModeConstants.FIRST) {
			context.setTripleMode(TripleModeConstants.SECOND);
			context.getTripleRadioSecond().setSelected(true);
		} else if (tripleMode == TripleModeConstants.SECOND) {
			context.setTripleMode(TripleModeConstants.THIRD);
			context.getTripleRadioThird().setSelected(true);
		} else {
			context.setTripleMode(TripleModeConstants.FIRST);
			context.getTripleRadioFirst().setSelected(true);
		}
		// Marks the editor clean after the mode change rather than dirty.
		context.setDirty(false);
		LevelPainter.drawLevel(context, false, false, false);
	}
}

package dev.editor.actions;

import dev.common.TripleModeConstants;
import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * Class that handles switching between the 2 editing modes (drawing modes) of the editor.
 */
public final class SwitchModeAction extends BaseAction {

	/** Constructor */
	public SwitchModeAction(EditorWindow editor) {

		super(editor);

	}


	@Override
	public final void actionPerformed(ActionEvent e) {

		if ( ! isEditAllowed(e)) return;

		// switch mode record
		context.setVisibilityMaskEnabled( ! context.isVisibilityMaskEnabled() );
		// Every mode switch resets the mode to FIRST, whichever mode was active before.
		context.setColorMode(TripleModeConstants.FIRST);

		// update the status of relevant components
		// (depending on which mode was chosen to be set)
		if (context.isVisibilityMaskEnabled() == true) {
			// Button A is selected when switched mode is on and button B when it is off; selecting
			// one presumably releases the other if they share a button group.
			context.getVisibilityMaskItem().setSelected(true);
		} else {
			context.getMaskNoneItem().setSelected(true);
		}

		// repaint
		LevelPainter.drawLevel(context, false, false, false);

	}

}

package dev.editor.actions;

import dev.editor.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * Action that enables or disables the selection tool.
 * When the tool is turned off, the current selection lists are cleared.
 */
public final class ToggleSelectionAction extends BaseAction {

	/** Constructor */
	public ToggleSelectionAction(EditorWindow editor) {
		// The superclass constructor sets up the context fields that actionPerformed reads, such
		// as context.
		super(editor);
	}


	@Override
	public final void actionPerformed(ActionEvent e) {

		if ( ! isEditAllowed(e)) return;

		// switch the selection tool status
		context.getSelectionToggle().setSelected( ! context.getSelectionToggle().isSelected() );
		// The new state is read back after the flip, so lists are cleared only when this click
		// turned the tool off.
		if (context.getSelectionToggle().isSelected() == false) {

			// clear selections if tool is turned off
			new ResetEditorAction(context, false, false).clearLists();

		}

		LevelPainter.drawLevel(context, true, false, false);

	}

}

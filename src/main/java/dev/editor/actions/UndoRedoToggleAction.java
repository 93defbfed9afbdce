package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * UNDO_REDO_ON_OFF: toggles the 'Enable Undo/Redo' item, which decides whether edits are recorded.
 */
public final class UndoRedoToggleAction extends BaseAction {

	public UndoRedoToggleAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		// Only the item flips here. Nothing is recorded and nothing is redrawn.
		context.getUndoRedoItem().setSelected(!context.getUndoRedoItem().isSelected());
	}
}

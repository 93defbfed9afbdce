package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.EditMode;

import java.awt.event.ActionEvent;

/**
 * Empties both the undo and the redo history before the level is reset, so nothing from the old
 * level can be undone.
 */
public final class NewLevelAction extends BaseAction
{

	public NewLevelAction(final EditorWindow context)
	{
		super(context);
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
	{

		if (isEditAllowed(e))
		{

			this.context.getUndoList().clear();
			this.context.getRedoList().clear();

			this.context.setEditMode(EditMode.DEFAULT);

			LevelPainter.drawLevel(this.context, true, false, false);

		}

	}

}

package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * Moves keyboard focus to the tileset thumbnail list so that its key bindings reach it.
 */
public final class FocusEditorAction extends BaseAction
{

	public FocusEditorAction(final EditorWindow context)
	{
		super(context);
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
	{

		if (isEditAllowed(e))
		{

			this.context.levelController.getEntityList().requestFocus();

		}

	}

}

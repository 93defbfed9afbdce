package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.EditMode;

import java.awt.event.ActionEvent;

/**
 * Aborts the current action: empties the path being drawn (its points and segment counts) and
 * goes back to the default mouse mode.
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

			this.context.getPathPoints().clear();
			this.context.getPathIndexes().clear();

			this.context.setViewModeIndex(EditMode.DEFAULT);

			LevelPainter.drawLevel(this.context, true, false, false);

		}

	}

}

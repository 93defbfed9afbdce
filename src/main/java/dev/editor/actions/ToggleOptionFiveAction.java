package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * Same body as the option four action: it flips the grid targets' toolbar toggle without
 * redrawing.
 */
public final class ToggleOptionFiveAction extends BaseAction
{
	/**
	 * Creates an action bound to the given editor window.
	 *
	 * @param window the owning editor window
	 */
	public ToggleOptionFiveAction(EditorWindow window)
	{
		super(window);
	}

	/**
	 * Invoked when the action is performed.
	 *
	 * @param event event payload
	 */
	@Override
	public final void actionPerformed(ActionEvent event)
	{
		if (!super.isEditAllowed(event))
		{
			return;
		}

		gridTargets.getBordersOnYCheck().setSelected(!gridTargets.getBordersOnYCheck().isSelected());
	}
}

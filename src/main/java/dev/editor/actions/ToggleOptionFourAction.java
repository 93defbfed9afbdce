package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * Flips the toolbar toggle in the grid targets; no redraw follows, so any visual change comes from
 * that toggle's own listeners.
 */
public final class ToggleOptionFourAction extends BaseAction
{
	/**
	 * Constructs a new instance bound to the given editor window.
	 *
	 * @param window the owning editor window
	 */
	public ToggleOptionFourAction(EditorWindow window)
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

		// Toggles the widget state only; nothing in the model is changed here.
		gridTargets.getBordersOnXCheck().setSelected(!gridTargets.getBordersOnXCheck().isSelected());
	} // end actionPerformed
}

package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * Flips option two and mirrors the new value onto its menu item and toolbar toggle, then redraws
 * the level.
 */
public final class ToggleOptionTwoAction extends BaseAction
{
	/**
	 * Creates a new action instance.
	 *
	 * @param window the editor window this action is bound to
	 */
	public ToggleOptionTwoAction(EditorWindow window)
	{
		super(window);
	}

	/**
	 * Handles action performed.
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

		// Toggle the model first so the widgets below pick up the new value, not the old one.
		ctx.setOptionTwo(!ctx.isOptionTwo());
		// Keep the menu item in sync with the new value
		ctx.getIgnoreOnlyTerrainItem().setSelected(ctx.isOptionTwo());

		ctx.sidePanel.getIgnoreOoTCheck().setSelected(ctx.isOptionTwo());

		// Redraw level
		LevelPainter.drawLevel(ctx, false, false, false);
	}
}

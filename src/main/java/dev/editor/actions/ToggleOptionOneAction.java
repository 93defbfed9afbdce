package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * Flips option one and mirrors the new value onto both its menu item and its toolbar toggle, so
 * the three controls never disagree after an edit.
 */
public final class ToggleOptionOneAction extends BaseAction
{
	/**
	 * Creates a new action instance.
	 *
	 * @param window the editor window this action is bound to
	 */
	public ToggleOptionOneAction(EditorWindow window)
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

		// The model value is the source of truth; both widgets below read it back rather than
		// toggling themselves.
		ctx.setOptionOne(!ctx.isOptionOne());

		// Keep the menu item in sync with the new value
		ctx.getIgnoreNoOverwriteItem().setSelected(ctx.isOptionOne());
		ctx.sidePanel.getIgnoreNoOCheck().setSelected(ctx.isOptionOne());

		// Redraw level
		LevelPainter.drawLevel(ctx, false, false, false);
	}
}

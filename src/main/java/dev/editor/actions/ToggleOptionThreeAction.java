package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * Option three has no model field here; the toolbar toggle itself holds the state.
 */
public final class ToggleOptionThreeAction extends BaseAction
{
	/**
	 * Constructs a new instance bound to the given editor window.
	 *
	 * @param window the owning editor window
	 */
	public ToggleOptionThreeAction(EditorWindow window)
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

		// Flip the toggle's own selection; the redraw below reads it from the widget.
		ctx.sidePanel.getIgnoreEraserCheck().setSelected(!ctx.sidePanel.getIgnoreEraserCheck().isSelected());

		// Redraw level
		LevelPainter.drawLevel(ctx, true, false, true);
	}
}

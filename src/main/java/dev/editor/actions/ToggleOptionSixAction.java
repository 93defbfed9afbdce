package dev.editor.actions;

import dev.common.PairSortConstants;
import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * Turning option six on forces its detail and extra toggles on and the pair sort to SECOND;
 * turning it off leaves them as they were.
 */
public final class ToggleOptionSixAction extends BaseAction
{
	/**
	 * Creates an action bound to the given editor window.
	 *
	 * @param window the owning editor window
	 */
	public ToggleOptionSixAction(EditorWindow window)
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

		ctx.getLevelMaskItem().setSelected(!ctx.getLevelMaskItem().isSelected());

		// Dependent settings are only forced when switching on, never reset when switching off.
		if (ctx.getLevelMaskItem().isSelected())
		{
			ctx.getCutSteelItem().setSelected(true);
			ctx.setBrushSize(PairSortConstants.SECOND);
			ctx.getSteelOverTerrainItem().setSelected(true);
		}

		LevelPainter.drawLevel(ctx, false, false, false);
	}
}

/*
 * Flips the clear-selection grid check box when editing is allowed, without touching any entity or
 * repainting.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

public final class ToggleSelectedAction extends BaseAction
{

	public ToggleSelectedAction(final EditorWindow context)
	{
		super(context);
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
	{

		if (isEditAllowed(e))
		{

			// The two branches together amount to setting the box to the opposite of its current
			// state.
			if (this.gridTargets.getClearSelectionCheck().isSelected())
			{

				this.gridTargets.getClearSelectionCheck().setSelected(false);

			}
			else
			{

				this.gridTargets.getClearSelectionCheck().setSelected(true);

			}

		}

	}

}

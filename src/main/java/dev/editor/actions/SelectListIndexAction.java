package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * Selects a fixed category in the combo box and resets the list to its first item.
 */
public final class SelectListIndexAction extends BaseAction
{
	/** Category index to select. */
	private int index;

	/**
	 * Constructs a new instance bound to the given editor window.
	 *
	 * @param window the owning editor window
	 * @param index category index
	 */
	public SelectListIndexAction(EditorWindow window, int index)
	{
		super(window);

		this.index = index;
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

		gridTargets.getEntityTypeBox().setSelectedIndex(index);
		// Reset after the category change so the list shows the top of the new category.
		panelTargets.getEntityList().setSelectedIndex(0);

		SelectionHelper.focusCanvasOrPanel(ctx, true);
	}
}

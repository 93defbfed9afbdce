package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

import javax.swing.JList;

/**
 * Moves the panel list selection by a fixed offset, clamped to the list, then returns focus.
 */
public final class MoveListSelectionAction extends BaseAction
{
	/** Offset applied to the current list selection. */
	private int val;

	/**
	 * Constructs a new instance bound to the given editor window.
	 *
	 * @param window the owning editor window
	 * @param offset offset applied to the selected index
	 */
	public MoveListSelectionAction(EditorWindow window, int offset)
	{
		super(window);

		this.val = offset;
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

		JList list = panelTargets.getEntityList();

		int index = list.getSelectedIndex() + val;
		int size = list.getModel().getSize();

		// The upper clamp is size, not size minus one, so overshooting the end passes an index one
		// past the last item.
		if (index > size)
		{
			index = size;
		}

		// An empty selection gives index -1 plus the offset; anything below zero becomes the first
		// item.
		if (index < 0)
		{
			index = 0;
		}

		list.setSelectedIndex(index);
		list.ensureIndexIsVisible(list.getSelectedIndex());

		SelectionHelper.focusCanvasOrPanel(ctx, false);
	}
}

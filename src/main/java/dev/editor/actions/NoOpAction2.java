package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * Placeholder action bound to a control that should do nothing when triggered.
 */
public final class NoOpAction2 extends BaseAction
{
	/**
	 * Constructs a new instance bound to the given editor window.
	 *
	 * @param window the owning editor window
	 */
	public NoOpAction2(EditorWindow window)
	{
		super(window);
	}

	/**
	 * Invoked when the action is performed; does nothing.
	 *
	 * @param event event payload
	 */
	@Override
	public final void actionPerformed(ActionEvent event)
	{
		
	}
}

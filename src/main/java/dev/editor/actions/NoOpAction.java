/*
 * Runs only the shared edit check and then returns, so it changes no state and draws nothing.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

public final class NoOpAction extends BaseAction {

	public NoOpAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
	}
}

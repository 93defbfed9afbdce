/*
 * Shows a yes/no confirmation dialog when isEditAllowed(E) returns true, and ends the JVM with
 * status 0 only on yes.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public final class ExitAction extends BaseAction {

	public ExitAction(EditorWindow editor) {
		super(editor);
	}

	@Override
	public final void actionPerformed(ActionEvent E) {
		if (!isEditAllowed(E)) {
			return;
		}

		int answer = JOptionPane.showConfirmDialog(null, "Exit application?", "Confirm", JOptionPane.YES_NO_OPTION);
		if (answer == JOptionPane.YES_OPTION) {
			System.exit(0);
		}
	}
}

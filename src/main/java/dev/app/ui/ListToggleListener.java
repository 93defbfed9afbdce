/*
 * On each click, builds a new NoOpAction2 for the panel's editor and runs it with a null event in
 * place of the click event.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.NoOpAction2;

final class ListToggleListener implements ActionListener {
	private EntityListPanel panel;

	ListToggleListener(EntityListPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		new NoOpAction2(panel.editor).actionPerformed(null);
	}
}

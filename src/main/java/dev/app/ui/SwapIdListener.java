/*
 * On each click, builds a SwapEntityIdsAction for the panel's editor and runs it with a null event
 * in place of the click.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.SwapEntityIdsAction;

final class SwapIdListener implements ActionListener {
	private EntityListPanel panel;

	SwapIdListener(EntityListPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		new SwapEntityIdsAction(panel.editor).actionPerformed(null);
	}
}

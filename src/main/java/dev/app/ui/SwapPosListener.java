/*
 * On each click, builds a SwapEntityPositionsAction for the panel's editor and runs it with a null
 * event in place of the click event.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.SwapEntityPositionsAction;

final class SwapPosListener implements ActionListener {
	private EntityListPanel panel;

	SwapPosListener(EntityListPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		new SwapEntityPositionsAction(panel.editor).actionPerformed(null);
	}
}

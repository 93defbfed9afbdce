/*
 * On each click, builds a ReindexAction for the panel's editor with argument 0 and runs it with a
 * null event.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ReindexAction;

final class ReindexListener implements ActionListener {
	private EntityListPanel panel;

	ReindexListener(EntityListPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		new ReindexAction(panel.editor, 0).actionPerformed(null);
	}
}

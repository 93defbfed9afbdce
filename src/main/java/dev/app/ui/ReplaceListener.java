/*
 * On each click, builds a new ReplaceTerrainAction for the panel's editor and runs it with a null
 * event in place of the click.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ReplaceTerrainAction;

final class ReplaceListener implements ActionListener {
	private EntityListPanel panel;

	ReplaceListener(EntityListPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		new ReplaceTerrainAction(panel.editor).actionPerformed(null);
	}
}

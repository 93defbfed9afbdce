/*
 * On each click, builds a ToggleFlagAction2 for the toolbar's editor with false as its flag, and
 * passes the click event straight through to it.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ToggleFlagAction2;

final class OpenLevelListener implements ActionListener {
	private EntityTilesetPanel toolbar;

	OpenLevelListener(EntityTilesetPanel toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		new ToggleFlagAction2(toolbar.editor, false).actionPerformed(e);
	}
}

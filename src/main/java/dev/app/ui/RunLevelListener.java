package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.LevelPainter;

final class RunLevelListener implements ActionListener {
	private EntityTilesetPanel toolbar;

	RunLevelListener(EntityTilesetPanel toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Draws the toolbar editor's level through LevelPainter with all three flags false, so the
		// layers are drawn again rather than copied from the cached view.
		LevelPainter.drawLevel(toolbar.editor, false, false, false);
	}
}

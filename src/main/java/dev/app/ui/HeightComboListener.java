/*
 * Stores a new minimum thumbnail height whenever the quickYCombo selection changes, then redraws
 * the level.
 */
package dev.app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import dev.editor.actions.LevelPainter;

/**
 * Listener for height combo.
 */
final class HeightComboListener implements ItemListener
{
	private AutoSnapFrame f;

	HeightComboListener(AutoSnapFrame f)
	{
		this.f = f;
	}

	@Override
	public final void itemStateChanged(final ItemEvent ie)
	{
		// The selected item is parsed as an int, so a non-numeric item would throw; a combo box
		// sends events for both the old and the new item, so each pick stores and redraws twice.
		f.settings.setThumbnailMinHeight(Integer.parseInt(f.quickYCombo.getSelectedItem().toString()));
		LevelPainter.drawLevel(f.settings, true, false, false);
	}
}

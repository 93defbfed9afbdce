/*
 * Stores a new minimum thumbnail width whenever the quickXCombo selection changes, then redraws
 * the level.
 */
package dev.app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import dev.editor.actions.LevelPainter;

/**
 * Listener for width combo.
 */
final class WidthComboListener implements ItemListener
{
	private AutoSnapFrame f;

	WidthComboListener(AutoSnapFrame f)
	{
		this.f = f;
	}

	@Override
	public final void itemStateChanged(final ItemEvent ie)
	{
		// The selected item is parsed as an int, so a non-numeric item would throw; since events
		// arrive for both the old and the new item, this runs twice per pick.
		f.settings.setThumbnailMinWidth(Integer.parseInt(f.quickXCombo.getSelectedItem().toString()));
		LevelPainter.drawLevel(f.settings, true, false, false);
	}
}

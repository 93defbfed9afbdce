/*
 * Copies the selected state of terrainYCheck into the frame's settings as the guides-enabled flag
 * on each action event, without redrawing the level.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for first option.
 */
final class FirstOptionListener implements ActionListener
{
	private AutoSnapFrame f;

	FirstOptionListener(final AutoSnapFrame f)
	{
		this.f = f;
	}

	@Override
	public final void actionPerformed(
			final ActionEvent ae)
	{
		f.settings.setGuidesEnabled(f.terrainYCheck.isSelected());
	}
}

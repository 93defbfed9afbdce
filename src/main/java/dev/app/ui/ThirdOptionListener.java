/*
 * Copies the selected state of objectsYCheck into the frame's settings as the steel-only flag on
 * each action event, without redrawing the level.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for third option.
 */
final class ThirdOptionListener implements ActionListener
{
	private AutoSnapFrame f;

	ThirdOptionListener(final AutoSnapFrame f)
	{
		this.f = f;
	}

	@Override
	public final void actionPerformed(
			final ActionEvent ae)
	{
		f.settings.setSteelOnlyMode(f.objectsYCheck.isSelected());
	}
}

/*
 * Copies the selected state of objectsXCheck into the frame's settings as the rectangular-select
 * flag on each action event, without redrawing the level.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for second option.
 */
final class SecondOptionListener implements ActionListener
{
	private AutoSnapFrame f;

	SecondOptionListener(final AutoSnapFrame f)
	{
		this.f = f;
	}

	@Override
	public final void actionPerformed(
			final ActionEvent ae)
	{
		f.settings.setRectangularSelectEnabled(f.objectsXCheck.isSelected());
	}
}

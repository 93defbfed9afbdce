package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the steel autosnap_Y check: enables or disables that autosnap to match the box.
 */
final class SteelYCheckListener implements ActionListener
{
	private AutoSnapFrame f;

	SteelYCheckListener(final AutoSnapFrame f)
	{
		this.f = f;
	}

	@Override
	public final void actionPerformed(
			final ActionEvent ae)
	{
		f.settings.setOverlayVisible(f.getSteelYCheck().isSelected());
	}
}

package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the helpers autosnap_Y check: enables or disables that autosnap to match the box.
 */
final class HelpersYCheckListener implements ActionListener
{
	private AutoSnapFrame f;

	HelpersYCheckListener(final AutoSnapFrame f)
	{
		this.f = f;
	}

	@Override
	public final void actionPerformed(
			final ActionEvent ae)
	{
		f.settings.setPreviewPinned(f.getHelpersYCheck().isSelected());
	}
}

package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the helpers autosnap_X check: enables or disables that autosnap to match the box.
 */
final class HelpersXCheckListener implements ActionListener
{
	private AutoSnapFrame f;

	HelpersXCheckListener(final AutoSnapFrame f)
	{
		this.f = f;
	}

	@Override
	public final void actionPerformed(
			final ActionEvent ae)
	{
		f.settings.setLevelEdited(f.getHelpersXCheck().isSelected());
	}
}

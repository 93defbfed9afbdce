package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the groups autosnap_X check: enables or disables that autosnap to match the box.
 */
final class GroupsXCheckListener implements ActionListener
{
	private AutoSnapFrame f;

	GroupsXCheckListener(final AutoSnapFrame f)
	{
		this.f = f;
	}

	@Override
	public final void actionPerformed(
			final ActionEvent ae)
	{
		f.settings.setPaletteVisible(f.getGroupsXCheck().isSelected());
	}
}

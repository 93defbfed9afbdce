package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the groups autosnap_Y check: enables or disables that autosnap to match the box.
 */
final class GroupsYCheckListener implements ActionListener
{
	private AutoSnapFrame f;

	GroupsYCheckListener(final AutoSnapFrame f)
	{
		this.f = f;
	}

	@Override
	public final void actionPerformed(
			final ActionEvent ae)
	{
		f.settings.setInfoVisible(f.getGroupsYCheck().isSelected());
	}
}

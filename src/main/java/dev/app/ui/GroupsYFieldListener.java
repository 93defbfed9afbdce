package dev.app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listener for the groups autosnap_Y field: stores its value as that autosnap step; falls back to 4 on
 * invalid input.
 */
final class GroupsYFieldListener implements DocumentListener
{
	private AutoSnapFrame f;

	GroupsYFieldListener(final AutoSnapFrame f)
	{
		this.f = f;
	}

	@Override
	public final void changedUpdate(final DocumentEvent arg0)
	{
		apply();
	}

	@Override
	public final void insertUpdate(final DocumentEvent arg0)
	{
		apply();
	}

	@Override
	public final void removeUpdate(final DocumentEvent arg0)
	{
		apply();
	}

	private void apply()
	{
		int value = 4;
		try
		{
			value = Integer.valueOf(f.getGroupsYField().getText());
		} catch(NumberFormatException nfex)
		{
			value = 4;
		}
		f.settings.setFrameIndex(value);
	}
}

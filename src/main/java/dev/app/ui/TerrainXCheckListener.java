package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the terrains autosnap_X check: enables or disables that autosnap to match the box.
 */
final class TerrainXCheckListener implements ActionListener
{
	private AutoSnapFrame f;

	TerrainXCheckListener(final AutoSnapFrame f)
	{
		this.f = f;
	}

	@Override
	public final void actionPerformed(
			final ActionEvent ae)
	{
		f.settings.setSnapEnabled(f.getTerrainXCheck().isSelected());
	}
}

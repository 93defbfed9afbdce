package dev.app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listener for the terrain Y field.
 */
final class TileCountFieldListener implements DocumentListener
{
	private AutoSnapFrame f;

	TileCountFieldListener(final AutoSnapFrame f)
	{
		this.f = f;
	}

	/**
	 * Every edit reapplies the value, deletions included.
	 */
	@Override
	public final void changedUpdate(final DocumentEvent arg0)
	{
		terrainYField();
	}

	@Override
	public final void insertUpdate(final DocumentEvent arg0)
	{
		terrainYField();
	}

	@Override
	public final void removeUpdate(final DocumentEvent arg0)
	{
		terrainYField();
	}

	/**
	 * Listening to the terrain Y value; falls back to 1 on invalid input.
	 */
	private void terrainYField()
	{
		int n = 1;
		try
		{
			n = Integer.valueOf(f.terrainYField.getText());
		} catch(NumberFormatException nfex)
		{
			// Empty, non-numeric or out-of-int-range text stores 1, so an emptied field gives 1.
			// Zero and negatives are stored as typed.
			n = 1;
		}
		f.settings.setRecentClickY(n);
	}
}

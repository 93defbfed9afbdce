package dev.app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listener for the objects Y field.
 */
final class TileSpacingFieldListener implements DocumentListener
{
	private AutoSnapFrame f;

	TileSpacingFieldListener(final AutoSnapFrame f)
	{
		this.f = f;
	}

	/**
	 * Each edit reapplies the value, deletions included, so clearing the field stores 4.
	 */
	@Override
	public final void changedUpdate(final DocumentEvent arg0)
	{
		tileSizeYField();
	}

	@Override
	public final void insertUpdate(final DocumentEvent arg0)
	{
		tileSizeYField();
	}

	@Override
	public final void removeUpdate(final DocumentEvent arg0)
	{
		tileSizeYField();
	}

	/**
	 * Listening to the objects Y value; falls back to 4 on invalid input.
	 */
	private void tileSizeYField()
	{
		int y = 4;
		try
		{
			y = Integer.valueOf(f.objectsYField.getText());
		} catch(NumberFormatException nfex)
		{
			// Non-numeric or out-of-int-range text also gives 4. Zero and negatives are stored
			// unchanged.
			y = 4;
		}
		f.settings.setLastTileY(y);
	}
}

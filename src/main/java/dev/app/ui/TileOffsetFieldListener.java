package dev.app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listener for the steel X field.
 */
final class TileOffsetFieldListener implements DocumentListener
{
	private AutoSnapFrame f;

	TileOffsetFieldListener(final AutoSnapFrame f)
	{
		this.f = f;
	}

	/**
	 * Every change reapplies the value, deletions included, so an emptied field stores 4.
	 */
	@Override
	public final void changedUpdate(final DocumentEvent arg0)
	{
		tileOffsetXField();
	}

	@Override
	public final void insertUpdate(final DocumentEvent arg0)
	{
		tileOffsetXField();
	}

	@Override
	public final void removeUpdate(final DocumentEvent arg0)
	{
		tileOffsetXField();
	}

	/**
	 * Listening to the steel X value; falls back to 4 on invalid input.
	 */
	private void tileOffsetXField()
	{
		int tileCountX = 4;
		try
		{
			tileCountX = Integer.valueOf(f.steelXField.getText());
		} catch(NumberFormatException nfex)
		{
			// Non-numeric or out-of-int-range text also gives 4. Zero and negative counts are
			// stored as typed.
			tileCountX = 4;
		}
		f.settings.setTileCountX(tileCountX);
	}
}

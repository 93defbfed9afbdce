package dev.app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listener for the objects X field.
 */
final class TileSizeFieldListener implements DocumentListener
{
	private AutoSnapFrame f;

	TileSizeFieldListener(final AutoSnapFrame f)
	{
		this.f = f;
	}

	/**
	 * Every edit reapplies the value, deletions included, so an emptied field stores 4.
	 */
	@Override
	public final void changedUpdate(final DocumentEvent arg0)
	{
		tileSizeXField();
	}

	@Override
	public final void insertUpdate(final DocumentEvent arg0)
	{
		tileSizeXField();
	}

	@Override
	public final void removeUpdate(final DocumentEvent arg0)
	{
		tileSizeXField();
	}

	/**
	 * Listening to the objects X value; falls back to 4 on invalid input.
	 */
	private void tileSizeXField()
	{
		int x = 4;
		try
		{
			x = Integer.valueOf(f.objectsXField.getText());
		} catch(NumberFormatException nfex)
		{
			// Non-numeric or out-of-int-range text also stores 4. Zero and negatives pass through
			// as typed.
			x = 4;
		}
		f.settings.setLastTileX(x);
	}
}

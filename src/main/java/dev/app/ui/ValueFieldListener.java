package dev.app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This class implements the document listener for the terrains X field of the autosnap frame.
 */

final
class ValueFieldListener implements DocumentListener
{
	/**
	 * Frame whose terrains X field is read and whose settings are written.
	 */
	private AutoSnapFrame frame;

	/**
	 * Attached only to the terrains X field.
	 */
	ValueFieldListener (AutoSnapFrame f)
		{
		/* Keeps a reference to the parent frame. */
		frame =
			f;
		}

	/**
	 * Attribute changes also trigger a refresh, which rewrites the same number.
	 */
	@Override
	public final void changedUpdate (DocumentEvent e)
		{
		/* Updates the terrains autosnap_X value from the text field. */
		refresh ();
		}

	/**
	 * Each typed character stores a new value at once.
	 */
	@Override
	public final void insertUpdate (DocumentEvent e)
		{
		/* Updates the terrains autosnap_X value from the text field. */
		refresh ();
		}

	/**
	 * Clearing the field stores 1 through the fallback in refresh.
	 */
	@Override
	public final void removeUpdate (DocumentEvent e)
		{
		/* Updates the terrains autosnap_X value from the text field. */
		refresh ();
		}

	/**
	 * The typed value is stored without clamping to 1..256; that range is left to the field.
	 */
	private void refresh ()
		{
		// An empty field or non-numeric text leaves this default of 1.
		int value =
			1;

		// Each call reads the whole field again, so partial edits are stored as typed: typing 1
		// then 6 stores 1, then 16.
		try {
			// Trailing spaces or signs other than a leading minus make the parse fail.
			value = Integer.valueOf (frame.getTerrainXField ().getText ());
		}
		catch (NumberFormatException e)
			{
			/* If there's no valid number in the field the value falls back to one. */
			}

		// Runs on every document event, including those from setText.
		frame.settings.setRecentClickX (value);
		}
	}

package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class handles the steel X check box for autosnap.
 */

final
class SteelXCheckListener implements ActionListener
{
	/**
	 * Frame whose steel X check and settings this listener uses.
	 */
	private AutoSnapFrame frame;

	/**
	 * Attached to the steel X check box.
	 */
	SteelXCheckListener (AutoSnapFrame f)
		{
		/* Keeps a reference of the parent frame. */
		frame =
			f;
		}

	/**
	 * Reads the box after the click, so the flag always matches what the box shows.
	 */
	@Override
	public final void actionPerformed (ActionEvent e)
		{
		/* Enable or disable the steel autosnap_X to match the check. */
		frame.settings.setTileVisible (frame.getSteelXCheck ().isSelected ());
		}
	}

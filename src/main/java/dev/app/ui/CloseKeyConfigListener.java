/*
 * Disposes the key configuration frame on an action event without saving anything; KeyConfigFrame
 * attaches this listener to its Close button.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for key configuration frame.
 */
final class CloseKeyConfigListener implements ActionListener
{
	private KeyConfigFrame k;

	CloseKeyConfigListener(final KeyConfigFrame k)
	{
		this.k = k;
	}

	@Override
	public final void actionPerformed(final ActionEvent ae)
	{
		k.dispose();
	}
}

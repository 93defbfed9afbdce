package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class implements the action listener for the close button in the
 * event history frame.
 */

final class EventHistoryCloseListener implements ActionListener
{
	/**
	 * Relates the event history object (frame) to this listener.
	 */

	private EventHistoryDialog window;

	/**
	 * Instantiates this listener.
	 *
	 * @param frame The event history object (frame) associated to this listener.
	 */

	EventHistoryCloseListener (EventHistoryDialog frame)
		{
		// The dialog is kept so the close button can dispose of it; the listener shares the
		// frame's lifetime.
		window =
			frame;
		}

	/**
	 * Performed when the close button is activated.
	 *
	 * @param e Represents the event.
	 */

	@Override
	public final void actionPerformed (ActionEvent e)
		{
		/* Closes this frame. */
		window.dispose ();
		}
	}

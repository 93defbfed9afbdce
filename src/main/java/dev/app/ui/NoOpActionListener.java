package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A placeholder listener: both the event and the constructor argument are ignored.
 */
final class NoOpActionListener implements ActionListener {
	NoOpActionListener(EntityTilesetPanel parent) {
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// No-Op...
	}
}

/*
 * Closes the about window: each click on its Close button disposes the AboutDialog2 given to the
 * constructor.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutCloseListener implements ActionListener {
	private AboutDialog2 dialog;

	AboutCloseListener(AboutDialog2 component) {
		this.dialog = component;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.dispose();
	}

}

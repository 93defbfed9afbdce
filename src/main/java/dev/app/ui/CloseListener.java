package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener closing the formula window when the user clicks its button.
 */
final class CloseListener implements ActionListener {
	
	/**
	 * Formula window to close.
	 */
	private FormulaDialog dialog;
	
	/**
	 * The listener keeps the dialog so it can close that exact window.
	 */
	CloseListener(final FormulaDialog dialog) {
		
		this.dialog = dialog;
	}
	
	/**
	 * Function called when the user clicks on 'Close'.
	 * Disposes the formula window.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		// dispose releases the window's resources, so the dialog has to be constructed again to be
		// shown once more.
		dialog.dispose();
	}
}

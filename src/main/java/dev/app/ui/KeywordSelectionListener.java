package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener pasting the selected preset formula into the formula area.
 */
final class KeywordSelectionListener implements ActionListener {
	
	/**
	 * Formula window owning the preset list.
	 */
	private FormulaDialog dialog;
	
	/**
	 * Listener constructor.
	 */
	KeywordSelectionListener(final FormulaDialog dialog) {
		
		// The dialog must already have its presetFormulas list, which the constructor creates
		// before adding this listener.
		this.dialog = dialog;
	}
	
	/**
	 * Function called when the user selects a preset formula.
	 * Copies it into the formula area.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		// The whole formula text is replaced, not added to, and this also runs whenever
		// ComputeListener inserts a saved formula.
		dialog.getFormulaArea().setText((String) dialog.presetFormulas.getSelectedItem());
	}
}

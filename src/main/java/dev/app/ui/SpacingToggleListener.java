/*
 * On every item event, whether selected or deselected, resets both position fields to 0 and labels
 * the apply button by whether the spacing box is checked.
 */
package dev.app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SpacingToggleListener implements ItemListener {
	private EntityListPanel editor;

	SpacingToggleListener(EntityListPanel editor) {
		this.editor = editor;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		editor.getPosXField().setText("0");
		editor.getPosYField().setText("0");

		String label = editor.getSpacingCheck().isSelected() ? "Apply spc" : "Apply";
		editor.getApplyButton().setText(label);
	}
}

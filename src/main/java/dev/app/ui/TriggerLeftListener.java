/*
 * Keeps a TileEntity's left trigger in step with the triggerLeft text field. Each insertion or
 * removal reparses the whole field, stores the value when it is an integer, and repaints the
 * panel's picture.
 */
package dev.app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import dev.editor.model.TileEntity;

final class TriggerLeftListener implements DocumentListener {
	private ObjectPanel editor;
	private TileEntity settings;

	TriggerLeftListener(ObjectPanel editor, TileEntity settings) {
		this.editor = editor;
		this.settings = settings;
	}

	@Override
	public final void insertUpdate(DocumentEvent e) {
		try {
			// Text that is not an integer, such as an empty field in the middle of an edit, is
			// ignored, and the previous value is kept.
			settings.setTriggerLeft(Integer.valueOf(editor.triggerLeftField.getText()));
		} catch (NumberFormatException nfe) {
		}

		editor.picture.repaint();
	}

	@Override
	public final void removeUpdate(DocumentEvent e) {
		try {
			settings.setTriggerLeft(Integer.valueOf(editor.triggerLeftField.getText()));
		} catch (NumberFormatException nfe) {
		}

		editor.picture.repaint();
	}

	@Override
	public final void changedUpdate(DocumentEvent e) {
	}
}

/*
 * Keeps a tile entity's trigger width in step with the object panel's trigger width field. Every
 * insert or removal parses the field, stores the value and repaints the panel's picture.
 */
package dev.app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import dev.editor.model.TileEntity;

/**
 * Trigger-area width field of an object panel: stores the typed value as the tile's trigger width.
 */
final class LinkedValueListener implements DocumentListener {
	private ObjectPanel editor;
	private TileEntity settings;

	LinkedValueListener(ObjectPanel editor, TileEntity settings) {
		this.editor = editor;
		this.settings = settings;
	}

	@Override
	public final void insertUpdate(DocumentEvent e) {
		try {
			// Integer.valueOf rejects empty, partial or padded text such as "", "-" or " 5", so
			// the width keeps its last valid value; the repaint still runs.
			settings.setTriggerWidth(Integer.valueOf(editor.triggerWidthField.getText()));
		} catch (NumberFormatException nfe) {
		}

		editor.picture.repaint();
	}

	@Override
	public final void removeUpdate(DocumentEvent e) {
		try {
			settings.setTriggerWidth(Integer.valueOf(editor.triggerWidthField.getText()));
		} catch (NumberFormatException nfe) {
		}

		editor.picture.repaint();
	}

	/**
	 * Changes of attributes only leave the text as it was, so there is nothing to store.
	 */
	@Override
	public final void changedUpdate(DocumentEvent e) {
	}
}

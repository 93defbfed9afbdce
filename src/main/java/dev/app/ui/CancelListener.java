/*
 * Forwards each action event to ParentDialog.dumpTilesetConfigFile, passing the dialog it was
 * constructed with.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener
	{
	private ParentDialog dialog;

	CancelListener(ParentDialog d) {
		this.dialog = d;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
				{
					ParentDialog.dumpTilesetConfigFile(dialog);
				}
	}

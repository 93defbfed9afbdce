/*
 * On an action event, passes its dialog to ParentDialog.dumpTilesetConfigFile, then disposes the
 * dialog and clears its project's gridController.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseListener2 implements ActionListener
	{
		private ParentDialog dialog;

		CloseListener2(ParentDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public final void actionPerformed(ActionEvent e)
		{	
			ParentDialog.dumpTilesetConfigFile(dialog);
			dialog.dispose();
			dialog.project.gridController = null;	
		}
	}

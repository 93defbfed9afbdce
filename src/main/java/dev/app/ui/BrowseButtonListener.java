/*
 * Browse button handler for the path panel. It opens a directories-only chooser that starts at the
 * directory typed in the panel's field. It writes the picked directory back into the field with a
 * trailing separator, then starts the level scan for that panel.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

final class BrowseButtonListener implements ActionListener
{

	private JFileChooser chooser;
	private PathPanel owner;



	//-----------------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------------
	BrowseButtonListener(PathPanel owner, BrowserFrame browserFrame)
	{
		this.owner = owner;
		// The chooser is created once per listener and reused on every click, and its start
		// directory is overwritten before each showing.
		this.chooser = new JFileChooser(System.getProperty("user.dir"));
	}





	//-----------------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------------
	@Override
	public final void actionPerformed(ActionEvent e)
	{

		String levels_dir = this.owner.getDirField().getText().trim();
		this.chooser.setCurrentDirectory(new File(levels_dir));

		this.chooser.setDialogTitle("Select directory (levels)");
		this.chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		this.chooser.setAcceptAllFileFilterUsed(false);

		if( this.chooser.showOpenDialog(this.owner.chooserFrame) == JFileChooser.APPROVE_OPTION)
		{
			// The separator is appended so the stored path always ends in one; for example,
			// picking /data/levels stores "/data/levels/".
			this.owner.getDirField().setText(this.chooser.getSelectedFile().toString() + File.separator );

			// load the levels from this new dir (from the pathPanel object)
			PathPanel.scanLevelsThreadExecute(this.owner);


		}



	}

}

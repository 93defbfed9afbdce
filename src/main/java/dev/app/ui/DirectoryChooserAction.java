/*
 * Handler for the "Select directory..." menu item, following the same flow as the browse button.
 * It reaches the path panel through the browser frame and uses the panel's chooser frame as the
 * dialog parent. It starts in the typed directory, stores the picked one with a trailing separator
 * and rescans it.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

final class DirectoryChooserAction implements ActionListener
{

	private JFileChooser chooser;
	private BrowserFrame owner;



	//-----------------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------------
	DirectoryChooserAction(BrowserFrame owner)
	{
		this.owner = owner;
		// Created once and reused; the start directory set here is replaced by the field's value
		// on each click.
		this.chooser = new JFileChooser(System.getProperty("user.dir"));
	}





	//-----------------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------------
	@Override
	public final void actionPerformed(ActionEvent e)
	{

		String levels_dir = this.owner.getPathPanel().getDirField().getText().trim();
		this.chooser.setCurrentDirectory(new File(levels_dir));

		this.chooser.setDialogTitle("Select directory (levels)");
		this.chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		this.chooser.setAcceptAllFileFilterUsed(false);

		if( this.chooser.showOpenDialog(this.owner.getPathPanel().getChooserFrame()) == JFileChooser.APPROVE_OPTION)
		{
			// The trailing separator keeps the field in the same form the browse button writes.
			this.owner.getPathPanel().getDirField().setText(this.chooser.getSelectedFile().toString() + File.separator );

			// load the levels from this new dir (from the pathPanel object)
			PathPanel.scanLevelsThreadExecute(this.owner.getPathPanel());


		}



	}

}

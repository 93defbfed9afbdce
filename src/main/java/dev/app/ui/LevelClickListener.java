/*
 * Mouse handler on a preview panel that opens the clicked level in the editor. It resets the
 * editor, then loads the scan thread's file with the text reader for .ini files or the binary
 * loader for .lvl files. On success it refreshes the editor GUI, clears the dirty flag, prints the
 * level data and redraws.
 */
package dev.app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import dev.editor.actions.LevelPainter;
import dev.editor.actions.OpenLevelAction;
import dev.editor.actions.ResetEditorAction;
import dev.editor.model.Level;
import dev.level.LemmingsLevelLoader;
import dev.level.LevelReader;

final class LevelClickListener extends MouseAdapter
{


	private LevelScanThread scanner;


	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	LevelClickListener(LevelScanThread p)
	{
		this.scanner = p;
	}


	@Override
	public final void mouseClicked(MouseEvent e)
	{

		// reset editor
		new ResetEditorAction(this.scanner.owner.config, true, true).actionPerformed(null);

		boolean readSuccessful = false;

		// Only all-lower or all-upper extensions match, so a file named "a.Ini" is not read and
		// reaches the error branch with readSuccessful still false.
		if (this.scanner.path.endsWith(".ini") || this.scanner.path.endsWith(".INI"))
        {
			LevelReader levelReader = new LevelReader(this.scanner.owner.getConfig(), this.scanner.path, null);
			readSuccessful = levelReader.readLevelFile2();
        }
        else if (this.scanner.path.endsWith(".lvl") || this.scanner.path.endsWith(".LVL"))
        {
        	LemmingsLevelLoader lemmingsLevelLoader = new LemmingsLevelLoader(this.scanner.owner.getConfig(), this.scanner.path);
			readSuccessful = lemmingsLevelLoader.load();
        }

		if (readSuccessful)
		{
			// The extension is set to "ini" whichever loader read the file.
			this.scanner.owner.config.setCurrentExtension("ini");
			Level lvl = this.scanner.owner.config.getEditorContext().getModel();

			// The display name is the text after the last separator; for example,
			// "/x/levels/a.lvl" gives "a.lvl".
			OpenLevelAction.updateGui(
					this.scanner.owner.config,
					lvl,
					this.scanner.path.substring(this.scanner.path.lastIndexOf(File.separator) + 1),
					this.scanner.owner.config.getEditorContext().getModel().isAdvancedMode(),
					true,
					true);

			// set editor as 'NOT MODIFIED'
			this.scanner.owner.config.setLevelDirty(false);

			// print some informations about the current level
			OpenLevelAction.printLevelData(lvl);

	        // draw level
	        LevelPainter.drawLevel(this.scanner.owner.config,false,false,false);

		}
		else
		{
			// A failed read only prints the path, and the editor stays as the reset above left it.
			System.out.println("   --- GUI_JFrame_jLevelBrowserWindow.DrawLevelThread.run(): error reading the following file: " + this.scanner.path);
		}


	}

}

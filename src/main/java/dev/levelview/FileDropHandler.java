/*
 * Opens a level file dropped onto the level panel: of the dropped files only the last is loaded,
 * and the others are just logged. Its suffix picks the type passed to OpenLevelAction.loadLevel
 * and which of the editor's remembered last folders is updated, and after loading the reload menu
 * item is enabled.
 */
package dev.levelview;

import dev.Helpers.Tools.FileDropListener;
import dev.app.ui.EditorWindow;
import dev.editor.actions.OpenLevelAction;

import java.io.File;

final class FileDropHandler implements FileDropListener
{	
	private EditorWindow game;
	
	FileDropHandler(ZoomPanelHolder zoomPanelHolder, EditorWindow game)
	{
		this.game = game;
	}
	
	@Override
	public final void filesDropped(File[] files)
	{
		for (int i = 0; i < files.length; i++)
		{
			System.out.println("processing file #" + i + ", files=" + files[i].getAbsolutePath());
			// only the last dropped file is opened
			if (i + 1 == files.length)
			{
				File file;
				String fileFolder = "";
				// If the path does not exist, fileFolder stays empty and that empty value is still
				// stored as the last folder for the type below.
				if ((file = new File(files[i].getAbsolutePath())).exists())
				{
			        fileFolder = file.getParentFile().getPath();
			        System.out.println("fileFolder=" + fileFolder);
				}
				// Anything not ending in lvl, xml or nxlv is loaded as ini, e.g. a dropped .txt
				// file.
				String fileType = "ini";
				// The suffix is matched with no dot and ignoring case, so e.g. a name ending "LVL"
				// counts as lvl.
				if (files[i].getAbsolutePath().trim().toLowerCase().endsWith("lvl"))
				{
					fileType = "lvl";
					game.setLastLemmingsPath(fileFolder);
					System.out.println("setLastLemmingsPath()");
				}
				else if (files[i].getAbsolutePath().trim().toLowerCase().endsWith("xml"))
				{
					fileType = "xml";
					game.setLastXmlPath(fileFolder);
					System.out.println("setLastXmlPath()");
				}
				else if (files[i].getAbsolutePath().trim().toLowerCase().endsWith("nxlv"))
				{
					fileType = "nxlv";
					game.setLastNxlvPath(fileFolder);
					System.out.println("setLastNxlvPath()");
				}
				else
				{
					game.setLastIniPath(fileFolder);
					System.out.println("setLastIniPath()");
				}
				OpenLevelAction.loadLevel(game, files[i].getName(), files[i].getAbsolutePath(), fileType, true, false, true, true);
				game.getReloadLevelItem().setEnabled(true);
			}
		}
	}
}

/*
 * Renders each level file of one chosen directory to a PNG image beside it. actionPerformed lets
 * the user pick a directory, starting at the configured export path, and passes it to
 * performBatchDump2. That method loads every .xml, .lvl or .ini file into the shared EditorWindow,
 * paints it without map, text, steel or helpers, and saves the level panel's zoom image.
 * Subdirectories are only logged and never entered, and the editor is reset once after the last
 * file.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.DetailLevel;
import dev.common.MiscUtils;
import dev.common.PairModeConstants;
import dev.common.SelectionFilter;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;

public final class BatchDumpAction extends BaseAction
{

	private final String exportPath;
	private final String dialogTitle;

	public BatchDumpAction(final EditorWindow context, final String dialogTitle)
	{
		super(context);
		// Starting directory of the chooser, read from config.ini under EXPORT_LVLIMG_FILE_PATH;
		// the two export actions read the same key.
		this.exportPath = MiscUtils.readConfigValue("config.ini", "EXPORT_LVLIMG_FILE_PATH", ".");
		this.dialogTitle = dialogTitle;
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
	{

		if (isEditAllowed(e))
		{

			final File currentFile = new File(this.exportPath);
			final JFileChooser fc = new JFileChooser();
			fc.setCurrentDirectory(currentFile);
			fc.setDialogTitle(this.dialogTitle);
			// Only a directory can be picked, because each matching file inside it is dumped.
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

			final int returnValue = fc.showSaveDialog(null);

			if (returnValue == JFileChooser.APPROVE_OPTION)
			{

				performBatchDump2(this.context, fc.getSelectedFile().toString());

			}

		}

	}

	/**
	 * Static, so it can run against any EditorWindow without showing a dialog. mainDir must name a
	 * readable directory, since the loop walks the array that listFiles returns.
	 */
	public static void performBatchDump2(final EditorWindow actionSource, final String mainDir)
	{

		final File folder = new File(mainDir);

		final File[] listOfFiles = folder.listFiles();

		for (int i = 0; i < listOfFiles.length; i++)
		{

			if (listOfFiles[i].isFile())
			{

				System.out.println("File " + listOfFiles[i].getName());

				final String fullFilename = listOfFiles[i].getName();
				// Takes the text after the last dot, so "a.lvl" gives "lvl". With no dot,
				// lastIndexOf is -1 and the whole name is kept, so "readme" never matches. Images
				// written earlier give "png" and are skipped.
				final String extension = fullFilename.substring(fullFilename.lastIndexOf(".") + 1);

				if (extension.equalsIgnoreCase("xml") || extension.equalsIgnoreCase("lvl") || extension.equalsIgnoreCase("ini"))
				{

					final String filePath = mainDir + File.separatorChar + fullFilename;

					// The image name appends .png to the full file name, so "a.lvl" yields
					// "a.lvl.png".
					final File png_output = new File(mainDir + File.separator + fullFilename + ".png");

					// an existing image is only replaced when overwriting is enabled
					final boolean fileExists = png_output.exists();
					final boolean reallyDump = !fileExists || actionSource.getBatchOverwriteItem().isSelected();

					if (reallyDump)
					{

						// When the load fails, the file is skipped and the view settings are left
						// unchanged.
						final boolean successfullyLoaded = OpenLevelAction.loadLevel(actionSource, fullFilename, filePath, extension, true, false, true, true);

						if (successfullyLoaded)
						{

							// Map, text, steel and helpers are hidden, and the entities are
							// selected, before painting so that none of the hidden items reach the
							// image.
							actionSource.setMapMode(DetailLevel.NO_MAP_NO_TEXT);

							actionSource.setSelectionFilter(SelectionFilter.ALL_BUT_STEEL_AND_HELPERS);
							final SelectEntityAction selectEntities = new SelectEntityAction(actionSource);
							selectEntities.setEntitiesSelected(true, PairModeConstants.SECOND, 0, false, false);

							LevelPainter.drawLevel(actionSource, false, false, true);

							try
							{

								ImageIO.write(actionSource.getLayoutHelper().levelPanel.getZoomImage(), "png", png_output);

							}
							catch (final IOException ex)
							{

								// A write failure is only logged. The loop goes on, and the view
								// is still restored below.
								System.out.println("performBatchDump()");
								ex.printStackTrace();

							}

							// Puts back full detail and the ALL filter, so the window leaves each
							// file in its normal view state.
							actionSource.applyMapMode(DetailLevel.FULL, true);
							actionSource.setSelectionFilter(SelectionFilter.ALL);

						}

					}

				}

			}
			else if (listOfFiles[i].isDirectory())
			{

				System.out.println("Directory " + listOfFiles[i].getName());

			}

		}

		// Runs once after every file has been handled, so the editor ends reset rather than
		// showing the last dumped level.
		new ResetEditorAction(actionSource, true, true).actionPerformed(null);

	}

}

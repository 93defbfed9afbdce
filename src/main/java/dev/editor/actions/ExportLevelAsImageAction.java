/*
 * Saves the current level view as a PNG or GIF file chosen by the user. The chooser starts at the
 * configured export path. The image format comes from the selected filter and is appended as an
 * extension when the name has none. Steel and helpers are filtered out while the level is painted
 * for the image, then the ALL filter is restored and the level is repainted.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.MiscUtils;
import dev.common.SelectionFilter;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

public final class ExportLevelAsImageAction extends BaseAction
{

	private final String exportPath;
	private final String dialogTitle;

	public ExportLevelAsImageAction(final EditorWindow context, final String dialogTitle)
	{
		super(context);
		this.exportPath = MiscUtils.readConfigValue("config.ini", "EXPORT_LVLIMG_FILE_PATH", ".");
		this.dialogTitle = dialogTitle;
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
	{

		final File currentFile = new File(this.exportPath);
		final JFileChooser fc = new JFileChooser();
		fc.setCurrentDirectory(currentFile);
		fc.setDialogTitle(this.dialogTitle);
		fc.addChoosableFileFilter(new FileNameExtensionFilter("*.png", "PNG"));
		fc.addChoosableFileFilter(new FileNameExtensionFilter("*.gif", "GIF"));
		// Index 0 is JFileChooser's accept-all filter, which comes before the added ones. The
		// dialog therefore opens on All Files, and the format falls back to png unless the user
		// picks a filter.
		fc.setFileFilter(fc.getChoosableFileFilters()[0]);

		final int returnValue = fc.showSaveDialog(null);

		if (returnValue == JFileChooser.APPROVE_OPTION)
		{

			// Joins the chooser's directory and the name as typed, which may still lack an
			// extension.
			String fullPath = fc.getCurrentDirectory().toString() + File.separatorChar + fc.getSelectedFile().getName();

			String filetype;

			try
			{

				// The filters' extensions are upper case, so picking the PNG filter gives "PNG".
				filetype = ((FileNameExtensionFilter) fc.getFileFilter()).getExtensions()[0];

			}
			catch (final Exception ignored)
			{

				// NOTE: if the 'All Files' filter is chosen, this will result in an exception !

				filetype = "png";

			}

			// The test runs on the lowercased path, so "Map.PNG" is left unchanged, while "map"
			// under the PNG filter becomes "map.PNG".
			if (!fullPath.toLowerCase().contains(".png") && !fullPath.toLowerCase().contains(".gif"))
			{

				fullPath += "." + filetype;

			}

			final File outputFile = new File(fullPath);

			System.out.println("\n- output_dir = " + fc.getCurrentDirectory().toString());
			System.out.println("- filename   = " + fc.getSelectedFile().getName());
			System.out.println("- filters   = " + fc.getFileFilter().getDescription());
			System.out.println("- filetype  = " + filetype);
			System.out.println("- fullpath  = " + fullPath);

			try
			{

				this.context.setSelectionFilter(SelectionFilter.ALL_BUT_STEEL_AND_HELPERS);
				LevelPainter.drawLevel(this.context, false, false, false);

				// The zoom image is written right after the filtered repaint, so it holds the view
				// without steel and helpers.
				ImageIO.write(this.workspace.levelPanel.getZoomImage(), filetype, outputFile);

				// Restores the unfiltered view so that the editor shows steel and helpers again.
				this.context.setSelectionFilter(SelectionFilter.ALL);
				LevelPainter.drawLevel(this.context, false, false, false);

			}
			catch (final IOException ex)
			{

				System.out.println("ExportLevelAsImage()");
				ex.printStackTrace();
				JOptionPane.showMessageDialog(null, "Image could not be saved.\n " + outputFile, "Error", JOptionPane.ERROR_MESSAGE);
				return;

			}

			// This message appears only when the write succeeded.
			JOptionPane.showMessageDialog(null, "Image saved.\n " + outputFile, "Info", JOptionPane.INFORMATION_MESSAGE);

		}

	}

}

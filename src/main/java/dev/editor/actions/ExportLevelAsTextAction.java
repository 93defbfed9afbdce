/*
 * Writes a plain-text report of the open level to a file chosen by the user. The report begins
 * with the window title and a rule line. A comma-separated table then lists each tileset entry of
 * the Helper, Object, Steel and Terrain categories, with how many level entities share its kind
 * and category, and marks unused entries with an asterisk. A second table gives one row per level
 * entity, with its index, category, name, kind, position, size and drawing flags.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.ItemCategory;
import dev.common.MiscUtils;
import dev.editor.model.EntityInLevel;
import dev.editor.model.TileEntity;

import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

public final class ExportLevelAsTextAction extends BaseAction
{

	private final String exportPath;
	private final String dialogTitle;

	public ExportLevelAsTextAction(final EditorWindow context, final String dialogTitle)
	{
		super(context);
		// Reads the same config key as the image export, so both dialogs open in the same
		// directory.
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
		fc.addChoosableFileFilter(new FileNameExtensionFilter("*.txt", "TXT"));
		// Index 1 is the TXT filter, the first one added after JFileChooser's accept-all filter at
		// index 0, so the dialog opens with TXT selected.
		fc.setFileFilter(fc.getChoosableFileFilters()[1]);

		final int returnValue = fc.showSaveDialog(null);

		if (returnValue == JFileChooser.APPROVE_OPTION)
		{

			String fullPath = fc.getCurrentDirectory().toString() + File.separatorChar + fc.getSelectedFile().getName();

			String filetype;

			try
			{

				// The TXT filter yields "TXT", so a typed "report" later becomes "report.TXT".
				filetype = ((FileNameExtensionFilter) fc.getFileFilter()).getExtensions()[0];

			}
			catch (final Exception ignored)
			{

				// NOTE: if the 'All Files' filter is chosen, this will result in an exception !

				filetype = "txt";

			}

			System.out.println("\n- output_dir = " + fc.getCurrentDirectory().toString());
			System.out.println("- filename   = " + fc.getSelectedFile().getName());
			System.out.println("- filters   = " + fc.getFileFilter().getDescription());
			System.out.println("- filetype  = " + filetype);
			System.out.println("- fullpath  = " + fullPath);

			try
			{

				// The check runs on the lowercased path, so a name that already contains .txt in
				// any letter case is left alone.
				if (!fullPath.toLowerCase().contains(".txt"))
				{

					fullPath += "." + filetype;

				}

				BufferedWriter writer;

				/* ------------- */
				writer = new BufferedWriter(new FileWriter(fullPath));
				// The report header is the window title, a rule line and a blank line.
				writer.write(this.context.getTitle());
				writer.newLine();
				writer.write("=====================================================================================");
				writer.newLine();
				writer.newLine();

				/* -------------- */
				writer.write("name,tilesetID,type,count,not_used");
				writer.newLine();

				// Category blocks follow the declaration order of ItemCategory, limited to the
				// four categories tested below.
				for (final ItemCategory curCategory : ItemCategory.values())
				{

					if (curCategory.equals(ItemCategory.Helper)
							|| curCategory.equals(ItemCategory.Object)
							|| curCategory.equals(ItemCategory.Steel)
							|| curCategory.equals(ItemCategory.Terrain))
					{

						for (final TileEntity realTilesetEntry : this.entityModel.getEntitiesInTileset())
						{

							if (realTilesetEntry.getTerrain() == curCategory)
							{

								// Counts the level entities whose kind and category both match
								// this tileset entry, which rescans the whole level list for each
								// entry.
								int curCount = 0;

								for (final EntityInLevel curEntry : this.entityModel.getEntitiesInLevel())
								{

									if (curEntry.getKind() == realTilesetEntry.getKind() && curEntry.getTerrain() == curCategory)
									{

										curCount++;

									}

								}

								// Row example: an entry named brick of kind 5 that is placed three
								// times gives "brick,5,<category>,3,", with the category printed
								// by its toString.
								String curLine = realTilesetEntry.getName() + ",";
								curLine += realTilesetEntry.getKind() + ",";
								curLine += realTilesetEntry.getTerrain().toString() + ",";
								curLine += curCount;
								curLine += ",";

								// The count never drops below zero, so this marks exactly the
								// unused entries, for example "brick,5,<category>,0,*".
								if (curCount <= 0)
								{

									curLine += "*";

								}

								writer.write(curLine);
								writer.newLine();

							}

						}

						// A blank line closes each category block, even a block with no entries.
						writer.newLine();

					}

				}

				/* -------------- */
				writer.newLine();
				// The header has 16 columns, matching every row. The drawn-after-erasers
				// flag sits between eraser and noOverwrite.
				writer.write("#,type,name,tilesetID,x,y,width,height,eraser,drawnAfterErasers,noOverwrite,onlyOnTerrain,inversionUD,inversionLR,background,foreground");
				writer.newLine();

				// Rows follow the level list order. The first column is each entity's insert
				// index, not its place in this list.
				for (final EntityInLevel curEntry : this.entityModel.getEntitiesInLevel())
				{

					String curLine = "";
					curLine += curEntry.getInsertIndex() + ",";
					curLine += curEntry.getTerrain().toString() + ",";
					curLine += curEntry.getName() + ",";
					curLine += curEntry.getKind() + ",";
					curLine += curEntry.getPosition().x + ",";
					curLine += curEntry.getPosition().y + ",";
					curLine += curEntry.getSize().width + ",";
					curLine += curEntry.getSize().height + ",";
					curLine += curEntry.isEraser() + ",";
					curLine += curEntry.isObjectDrawnAfterErasers() + ",";
					curLine += curEntry.isNoOverwrite() + ",";
					curLine += curEntry.isOnlyOnTerrain() + ",";
					curLine += curEntry.isUpDownInverted() + ",";
					curLine += curEntry.isLeftRightInverted() + ",";
					curLine += curEntry.isBackground() + ",";
					curLine += curEntry.isForeground();

					writer.write(curLine);
					writer.newLine();

				}

				// Closing flushes the buffered text to the file.
				writer.close();

			}
			catch (final IOException ex)
			{

				System.out.println("ExportLevelAsText()");
				ex.printStackTrace();
				JOptionPane.showMessageDialog(null, "Text-file could not be saved.\n " + fullPath, "Error", JOptionPane.ERROR_MESSAGE);
				return;

			}

			// Reached only when no IOException occurred, since the catch returns.
			JOptionPane.showMessageDialog(null, "Text-file saved.\n " + fullPath, "Info", JOptionPane.INFORMATION_MESSAGE);

		}

	}

}

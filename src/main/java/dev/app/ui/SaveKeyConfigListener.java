/*
 * Saves the key configuration: on Apply it turns every entity dragger from the editor context into
 * one text line, overwrites keyconfig.ini with the result, then closes the frame and tells the
 * user to restart the editor. On an IOException only the stack trace is printed, and the frame
 * stays open.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import javax.swing.JOptionPane;

import dev.editor.actions.EntityDragger;

/**
 * Listener for 'Apply'-button of the key
 * configuration frame.
 */
final class SaveKeyConfigListener implements ActionListener
{
	private KeyConfigFrame k;

	SaveKeyConfigListener(final KeyConfigFrame k)
	{
		this.k = k;
	}

	@Override
	public final void actionPerformed(
			final ActionEvent ae)
	{
		try
		{
			// Save current entity draggers' values.
			String line = "";
			String content = "";

			// Each dragger gives one line: its action name, then its three combo selections. A
			// dragger named Foo with selections 1, 2 and 3 yields "Foo=1,2,3" plus a newline, and
			// line is reset before the next one.
			for(EntityDragger ed : (List<EntityDragger>) k.editor.getEditorContext().getEntityDraggers())
			{
				line = line.concat(ed.getActionName());
				line = line.concat("=");
				line = line.concat(ed.getFirstComboBox().getSelectedItem().toString());
				line = line.concat(",");
				line = line.concat(ed.getSecondComboBox().getSelectedItem().toString());
				line = line.concat(",");
				line = line.concat(ed.getThirdComboBox().getSelectedItem().toString());
				line = line.concat("\n");
				content = content.concat(line);
				line = "";
			}

			// The relative path resolves against the process's working directory.
			File file = new File("keyconfig.ini");

			// Create new ini-file if not existing.
			if(!file.exists())
			{
				file.createNewFile();
			}

			// FileWriter without append mode truncates any existing file, so only the current
			// draggers remain.
			FileWriter fr = new FileWriter(file.getAbsoluteFile());
			BufferedWriter bw = new BufferedWriter(fr);

			bw.write(content);
			bw.close();

			// Reached only if the write succeeded.
			k.dispose();
			JOptionPane.showMessageDialog(null,
				"Key configuration updated.\r\nClose and restart the level-editor to load the new settings.",
				"Info",
				JOptionPane.ERROR_MESSAGE);
		} catch(IOException ex)
		{
			// On failure the frame is not closed and no dialog appears.
			ex.printStackTrace();
		}
	}
}

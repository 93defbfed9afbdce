package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.editor.model.Level;
import dev.level.LevelReader;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JOptionPane;

/**
 * Restores the backup file that was temporarily saved.
 *
 * @see         java.awt.event.ActionListener
 */
public final class LevelBackupAction extends BaseAction
{
   public LevelBackupAction(EditorWindow context)
   {
      super(context);
   }

   /**
    * Restores the backup file that was temporarily saved.<br>
    *
    * @param      e     the click event.
    */
   public final void actionPerformed(ActionEvent e)
   {
       if (!isEditAllowed(e))
           return;
           
      // Nothing is restored while the entity model has no level name.
      if (entityModel.getLevelName().length() <= 0)
         return;

      // The work is in a static method so it can also be called without an action event.
      backupLevel(context);
   }

   /**
    * Restores the backup file that was temporarily saved.<br>
    *
    * @param context  the layer editor window.
    */
   public static void backupLevel(EditorWindow context)
   {
      File backupFile = new File(backupFileName);
      if (!backupFile.isFile() || !backupFile.canRead())
         return;

      // first reset level before restoring the backup file
      new ResetEditorAction(context, true, true).actionPerformed(null);

      // The backup is read from a relative name, so it is resolved against the process's working
      // directory. The reset above only runs once the backup file is present and readable.
      boolean read = new LevelReader(context, backupFileName, null).readLevelFile2();
      if (read)
      {
         Level Level = context.getEditorContext().getModel();

         // update GUI
         OpenLevelAction.updateGui(context, Level, Level.getLevelFilesPath(),
                                   context.getEditorContext().getModel().isAdvancedMode(), true, true);

         // The restored level counts as unmodified, even though it came from the backup and not
         // from its own file.
         context.setLevelDirty(false);

         // print level data
         OpenLevelAction.printLevelData(Level);

         LevelPainter.drawLevel(context,
                                false,
                                false,
                                false);

         // The level path still points at the original file, so the user is told to save the
         // backup data to a file of their own choosing.
         JOptionPane.showMessageDialog(null,
                                       "WARNING: YOU'RE CURRENTLY WORKING ON YOUR LEVEL'S BACKUP FILE!\r\n" +
                                       "YOU SHOULD NOW SAVE YOUR LEVEL IN ANOTHER OUTPUT FILE OF YOUR OWN CHOICE!",
                                       "Info", JOptionPane.INFORMATION_MESSAGE);
      }
   }

   // constants
   public static String backupFileName = "_level_backup.ini";
}

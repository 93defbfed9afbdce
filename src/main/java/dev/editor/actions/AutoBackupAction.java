/*
 * Writes a level backup through IniLevelWriter under the name held in backupIniName, either forced
 * from the menu action or from a timed check. actionPerformed proceeds only when editing is
 * allowed and the level files path is non-empty. autoSave resets the window's autosave clock after
 * every write attempt, so timed saves come at most once a minute.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.SaveMessages;
import dev.level.IniLevelWriter;

import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

public final class AutoBackupAction extends BaseAction {

    /**
     * Public and non-final, so any code can change the backup name before the next write.
     */
    public static String backupIniName = "_level_backup.ini";
    public static String backupXmlName = "_level_backup.xml";

    public AutoBackupAction(final EditorWindow editorWindow) {

        super(editorWindow);
    }

    @Override
    public final void actionPerformed(final ActionEvent evt) {

        if (!isEditAllowed(evt)) {
            return;
        }

        if (entityModel.getLevelFilesPath().length() <= 0) {

            return;
        }

        autoSave(context, true);
    }

    /**
     * isSilent forces the write. Otherwise the elapsed nanoseconds are truncated to whole seconds,
     * so 59.9 s gives 59 and skips, while 60 s writes.
     */
    public static void autoSave(final EditorWindow editorWindow, final boolean isSilent) {

        // Saves when forced, or when at least one minute has passed since the last activity:
        //
        if (isSilent || (System.nanoTime() - editorWindow.getLastAutosaveNanos()) / 1000000000L >= 1 * 60) {

            final IniLevelWriter iniLevelWriter = new IniLevelWriter(editorWindow, backupIniName);

            // The clock below is updated whether or not this write succeeds, so a failed timed
            // save is not retried for another minute.
            final boolean ok1_2 = iniLevelWriter.writeLevelFile(false);

            // Update usage clock:
            //
            editorWindow.setLastAutosaveNanos(System.nanoTime());

            // Only a forced save shows the dialog, and both kinds update the status text only when
            // the writer reports success.
            if (ok1_2) {

                if (isSilent) {
                    JOptionPane.showMessageDialog(null, SaveMessages.saveMessage, "Info", JOptionPane.INFORMATION_MESSAGE);
                }

                final java.util.Date date = new Date();

                final SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                editorWindow.setStatusText("level backup auto-saved @ " + sdformat.format(date));
            }
        }
    }
}

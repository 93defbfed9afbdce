/*
 * Saves by first running a full reset that keeps the grid configuration window open and then
 * turning off grid display and grid snapping. It then passes the file name of the last level path,
 * the full path and the current extension to OpenLevelAction.loadLevel along with the caller's
 * load and backup flags. The menu action passes true for both flags.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;
import java.io.File;

public final class SaveLevelAction extends BaseAction {

    public SaveLevelAction(final EditorWindow editorWindow) {

        super(editorWindow);
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {

        saveAfterReset(true, true);
    }

    public final void save(boolean loadAfterSave, final boolean createBackupFirst) {

        saveAfterReset(loadAfterSave, createBackupFirst);
    }

    private void saveAfterReset(final boolean loadAfterSave, final boolean createBackupFirst) {

        new ResetEditorAction(context, true, true, true).actionPerformed(null);

        context.getShowGridItem().setSelected(false);
        context.getGridSnapItem().setSelected(false);

        // The file name is the text after the last separator, or the whole path when there is no
        // separator.
        OpenLevelAction.loadLevel(context, context.getLastLevelPath().substring(context.getLastLevelPath().lastIndexOf(File.separator) + 1), context.getLastLevelPath(), context.getCurrentExtension(), true, false, loadAfterSave, createBackupFirst, true);
    }
}

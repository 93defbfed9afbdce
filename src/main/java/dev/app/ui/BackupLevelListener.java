/*
 * Forwards each action to LevelBackupAction.backupLevel for the editor; the event itself is never
 * passed on.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.LevelBackupAction;

final class BackupLevelListener
  implements ActionListener
{
  private EditorWindow editor;

  BackupLevelListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    LevelBackupAction.backupLevel(this.editor);
  }
}

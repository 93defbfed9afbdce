/*
 * Calls AutoBackupAction.autoSave on the editor with true each time the action fires; the event
 * itself is never passed on.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.AutoBackupAction;

final class ToggleFlagListener
  implements ActionListener
{
  private EditorWindow editor;

  ToggleFlagListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    AutoBackupAction.autoSave(this.editor, true);
  }
}

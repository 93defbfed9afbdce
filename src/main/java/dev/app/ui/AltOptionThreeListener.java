/*
 * Runs a new QuickSelectionAction on the editor with flag false and index 3 on each action; the
 * incoming event is dropped and null is passed instead.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.QuickSelectionAction;

final class AltOptionThreeListener
  implements ActionListener
{
  private EditorWindow editor;

  AltOptionThreeListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    new QuickSelectionAction(this.editor, false, 3).actionPerformed(null);
  }
}

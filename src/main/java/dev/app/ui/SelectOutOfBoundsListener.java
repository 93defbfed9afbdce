/*
 * Runs a new SelectOutOfBoundsAction on the editor on each action; the incoming event is dropped
 * and null is passed instead.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.SelectOutOfBoundsAction;

final class SelectOutOfBoundsListener
  implements ActionListener
{
  private EditorWindow editor;

  SelectOutOfBoundsListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    new SelectOutOfBoundsAction(this.editor).actionPerformed(null);
  }
}

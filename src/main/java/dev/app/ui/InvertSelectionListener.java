/*
 * Runs a new InvertSelectionAction on the editor on each action; the incoming event is dropped and
 * null is passed instead.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.InvertSelectionAction;

final class InvertSelectionListener
  implements ActionListener
{
  private EditorWindow editor;

  InvertSelectionListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    new InvertSelectionAction(this.editor).actionPerformed(null);
  }
}

/*
 * Runs a new QuickSelectionAction on the editor with flag true and index 2 on each action; the
 * incoming event is dropped and null is passed instead.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.QuickSelectionAction;

final class OptionTwoListener
  implements ActionListener
{
  private EditorWindow editor;

  OptionTwoListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    new QuickSelectionAction(this.editor, true, 2).actionPerformed(null);
  }
}

package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ToggleDialogAction;

final class DelegatingActionListener
  implements ActionListener
{
  private EditorWindow editor;

  DelegatingActionListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    // Forwards the click by building a new ToggleDialogAction each time; the action receives a
    // null event.
    new ToggleDialogAction(this.editor).actionPerformed(null);
  }
}

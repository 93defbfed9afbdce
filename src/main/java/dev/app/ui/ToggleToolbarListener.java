/*
 * Runs a new ToggleToolbarAction on the editor on each action; the incoming event is dropped and
 * null is passed instead.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ToggleToolbarAction;

final class ToggleToolbarListener
  implements ActionListener
{
  private EditorWindow editor;

  ToggleToolbarListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    new ToggleToolbarAction(this.editor).actionPerformed(null);
  }
}

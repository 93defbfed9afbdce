/*
 * Runs a new ToggleViewModeAction on the editor on each action; the incoming event is dropped and
 * null is passed instead.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ToggleViewModeAction;

final class ToggleViewModeListener
  implements ActionListener
{
  private EditorWindow editor;

  ToggleViewModeListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    new ToggleViewModeAction(this.editor).actionPerformed(null);
  }
}

/*
 * Runs a new ToggleOptionsPanelAction on the editor on each action; the incoming event is dropped
 * and null is passed instead.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ToggleOptionsPanelAction;

final class ToggleOptionsPanelListener
  implements ActionListener
{
  private EditorWindow editor;

  ToggleOptionsPanelListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    new ToggleOptionsPanelAction(this.editor).actionPerformed(null);
  }
}

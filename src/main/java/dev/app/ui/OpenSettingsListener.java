/*
 * Runs a new ToggleOptionOneAction on the editor on each action; the incoming event is dropped and
 * null is passed instead.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ToggleOptionOneAction;

final class OpenSettingsListener
  implements ActionListener
{
  private EditorWindow editor;

  OpenSettingsListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    new ToggleOptionOneAction(this.editor).actionPerformed(null);
  }
}

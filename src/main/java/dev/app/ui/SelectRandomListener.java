/*
 * Runs a new SelectRandomEntitiesAction on the editor on each action; the incoming event is
 * dropped and null is passed instead.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.SelectRandomEntitiesAction;

final class SelectRandomListener
  implements ActionListener
{
  private EditorWindow editor;

  SelectRandomListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    new SelectRandomEntitiesAction(this.editor).actionPerformed(null);
  }
}

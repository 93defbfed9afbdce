/*
 * Runs a new SelectEntitiesWithSameIdAction on the editor on each action; the incoming event is
 * dropped and null is passed instead.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.SelectEntitiesWithSameIdAction;

final class SelectSameIdListener
  implements ActionListener
{
  private EditorWindow editor;

  SelectSameIdListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    new SelectEntitiesWithSameIdAction(this.editor).actionPerformed(null);
  }
}

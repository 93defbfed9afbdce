/*
 * Calls SelectEntityAction.setEntitiesSelected for the editor with false, PairModeConstants.FIRST,
 * 0, true and false on each action; the event is not used.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.SelectEntityAction;
import dev.common.PairModeConstants;

final class LoadDefaultListener
  implements ActionListener
{
  private EditorWindow editor;

  LoadDefaultListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    new SelectEntityAction(this.editor).setEntitiesSelected(false, PairModeConstants.FIRST, 0, true, false);
  }
}

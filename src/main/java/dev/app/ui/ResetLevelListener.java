/*
 * Sets the switched-view flag to true and runs SwitchViewAction. It then stores ALTERNATE_EDIT as
 * the view mode index and runs SetViewModeAction with ALTERNATE_VIEW.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.SetViewModeAction;
import dev.editor.actions.SwitchViewAction;
import dev.common.EditMode;

final class ResetLevelListener
  implements ActionListener
{
  private EditorWindow editor;

  ResetLevelListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    this.editor.setViewSwitched(true);
    new SwitchViewAction(this.editor).actionPerformed(null);
    this.editor.setViewModeIndex(EditMode.ALTERNATE_EDIT);
    new SetViewModeAction(this.editor, EditMode.ALTERNATE_VIEW).actionPerformed(null);
  }
}

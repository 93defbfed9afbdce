/*
 * Sets the switched-view flag to true and runs SwitchViewAction, then sets the view mode index to
 * DEFAULT and applies it with SetViewModeAction. The view switch comes before the mode change.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.SetViewModeAction;
import dev.editor.actions.SwitchViewAction;
import dev.common.EditMode;

final class ResetAndLoadListener
  implements ActionListener
{
  private EditorWindow editor;

  ResetAndLoadListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    this.editor.setViewSwitched(true);
    new SwitchViewAction(this.editor).actionPerformed(null);
    this.editor.setViewModeIndex(EditMode.DEFAULT);
    new SetViewModeAction(this.editor, EditMode.DEFAULT).actionPerformed(null);
  }
}

/*
 * Sets the view mode index to DEFAULT and applies it with SetViewModeAction. It then sets the
 * switched-view flag to true, runs SwitchViewAction, and finally picks PRIMARY_TOOL with
 * SetToolAction, passing null events throughout.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.SetToolAction;
import dev.editor.actions.SetViewModeAction;
import dev.editor.actions.SwitchViewAction;
import dev.common.EditMode;

final class LoadLevelListener
  implements ActionListener
{
  private EditorWindow editor;

  LoadLevelListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    this.editor.setViewModeIndex(EditMode.DEFAULT);
    new SetViewModeAction(this.editor, EditMode.DEFAULT).actionPerformed(null);

    this.editor.setViewSwitched(true);
    new SwitchViewAction(this.editor).actionPerformed(null);
    new SetToolAction(this.editor, EditMode.PRIMARY_TOOL).actionPerformed(null);
  }
}

/*
 * Sets the view mode index to DEFAULT and applies it with SetViewModeAction, then sets the
 * switched-view flag to false and runs SwitchViewAction. The mode change comes before the view
 * switch.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.SetViewModeAction;
import dev.editor.actions.SwitchViewAction;
import dev.common.EditMode;

final class ResetLevelAltListener
  implements ActionListener
{
  private EditorWindow editor;

  ResetLevelAltListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    this.editor.setViewModeIndex(EditMode.DEFAULT);
    new SetViewModeAction(this.editor, EditMode.DEFAULT).actionPerformed(null);
    this.editor.setViewSwitched(false);
    new SwitchViewAction(this.editor).actionPerformed(null);
  }
}

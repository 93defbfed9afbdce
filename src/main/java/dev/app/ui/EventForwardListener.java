/*
 * On each action, hands the editor, its gridNoneItem and the event to
 * EditorWindow.selectItemAndApply.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EventForwardListener
  implements ActionListener
{
  private EditorWindow editor;

  EventForwardListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    EditorWindow.selectItemAndApply(this.editor, this.editor.gridNoneItem, paramActionEvent);
  }
}

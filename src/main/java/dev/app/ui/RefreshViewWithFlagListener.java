/*
 * Redraws the editor's level through LevelPainter.drawLevel with the first flag true and the other
 * two false on every action; the event is ignored.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.LevelPainter;

final class RefreshViewWithFlagListener
  implements ActionListener
{
  private EditorWindow editor;

  RefreshViewWithFlagListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    LevelPainter.drawLevel(this.editor, true, false, false);
  }
}

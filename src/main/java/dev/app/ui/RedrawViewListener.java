/*
 * Redraws the editor's level through LevelPainter.drawLevel with all three flags false on every
 * action; the event is ignored.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.LevelPainter;

final class RedrawViewListener
  implements ActionListener
{
  private EditorWindow editor;

  RedrawViewListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    LevelPainter.drawLevel(this.editor, false, false, false);
  }
}

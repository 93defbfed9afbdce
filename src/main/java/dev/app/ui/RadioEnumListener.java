/*
 * Sets the editor's map mode from the clicked radio menu item's text, which must exactly match a
 * DetailLevel constant name or valueOf throws. It then redraws the level with the first flag true.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButtonMenuItem;

import dev.editor.actions.LevelPainter;
import dev.common.DetailLevel;

final class RadioEnumListener
  implements ActionListener
{
  private EditorWindow editor;

  RadioEnumListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    this.editor.setMapMode(DetailLevel.valueOf(((JRadioButtonMenuItem)paramActionEvent.getSource()).getText()));
    LevelPainter.drawLevel(this.editor, true, false, false);
  }
}

/*
 * Sets the editor's selection filter from the clicked radio menu item's text, then redraws the
 * level with all three drawLevel flags false.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButtonMenuItem;

import dev.editor.actions.LevelPainter;
import dev.common.SelectionFilter;

final class FilterEnumListener
  implements ActionListener
{
  private EditorWindow editor;

  FilterEnumListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    // The item's text must exactly match a SelectionFilter constant name, or valueOf throws
    // IllegalArgumentException.
    this.editor.setSelectionFilter(SelectionFilter.valueOf(((JRadioButtonMenuItem)paramActionEvent.getSource()).getText()));
    LevelPainter.drawLevel(this.editor, false, false, false);
  }
}

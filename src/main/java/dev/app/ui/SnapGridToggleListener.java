/*
 * Resizes the editor's overview strip when the given check box is acted on. It then refreshes the
 * panel's UI, redraws the level and packs the window so the frame fits the new size.
 */
package dev.app.ui;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import dev.editor.actions.LevelPainter;

final class SnapGridToggleListener
  implements ActionListener
{
  private JCheckBox checkBox;
  private EditorWindow editor;

  SnapGridToggleListener(EditorWindow paramEditorWindow, JCheckBox paramJCheckBox)
  {
    this.editor = paramEditorWindow;
    this.checkBox = paramJCheckBox;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    // When the box is checked and the minimum width is 3200, the else branch gives 3200 * 320 /
    // 3200 / 2 = 160; an unchecked box sets height 0 at the same width.
    if ((!this.checkBox.isSelected()) || (this.editor.zoomHolder == null) || (this.editor.zoomHolder.overview == null) || (this.editor.zoomHolder.levelPanel == null) || (this.editor.zoomHolder.levelPanel.getMinimumSize().width <= 0))
      this.editor.zoomHolder.overview.setPreferredSize(new Dimension(this.editor.zoomHolder.levelPanel.getMinimumSize().width, 0));
    else {
      // header height scales with the canvas width
      this.editor.zoomHolder.overview.setPreferredSize(new Dimension(this.editor.zoomHolder.levelPanel.getMinimumSize().width, this.editor.zoomHolder.levelPanel.getMinimumSize().width * 320 / 3200 / 2));
    }

    // The minimum size is copied from the preferred size so the layout cannot shrink the strip
    // below the computed height.
    this.editor.zoomHolder.overview.setMinimumSize(new Dimension(this.editor.zoomHolder.overview.getPreferredSize().width, this.editor.zoomHolder.overview.getPreferredSize().height));
    this.editor.zoomHolder.panel.updateUI();
    LevelPainter.drawLevel(this.editor, false, false, false);
    // pack resizes the window to fit the new preferred sizes.
    this.editor.pack();
  }
}

/*
 * Opens the snap grid only when no entity is selected. Otherwise it shows an error and switches
 * back to gridNoneItem. When the grid does open, both snap checkboxes are cleared before
 * CycleEditModeAction runs with the original event.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import dev.editor.actions.CycleEditModeAction;

final class SnapGridOpenListener
  implements ActionListener
{
  private EditorWindow editor;

  SnapGridOpenListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    if (this.editor.getSelectedCount() > 0) {
      // Message type 0 is JOptionPane.ERROR_MESSAGE, and a null parent centres the dialog on the
      // screen.
      JOptionPane.showMessageDialog(null, "Can't open the snapgrid because there are selected entities.\r\nBefore opening the snapgrid, deselect all entities.", "Error!", 0);
      EditorWindow.selectItemAndApply(this.editor, this.editor.gridNoneItem, paramActionEvent);
      return;
    }

    this.editor.sidePanel.getSnapOnXCheck().setSelected(false);
    this.editor.sidePanel.getSnapOnYCheck().setSelected(false);
    new CycleEditModeAction(this.editor).actionPerformed(paramActionEvent);
  }
}

/*
 * A file chooser that asks before approving an existing file in a save dialog, and before opening
 * an existing file while the editor's level has unsaved changes.
 */
package dev.app.ui;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

final class LevelFileChooser extends JFileChooser
{
  private EditorWindow editor;

  LevelFileChooser(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void approveSelection() {
    // Dialog type 0 is JFileChooser.OPEN_DIALOG: an open with a clean level is approved at once,
    // while a save or a dirty open goes through the check below.
    if ((getDialogType() != 0) || (this.editor.isLevelDirty())) {
      File localFile;
      if ((localFile = getSelectedFile()).exists()) {
        String str1 = "Open new level?";
        String str2 = "Current level has been modified.\nDiscard unsaved changes, and confirm opening new level?";

        if (getDialogType() == 1) {
          str2 = "Overwrite existing file?";
          str1 = "Overwrite?";
        }

        // Option type 1 is YES_NO_CANCEL_OPTION; the result is -1 for closed, 0 for yes, 1 for no
        // and 2 for cancel.
        int i = 1;
        switch (JOptionPane.showConfirmDialog(this, str2, str1, i)) {
        // Closing the prompt or answering no keeps the chooser open, so another file can be
        // picked.
        case -1:
          return;
        case 0:
          super.approveSelection();
          return;
        case 1:
          return;
        case 2:
          cancelSelection();
          return;
        }
      }

      // A file that does not exist yet is approved without any prompt.
      super.approveSelection();
    } else {
      super.approveSelection();
    }
  }
}

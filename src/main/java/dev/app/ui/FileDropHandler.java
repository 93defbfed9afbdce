/*
 * Opens a level file dropped onto the editor. Each dropped path is logged, but only the last one
 * is loaded. Its type is chosen from the path's ending, and the folder that holds it is stored as
 * the last-used folder for that type. After loading, the reload menu item is enabled.
 */
package dev.app.ui;

import java.io.File;

import dev.Helpers.Tools.FileDropListener;
import dev.editor.actions.OpenLevelAction;

/**
* Drag and drop operation event handler.
*/
final class FileDropHandler implements FileDropListener {
  @Override
  public final void filesDropped(final File[] files) {
    // An empty array skips the loop, so nothing is logged or opened.
    for (int i = 0; i < files.length; i++) {
      System.out.println("processing file #" + i + ", files=" + files[i].getAbsolutePath());
      // only the last dropped file is opened
      if (i + 1 == files.length) {
        // Stays empty when the file does not exist, and that empty string is then stored as the
        // last path for the chosen type.
        String fileFolder = "";
        final File f = new File(files[i].getAbsolutePath());
        if (f.exists()) {
          // folder containing the file
          fileFolder = f.getParentFile().getPath();
          System.out.println("fileFolder=" + fileFolder);
        }

        // For example, dropping "a.xml" then "b.LVL" opens only b.LVL, as "lvl"; a ".txt" file
        // falls through to "ini".
        String fileType = "ini"; // Default file type: not {xml,lvl,nxlv}
        // endsWith matches suffixes with no dot, ignoring case, so "Level.LVL" counts as lvl.
        if (files[i].getAbsolutePath().trim().toLowerCase().endsWith("lvl")) {
          fileType = "lvl";
          this.owner.setLastLemmingsPath(fileFolder);
          System.out.println("setLastLemmingsPath()");
        } else if (files[i].getAbsolutePath().trim().toLowerCase().endsWith("xml")) {
          fileType = "xml";
          this.owner.setLastXmlPath(fileFolder);
          System.out.println("setLastXmlPath()");
        } else if (files[i].getAbsolutePath().trim().toLowerCase().endsWith("nxlv")) {
          fileType = "nxlv";
          this.owner.setLastNxlvPath(fileFolder);
          System.out.println("setLastNxlvPath()");
        } else {
          this.owner.setLastIniPath(fileFolder);
          System.out.println("setLastIniPath()");
        }

        OpenLevelAction.loadLevel(this.owner, files[i].getName(), files[i].getAbsolutePath(), fileType, true, false, true, true);

        this.owner.getReloadLevelItem().setEnabled(true);
      }
    }
  }

  private EditorWindow owner;

  FileDropHandler(final LevelDesignContainer alignmentPanel, final EditorWindow mainW) {
    this.owner = mainW;
  }
}

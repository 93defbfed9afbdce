/*
 * Stores a group of level entities as a reusable favorite, with an icon, a 32x32 thumbnail, a size
 * and eight labels, and moves it to and from disk by Java serialization. save writes one object
 * per file. loadAll scans the level's tileset images folder for .ser files, reads each one through
 * the filtered deserialize and hands the result to a new SaveFavoriteAction.
 */
package dev.editor.model;

import dev.app.ui.EditorWindow;
import dev.editor.actions.SaveFavoriteAction;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class Favorite implements Serializable {
  private int index;
  /**
   * Transient, so a favorite read back by deserialize has a null preview.
   */
  private transient BufferedImage preview;
  private Icon icon;
  private Icon thumbnail;
  private Dimension dimension;
  /**
   * Raw list filled by addEntity. save writes its elements, so a non-serializable element makes
   * the write fail.
   */
  private ArrayList entities;
  private String[] labels;

  // Classes that may appear in a stored favorite: the editor's own model and the JDK types it holds
  private static final ObjectInputFilter FAVORITE_FILTER = ObjectInputFilter.Config.createFilter(
      "dev.**;java.lang.*;java.util.*;java.awt.*;javax.swing.*;!*");

  /**
   * names needs at least eight entries, or arraycopy throws ArrayIndexOutOfBoundsException; only
   * the first eight are kept, in a fresh array. icon must wrap a BufferedImage, or the thumbnail
   * cast throws ClassCastException.
   */
  public Favorite(int indexOfFavorite, BufferedImage preview, ImageIcon icon, Dimension dimensionOfObject, String[] names) {

    this.index = indexOfFavorite;
    this.preview = preview;
    this.icon = icon;
    this.dimension = dimensionOfObject;
    this.entities = new ArrayList();
    this.labels = new String[8];
    System.arraycopy(names, 0, labels, 0, 8);

    Image scaledImage = ((BufferedImage) ((ImageIcon)this.icon).getImage()).getScaledInstance(32, 32, java.awt.Image.SCALE_SMOOTH);
    this.thumbnail = new ImageIcon(scaledImage);
    return;
  }



  /**
   * Serializes this favorite into the given file
   */
  public final void save(String path) {
    FileOutputStream fos = null;
    ObjectOutputStream out = null;
    // Failures such as an unwritable path are printed and swallowed, so callers get no signal that
    // the file is missing or partial.
    try {
      fos = new FileOutputStream(path);
      out = new ObjectOutputStream(fos);
      out.writeObject(this);
      System.out.println("Done");

    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException ioe) {
          System.out.println("serializeFavorite() #1");
          ioe.printStackTrace();
        }
      }
      if (out != null) {
        try {
          out.close();
        } catch (IOException ioe) {
          System.out.println("serializeFavorite() #2");
          ioe.printStackTrace();
        }
      }
    }
    return;
  }

  /**
   * Deserializes every .ser file in the level's tileset images folder and inserts it as a favorite
   */
  public static boolean loadAll(EditorWindow windowEditor, Level data) {
    // A missing folder or a path that is not a directory makes listFiles return null and nothing
    // is loaded. The method returns true whether or not anything was read.
    File folder = new File(data.getLevelTilesetFullPathToImages());
    File[] listOfFiles = folder.listFiles();
    if (listOfFiles != null ) {
      for (int i = 0; i < listOfFiles.length; i++) {
        // The suffix test is case-sensitive, so "x.SER" is skipped. Files arrive in whatever order
        // listFiles gives, which is unspecified.
        if (listOfFiles[i].isFile() && listOfFiles[i].getAbsolutePath().endsWith(".ser")) {
          // A file that fails to read is passed on as null.
          new SaveFavoriteAction(windowEditor).insertFavorite(deserialize(listOfFiles[i].getAbsolutePath()));
          System.out.println("File " + listOfFiles[i].getName() + " deserialized.");
        }
      }
    }
    return true;
  }

  /**
   * Reads a favorite from the given file, or returns null if it cannot be read
   */
  private static Favorite deserialize(String path) {
    FileInputStream fiStream = null;
    ObjectInputStream objInStream = null;
    Favorite f = null;
    try {
      fiStream = new FileInputStream(path);
      objInStream = new ObjectInputStream(fiStream);
      // The filter is set before readObject. A class outside dev.** or outside the java.lang,
      // java.util, java.awt and javax.swing packages themselves (not their subpackages) is
      // rejected, and the catch below makes this method return null.
      objInStream.setObjectInputFilter(FAVORITE_FILTER);
      // A file holding another type throws ClassCastException here, which also yields null.
      f = (Favorite) objInStream.readObject();

    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if (fiStream != null) {
        try {
          fiStream.close();
        } catch (IOException ioe) {
          System.out.println("deserializeFavorites() #1");
          ioe.printStackTrace();
        }
      }
      if (objInStream != null) {
        try {
          objInStream.close();
        } catch (IOException ioe) {
          System.out.println("deserializeFavorites() #2");
          ioe.printStackTrace();
        }
      }
    }
    return f;
  }


  public final void addEntity(EntityInLevel entityInLevel) {
    this.entities.add(entityInLevel);
    return;
  }

  public final int getIndex() {
    return index;
  }

  public final BufferedImage getPreview() {
    return preview;
  }

  public final Icon getIcon() {
    return icon;
  }

  public final Icon getThumbnail() {
    return thumbnail;
  }

  public final Dimension getDimension() {
    return dimension;
  }

  /**
   * Returns the live list, so changes made by callers change this favorite.
   */
  public final ArrayList getEntities() {
    return entities;
  }

  public final String[] getLabels() {
    return labels;
  }

  @Override
  public final String toString() {
    return "Favorite{" +
        "dimension=" + dimension +
        ", indexOfFavorite=" + index +
        ", listOfEntitiesInFavorite.size()=" + entities.size() +
        '}';
  }



  /** Date-and-key label shared by this favorite's .ser and image file names. */
  private String fileLabel;

  /**
   * Null until setFileLabel is called. It is not transient, so save stores it.
   */
  public final String getFileLabel() {
    return fileLabel;
  }

  public final void setFileLabel(String fileLabel) {
    this.fileLabel = fileLabel;
  }
}

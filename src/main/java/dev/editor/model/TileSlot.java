/*
 * Holds an optional size and text for one tile slot. Both start null and change only through the
 * setters or same-package code, since the fields are package-private.
 */
package dev.editor.model;

import java.awt.Dimension;
import java.io.Serializable;

public final class TileSlot implements Serializable {

  Dimension size;
  String text;


  /**
   * The tile argument is not kept.
   */
  public TileSlot(TileEntity tile) {
    size = null;
    text = null;
    return;
  }

  public final Dimension getSize() {
    return size;
  }

  public final void setSize(Dimension size) {
    this.size = size;
    return;
  }

  public final String getText() {
    return text;
  }

  public final void setText(String text) {
    this.text = text;
    return;
  }


}

/*
 * Copies an entity's insert index as a row and its position's y as the offset, fixed when
 * constructed.
 */
package dev.editor.model;

public final class VerticalPlacement {
  private int row;
  private int rowOffset;


  public VerticalPlacement(EntityInLevel entity) {
    this.row = entity.getInsertIndex();
    this.rowOffset = entity.getPosition().y;
    return;
  }

  public final int getRow() {
    return row;
  }

  public final int getRowOffset() {
    return this.rowOffset;
  }

}

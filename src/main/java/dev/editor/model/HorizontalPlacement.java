/*
 * Copies an entity's insert index as a column and its position's x as the offset when constructed;
 * later entity changes are not reflected.
 */
package dev.editor.model;

public final class HorizontalPlacement {
  private int column;
  private int columnOffset;


  public HorizontalPlacement(EntityInLevel entity) {
    this.column = entity.getInsertIndex();
    this.columnOffset = entity.getPosition().x;
    return;
  }

  public final int getColumn() {
    return this.column;
  }

  public final int getColumnOffset() {
    return this.columnOffset;
  }

}

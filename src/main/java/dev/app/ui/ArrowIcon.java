/*
 * Draws a small triangle pointing up or down, centred on the component that paints it. The
 * triangle is always outlined, and it is filled only while that component is enabled.
 */
package dev.app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;

enum ArrowIcon
  implements Icon
{
  /**
   * Each y array pairs with xPoints {1, 5, 9}: UP puts the apex at (5,1) above a base at y 9, and
   * DOWN puts the apex at (5,9).
   */
  UP(9, 1, 9), DOWN(1, 9, 1);

  private int[] xPoints = { 1, 5, 9 };
  private int[] yPoints;

  private ArrowIcon(int... paramArrayOfInt) {
    this.yPoints = paramArrayOfInt;
  }

  public final void paintIcon(Component paramComponent, Graphics paramGraphics, int paramInt1, int paramInt2)
  {
    Dimension localDimension;
    (localDimension = paramComponent.getSize()).width /= 2;
    localDimension.height /= 2;
    // The x and y arguments are ignored, and a 10 by 10 area is cut out centred on the component;
    // for example, a 40 by 20 component gives origin (15,5).
    paramGraphics = paramGraphics.create(localDimension.width - 5, localDimension.height - 5, 10, 10);
    paramGraphics.setColor(Color.GRAY);
    paramGraphics.drawPolygon(this.xPoints, this.yPoints, 3);

    if (paramComponent.isEnabled()) {
      paramGraphics.setColor(Color.BLACK);
      paramGraphics.fillPolygon(this.xPoints, this.yPoints, 3);
    }

    // Only the graphics made by create is disposed, so the caller's graphics keeps its state.
    paramGraphics.dispose();
  }

  public final int getIconWidth() {
    return 0;
  }

  public final int getIconHeight()
  {
    return 10;
  }
}

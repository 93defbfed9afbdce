/*
 * Builds, compares, clamps and restores one tileset tile. The main constructor stores the identity
 * fields, routes the tile size through setSize and setDisplaySize, and paints a thumbnail with the
 * kind number, catching any failure. ensureSlot lazily fills the eight slot fields. isSameTile
 * judges equality from identity and size fields only. The size accessors keep a 4-pixel minimum
 * and, for Steel terrain, a 128-pixel maximum.
 */
package dev.editor.model;

import dev.common.ItemCategory;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Tileset entry: identity fields, images, sizes, frame range and eight optional slots. The image
 * is transient; after deserialization it is drawn again from the icon.
 */
public class TileEntity implements Serializable {
  protected int kind;
  /**
   * The main constructor sets this to -1; the no-argument constructor leaves it at 0.
   */
  protected int variant;
  protected int frame;
  protected String name;
  protected ItemCategory terrain;
  protected transient BufferedImage image;
  protected Icon icon;     // Source image
  private Icon thumbnail;      // 32x32 copy of the icon with the kind drawn on it
  /**
   * The main constructor gives size and displaySize the same Dimension object. Mutating one
   * through its getter changes both, until a setter is given a new object.
   */
  protected Dimension size;
  protected Dimension displaySize;
  protected boolean enabled;
  /**
   * Neither constructor sets this: the main constructor's tileLabel goes to caption, so label
   * stays null until setLabel.
   */
  private String label;


  private int startFrame;
  private int endFrame;
  private int stepX;
  private int stepY;
  private String caption;
  // The object's trigger area: left, top, width and height. Favourites are stored serialized,
  // so these fields keep their names.
  private int priority;
  private int layer;
  private int weight;
  private int zOrder;

  private TileSlot firstSlot;
  private TileSlot secondSlot;
  private TileSlot thirdSlot;
  private TileSlot fourthSlot;
  private TileSlot fifthSlot;
  private TileSlot sixthSlot;
  private TileSlot sevenSlot;
  private TileSlot eighthSlot;


  // Creates the first empty slot at or after slotNr; filled slots fall through to the next one
  public final void ensureSlot(int slotNr) {
    // Example: slotNr 2 with thirdSlot filled and fourthSlot empty creates fourthSlot and returns.
    // If every slot from slotNr to the eighth is filled, or slotNr is outside 0..7, nothing
    // changes.
    switch (slotNr) {
      case 0:
        if (firstSlot == null) {
          firstSlot = new TileSlot(this);
          return;
        }
      case 1:
        if (secondSlot == null) {
          secondSlot = new TileSlot(this);
          return;
        }
      case 2:
        if (thirdSlot == null) {
          thirdSlot = new TileSlot(this);
          return;
        }
      case 3:
        if (fourthSlot == null) {
          fourthSlot = new TileSlot(this);
          return;
        }
      case 4:
        if (fifthSlot == null) {
          fifthSlot = new TileSlot(this);
          return;
        }
      case 5:
        if (sixthSlot == null) {
          sixthSlot = new TileSlot(this);
          return;
        }
      case 6:
        if (sevenSlot == null) {
          sevenSlot = new TileSlot(this);
          return;
        }
      case 7:
        if (eighthSlot == null) {
          eighthSlot = new TileSlot(this);
        }
        break;
      default:
        break;
    }
    return;
  }



  /**
   * Leaves every field at its default: null name, terrain, icon and sizes, and variant 0.
   * isSameTile needs these set, and serializing such a tile would fail in readObject on the null
   * icon.
   */
  public TileEntity() {
    return;
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    // The icon must have a positive width and height, or the BufferedImage constructor throws
    // IllegalArgumentException and the read fails.
    this.image = new BufferedImage(this.icon.getIconWidth(), this.icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = this.image.createGraphics();
    this.icon.paintIcon(null, g, 0, 0);
    g.dispose();
    // The icon is now backed by a BufferedImage again, as the main constructor's thumbnail cast
    // expects, and icon and image share the same pixels.
    this.icon = new ImageIcon(this.image);
  }

  public TileEntity(int kind, int frame, String entityName, ItemCategory entityTerrain, BufferedImage loadedEntityFrameImage, Icon loadedEntityFrameIcon, Dimension tileSize, boolean enabled,
                    int startFrame, int endFrame, int stepX, int stepY, String tileLabel, int triggerLeft, int triggerTop, int triggerWidth, int triggerHeight,
                    TileSlot firstSlot, TileSlot secondSlot, TileSlot thirdSlot, TileSlot fourthSlot,
                    TileSlot fifthSlot, TileSlot sixthSlot, TileSlot sevenSlot, TileSlot eighthSlot) {
    final int DEFAULT_VARIANT = -1;
    final int THUMBNAIL_SIZE = 32;
    final Font FONT = new Font("Serif", Font.BOLD, 10);

    this.kind = kind;
    this.variant = DEFAULT_VARIANT;
    this.frame = frame;
    this.name = entityName;
    this.terrain = entityTerrain;
    this.image = loadedEntityFrameImage;
    this.icon = loadedEntityFrameIcon;
    // terrain is assigned above this line so that the Steel cap applies. tileSize is clamped in
    // place, so the caller's Dimension changes too. Example: a Steel tile of 200x2 becomes 128x4.
    this.setSize(tileSize);
    this.setDisplaySize(tileSize);
    this.enabled = enabled;

    try {
      // If icon is not an ImageIcon wrapping a BufferedImage, the cast throws and the catch prints
      // it. thumbnail then stays null while the rest of the constructor still runs.
      Image scaledImage = ((BufferedImage) ((ImageIcon) this.icon).getImage()).getScaledInstance(THUMBNAIL_SIZE, THUMBNAIL_SIZE, java.awt.Image.SCALE_SMOOTH);
      BufferedImage thumbnail2 = new BufferedImage(scaledImage.getWidth(null), scaledImage.getHeight(null), BufferedImage.TYPE_INT_ARGB);
      Graphics2D g = thumbnail2.createGraphics();
      //--------------
      //-- Set Scaled Image
      //--------------
      g.drawImage(scaledImage, 0, 0, null);

      //--------------
      //-- Set Tile Kind
      //--------------
      g.setPaint(Color.black);
      g.setFont(FONT);
      String kindText = "" + kind;
      g.getFontMetrics();
      // The y argument is the baseline, so at full height the number sits against the bottom-left
      // corner.
      g.drawString(kindText, 0, thumbnail2.getHeight());
      //--------------
      g.dispose();
      //--------------
      //-- Create and Save Thumbnail
      //--------------
      Image finalScaledImage = thumbnail2.getScaledInstance(THUMBNAIL_SIZE, THUMBNAIL_SIZE, java.awt.Image.SCALE_SMOOTH);
      this.thumbnail = new ImageIcon(finalScaledImage);
    } catch (Exception e) {
      System.out.println("EntityInTileset()");
      e.printStackTrace();
    }

    this.startFrame = startFrame;
    this.endFrame = endFrame;
    this.stepX = stepX;
    this.stepY = stepY;


    this.caption = tileLabel;
    // The trigger arguments map in order: left to priority, top to layer, width to weight and
    // height to zOrder. The getTrigger methods read them back.
    this.priority = triggerLeft;
    this.layer = triggerTop;
    this.weight = triggerWidth;
    this.zOrder = triggerHeight;

    this.firstSlot = firstSlot;
    this.secondSlot = secondSlot;
    this.thirdSlot = thirdSlot;
    this.fourthSlot = fourthSlot;

    this.fifthSlot = fifthSlot;
    this.sixthSlot = sixthSlot;
    this.sevenSlot = sevenSlot;
    this.eighthSlot = eighthSlot;
    return;
  }


  /**
   * Compares two tiles and returns true if they match
   */
  public static boolean isSameTile(TileEntity e, TileEntity ie) {
    // Images, enabled, frame range, caption, trigger area, label and slots are ignored. Example:
    // tiles that differ only in "Rock" versus "rock" and in stepX match. A null name, terrain,
    // size or displaySize on either tile throws NullPointerException.
    if (e.kind != ie.kind) {
      return false;
    }
    if (e.variant != ie.variant) {
      return false;
    }
    if (e.frame != ie.frame) {
      return false;
    }
    if (!e.name.equalsIgnoreCase(ie.name)) {
      return false;
    }
    // Terrains are compared by their toString text, ignoring case.
    if (!e.terrain.toString().equalsIgnoreCase(ie.terrain.toString())) {
      return false;
    }
    if (e.size.width != ie.size.width) {
      return false;
    }
    if (e.size.height != ie.size.height) {
      return false;
    }
    if (e.displaySize.width != ie.displaySize.width) {
      return false;
    }
    if (e.displaySize.height != ie.displaySize.height) {
      return false;
    }
    return true;
  }



  public final void setKind(int kind) {
    this.kind = kind;
  }

  public final int getKind() {
    return kind;
  }

  public final void setVariant(int variant) {
    this.variant = variant;
  }

  public final int getVariant() {
    return variant;
  }

  public final void setFrame(int frame) {
    this.frame = frame;
  }

  public final int getFrame() {
    return frame;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final String getName() {
    return name;
  }

  /**
   * Stored sizes are not re-clamped here; the size getters apply the Steel cap on their next read.
   */
  public final void setTerrain(ItemCategory terrain) {
    this.terrain = terrain;
  }

  public final ItemCategory getTerrain() {
    return terrain;
  }

  public final void setImage(BufferedImage image) {
    this.image = image;
  }

  /**
   * After deserialization this is the ARGB copy painted in readObject. It is null for a tile made
   * by the no-argument constructor.
   */
  public final BufferedImage getImage2() {
    return image;
  }

  public final Icon getIcon() {
    return icon;
  }

  public final void setIcon(Icon icon) {
    this.icon = icon;
  }

  /**
   * Null when the constructor's thumbnail step failed or the no-argument constructor was used.
   */
  public final Icon getThumbnail() {
    return thumbnail;
  }

  /**
   * The passed Dimension is mutated and kept, not copied. For Steel, each side is first capped at
   * 128; then, for every terrain, a side below 4 is raised to 4. So Steel 300x1 becomes 128x4, and
   * any other terrain gives 300x4.
   */
  public final void setSize(Dimension size) {
    if (this.terrain == ItemCategory.Steel) {
      if (size.width > 128) {
        size.width = 128;
      }
      if (size.height > 128) {
        size.height = 128;
      }
    }
    if (size.width < 4) {
      size.width = 4;
    }
    if (size.height < 4) {
      size.height = 4;
    }
    this.size = size;
    return;
  }

  public final Dimension getSize() {
    // Only the Steel cap is re-applied, and it is written back into the stored Dimension. Example:
    // 200x200 set while the terrain was not Steel, then setTerrain(Steel), returns 128x128. The
    // 4-pixel minimum is not checked again.
    if (this.terrain == ItemCategory.Steel) {
      if (size.width > 128) {
        size.width = 128;
      }
      if (size.height > 128) {
        size.height = 128;
      }
    }
    return this.size;
  }

  /**
   * Clamps the same way as setSize and keeps the passed object.
   */
  public final void setDisplaySize(Dimension size2) {
    if (this.terrain == ItemCategory.Steel) {
      if (size2.width > 128) {
        size2.width = 128;
      }
      if (size2.height > 128) {
        size2.height = 128;
      }
    }
    if (size2.width < 4) {
      size2.width = 4;
    }
    if (size2.height < 4) {
      size2.height = 4;
    }
    this.displaySize = size2;
    return;
  }

  public final Dimension getDisplaySize() {
    // Because the main constructor shares one Dimension between both fields, capping here also
    // caps size.
    if (this.terrain == ItemCategory.Steel) {
      if (displaySize.width > 128) {
        displaySize.width = 128;
      }
      if (displaySize.height > 128) {
        displaySize.height = 128;
      }
    }
    return this.displaySize;
  }

  public final boolean isEnabled() {
    return enabled;
  }

  public final void setEnabled2(boolean enabled) {
    this.enabled = enabled;
  }



  public final String getLabel() {
    return this.label;
  }




  public final void setLabel(String label) {
    this.label = label;
  }

  public final int getStartFrame() {
    return startFrame;
  }

  public final void setStartFrame(int startFrame) {
    this.startFrame = startFrame;
  }

  public final int getEndFrame() {
    return endFrame;
  }

  public final void setEndFrame(int endFrame) {
    this.endFrame = endFrame;
  }

  public final int getStepX() {
    return stepX;
  }

  public final void setStepX(int stepX) {
    this.stepX = stepX;
  }

  public final int getStepY() {
    return stepY;
  }

  public final void setStepY(int stepY) {
    this.stepY = stepY;
  }

  public final String getCaption() {
    return caption;
  }

  public final void setCaption(String caption) {
    this.caption = caption;
  }

  public final int getTriggerLeft() {
    return priority;
  }

  public final void setTriggerLeft(int triggerLeft) {
    this.priority = triggerLeft;
  }

  public final int getTriggerTop() {
    return layer;
  }

  public final void setTriggerTop(int triggerTop) {
    this.layer = triggerTop;
  }

  public final int getTriggerWidth() {
    return weight;
  }

  public final void setTriggerWidth(int triggerWidth) {
    this.weight = triggerWidth;
  }

  public final int getTriggerHeight() {
    return zOrder;
  }

  public final void setTriggerHeight(int triggerHeight) {
    this.zOrder = triggerHeight;
  }

  public final TileSlot getFirstSlot() {
    return firstSlot;
  }

  public final TileSlot getSecondSlot() {
    return secondSlot;
  }

  public final TileSlot getThirdSlot() {
    return thirdSlot;
  }

  public final TileSlot getFourthSlot() {
    return fourthSlot;
  }

  public final TileSlot getFifthSlot() {
    return fifthSlot;
  }

  public final TileSlot getSixthSlot() {
    return sixthSlot;
  }

  public final TileSlot getSeventhSlot() {
    return sevenSlot;
  }

  public final TileSlot getEighthSlot() {
    return eighthSlot;
  }


}

/*
 * Merges the selected level entities into one image and, from the action, registers it as a new
 * group tile in the tileset and writes it to disk. createGroupImage runs three steps in order:
 * computeSelectionBounds finds the bounding box and count of the entities that pass the category
 * filter, validateSelection shows an error dialog and stops on an empty or too small selection,
 * and renderSelectionImage paints each entity into an ARGB image the size of that box. Callers
 * that pass a list also get copies of the drawn entities, positioned relative to the box. After
 * adding the group, the action refreshes the group list and selects the new entry.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import dev.common.ItemCategory;
import dev.editor.model.EntityInLevel;
import dev.editor.model.TileEntity;

/**
 * An Action used to merge all selected entities of a level
 * into a new group tile entity.
 */
public final class GroupSelectionAction extends BaseAction {

    public GroupSelectionAction(EditorWindow context) {
        super(context);
    }

    /**
     * Groups the selected entities into a new group entity and saves its image
     */
    @Override
    public final void actionPerformed(ActionEvent e) {

        // ensure edits are enabled (exit if not)
        if (!this.isEditAllowed(e)) return;

        // if entity model is not in advanced mode, exit
        if (!entityModel.isAdvancedMode()) {
            // Group creation is available only in advanced mode; otherwise the action returns
            // without any message.
            return;
        }

        // A true include flag leaves its category out, so Object, Steel and Helper entities never
        // enter a group; passing null as the list also demands at least two remaining entities.
        BufferedImage groupedEntitiesImage = this.createGroupImage(true,true,true,null);
            
        if(groupedEntitiesImage != null) {
            // create new Group
            int nbGroupsInTileset = this.entityModel.getNbGroupsInTileset();
            int lastIndexOfGroupImageOnHD    = -1;
            // The frame of the last Group entry in list order wins, not the largest one; with no
            // Group entries it stays -1, so the first group image gets ID 0, and frames 0, 1, 2
            // give ID 3.
            for(TileEntity t : (List<TileEntity>) this.entities) { // find index of last group image
                if(t.getTerrain() == ItemCategory.Group) {
                    lastIndexOfGroupImageOnHD = t.getFrame();
                }
            }
            int newGroupImageID = lastIndexOfGroupImageOnHD + 1;
            // For ID 3 the label is the tileset name followed by og_3, the same og_ prefix used
            // when the image file is saved below.
            String labelGroup   = this.entityModel.getLevelTilesetName() + "og_" + newGroupImageID;
            System.out.println("============================================= DEBUG_insertNewGroupInTileset(): lastIndexOfGroupImageOnHD="+lastIndexOfGroupImageOnHD+", nbGroupsInTileset(bfr adding new Group)="+nbGroupsInTileset);
            // The group's index is the group count read before the count is incremented further
            // down.
            TileEntity newGroup = new TileEntity(nbGroupsInTileset, newGroupImageID, labelGroup, ItemCategory.Group, groupedEntitiesImage, 
                                                 new ImageIcon(groupedEntitiesImage), new Dimension(groupedEntitiesImage.getWidth(),groupedEntitiesImage.getHeight()), false, -1, -1, -1, -1, "N/A_#6", -1, -1, -1, -1, null, null, null, null, null, null, null, null);
            this.entityModel.getEntitiesInTileset().add(newGroup);
            
            // save groupImage on hard disk
            this.saveGroupImage(groupedEntitiesImage, newGroupImageID, "og_");
            
            // refresh entities lists
            TilesetEntityLoader tilesetEntityLoader=new TilesetEntityLoader(this.context); this.entityModel.getLevelTilesetName(); tilesetEntityLoader.refreshEntityLists(ItemCategory.Group.toString());
                    
            // and update groups list before selecting last item (new group)
            this.entityModel.setNbGroupsInTileset(nbGroupsInTileset + 1);
            this.gridTargets.getEntityTypeBox().setSelectedIndex(4);
            // After the increment, count - 1 equals the old count, which is the index given to the
            // new group, so that entry is selected and scrolled into view.
            this.panelTargets.getEntityList().setSelectedIndex(this.entityModel.getNbGroupsInTileset() - 1);
            this.panelTargets.getEntityList().ensureIndexIsVisible(this.panelTargets.getEntityList().getSelectedIndex());

        }
    }

    /**
     * Create a group image with selected entities that match criteria (object, steel or helper items)
     * and add group entities to entityList
     * @param includeObjects
     * @param includeSteel
     * @param includeDecos
     * @param entityList list to which copies of the grouped entities are added (may be null)
     * @return groupImage
     */
    public final BufferedImage createGroupImage(boolean includeObjects,boolean includeSteel,boolean includeDecos,ArrayList entityList) {
        if(System.getProperty("debugmode").equals("true")) {
            System.out.println("DEBUG_groupEntities()");
        }

        // compute group image rectangular boundaries (up,down,left,right)
        int[] rect = new int[5];
        // Bounds start inverted (left at the level width, right at 0, top at the level height,
        // bottom at 0) so the first matching entity replaces them; afterwards left and top can
        // only shrink and right and bottom only grow.
        rect[0] = this.entityModel.getLevelWidth(); rect[1] = 0;
        rect[2] = this.entityModel.getLevelHeight(); rect[3] = 0;
        rect[4] = 0; // integer used to count entities

        rect = computeSelectionBounds(rect, includeObjects, includeSteel, includeDecos);

        // perform checks and exit if needed
        if (!this.validateSelection(rect, entityList)) {
            return null;
        }

        // create clipped group image
        return renderSelectionImage(rect, includeObjects, includeSteel, includeDecos, entityList);
    }

    /**
     * Widens the box in rect to cover each selected entity that passes the filter and counts those
     * entities, updating rect in place and returning it. Example: entities at (10,20) sized 30x40
     * and (50,5) sized 10x10 give left 10, right 60, top 5, bottom 60 and a count of 2, so the
     * image will be 50x55.
     */
    private int[] computeSelectionBounds(int[] rect, boolean includeObjects, boolean includeSteel, boolean includeDecos) {

        int left = rect[0];
        int right = rect[1];
        int up = rect[2];
        int down = rect[3];
        int entityCount = rect[4];

        for(int i=0; i < selectedEntities.size(); i++) {
            EntityInLevel e = (EntityInLevel)this.selectedEntities.get(i);
            ItemCategory category = e.getTerrain();
            // With includeObjects true an Object entity fails this test, while with it false every
            // category passes; the Steel and Helper flags work the same way.
            if(e.isSelected2() && 
               ((includeObjects==false) || (includeObjects==true  && category != ItemCategory.Object)) && 
               ((includeSteel==false)   || (includeSteel==true    && category != ItemCategory.Steel))  &&
               ((includeDecos==false)   || (includeDecos==true    && category != ItemCategory.Helper))) {
                if(e.getPosition().x                        < left)  { left  = e.getPosition().x; }
                if(e.getPosition().x+e.getSize().width      > right) { right = e.getPosition().x+e.getSize().width;  }
                if(e.getPosition().y                        < up)    { up    = e.getPosition().y; }
                if(e.getPosition().y+e.getSize().height     > down)  { down  = e.getPosition().y+e.getSize().height; }
                entityCount++;
            }
        }

        rect[0] = left;
        rect[1] = right;
        rect[2] = up;
        rect[3] = down;
        rect[4] = entityCount;

        return rect;
    }

    private boolean validateSelection(int[] rect, ArrayList entityList) {

        // Bounds still at their starting values mean no entity passed the filter; the message
        // names the excluded categories only when entityList is null, the group case.
        if(((rect[0] == entityModel.getLevelWidth()) && (rect[1] == 0)) &&
           ((rect[2] == entityModel.getLevelHeight()) && (rect[3] == 0)))  {
            String message = "Unable to perform operation:\r\n > no selection";
            if(entityList == null) {
                message = "Unable to perform operation:\r\n > nothing to group (Object, Steel & Helper items can't be used in Groups)";
            }
            JOptionPane.showMessageDialog(null,message,"Error!",JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // Without a list at least two entities are required, while callers that pass a list accept
        // a single one.
        if ((entityList == null) && (rect[4] < 2)) {
            JOptionPane.showMessageDialog(null,"Unable to perform operation:\r\n > nothing to group (Object, Steel & Helper items can't be used in Groups)","Error!",JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }

    /**
     * Draws the filtered entities into an image the size of the box, using opaque black as a
     * marker for pixels no entity has painted yet, and turns that marker transparent at the end.
     */
    private BufferedImage renderSelectionImage(int[] rect, boolean includeObjects, boolean includeSteel, boolean includeDecos, ArrayList entityList) {

        if(System.getProperty("debugmode").equals("true")) {
            System.out.println("DEBUG_createBufferedImageBasedOnSelectedEntities()");
        }

        int imageWidth  = rect[1] - rect[0];
        int imageHeight = rect[3] - rect[2];

        BufferedImage bufferedImage = new BufferedImage(imageWidth,imageHeight,BufferedImage.TYPE_INT_ARGB);

        for(int x = 0; x < imageWidth; x++) {
            for(int y = 0; y < imageHeight; y++) {
                // Opaque black is the empty-pixel marker that the eraser, noOverwrite and
                // onlyOnTerrain checks below compare against.
                bufferedImage.setRGB(x, y, 0xFF000000);
            }
        }

        // loop through selectedEntities and apply flip effect if needed
        for(int i=0; i < selectedEntities.size(); i++) {
            EntityInLevel e = (EntityInLevel)selectedEntities.get(i);
            if(e.isSelected2()) {
                if((includeObjects==false) || (includeObjects==true  && e.getTerrain() != ItemCategory.Object)) {
                    if((includeSteel==false)   || (includeSteel==true    && e.getTerrain() != ItemCategory.Steel))  {
                        if((includeDecos==false)   || (includeDecos==true    && e.getTerrain() != ItemCategory.Helper))  {
                            int entityX = (int)e.getPosition().x;
                            int entityY = (int)e.getPosition().y;
                            int entityW = (int)e.getSize().width;
                            int entityH = (int)e.getSize().height;
                            Image tilesetImage = e.getImage2();
                            int[] pixels = new int[entityW * entityH];
                            // Copies the entity's width by height pixels from the top-left corner
                            // of its image into a row-major array.
                            PixelGrabber pg = new PixelGrabber(tilesetImage, 0, 0, entityW, entityH, pixels, 0, entityW);
                            // An interruption is only printed, so part of the array may stay zero,
                            // and those pixels are then skipped as transparent.
                            try { pg.grabPixels(); }
                            catch (InterruptedException ex)   { ex.printStackTrace(); }

                            if(e.isUpDownInverted())             pixels = LevelPainter.flipVertical(pixels,entityW,entityH);
                            if(e.isLeftRightInverted())          pixels = LevelPainter.flipHorizontal(pixels,entityW,entityH);
                            // Shifts level coordinates into image coordinates; with left 10 and
                            // top 5, an entity at (50,5) is drawn at (40,0).
                            int newEntityX=entityX-rect[0];
                            int newEntityY=entityY-rect[2];
                            // inner loop for drawing pixels
                            int transparencyOffSet = 0xff000000;
                            for(int y2 = 0; y2 < entityH; y2++) {
                                for(int x2 = 0; x2 < entityW; x2++) {
                                    int pixelColor  = (int)pixels[y2 * entityW + x2];
                                    // Any pixel whose alpha byte is nonzero is drawn; fully
                                    // transparent pixels leave the image unchanged.
                                    if(((pixelColor & transparencyOffSet) != 0)) {
                                        try {
                                            // erasers paint the background color; other entities honour their noOverwrite / onlyOnTerrain flags
                                            if (e.isEraser()) bufferedImage.setRGB(newEntityX + (int) x2, newEntityY + (int) y2, 0xFF000000);
                                            else {
                                                // noOverwrite entities only fill pixels still
                                                // holding the marker, and onlyOnTerrain entities
                                                // only paint over pixels already drawn, so the order
                                                // of selectedEntities decides the result.
                                                if(((e.isNoOverwrite() == false) || ((e.isNoOverwrite() == true) && (bufferedImage.getRGB(newEntityX + x2, newEntityY + y2) == 0xFF000000)))) {
                                                    if(((e.isOnlyOnTerrain() == false) || ((e.isOnlyOnTerrain() == true) && (bufferedImage.getRGB(newEntityX + x2, newEntityY + y2) != 0xFF000000)))) {
                                                        bufferedImage.setRGB(newEntityX + (int) x2, newEntityY + (int) y2, pixelColor);
                                                    }
                                                }
                                            }
                                            
                                        } catch (Exception ex) {
                                            // A failing pixel write is printed and skipped, so the
                                            // rest of the entity still gets drawn.
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            }
                            
                            // add a copy of the selected entity, positioned relative to the group, to entityList
                            if (entityList != null) {
                                // The copy is made for each drawn entity after its pixels, and its
                                // position is set to the same offset used for drawing.
                                EntityInLevel groupedEntity = new EntityInLevel(e,this.document.getModel(),false);
                                groupedEntity.adjustPosition(this.context,groupedEntity.getTerrain(),new Point(newEntityX,newEntityY));
                                entityList.add(groupedEntity);
                            }
                        }
                    }
                }
            }
        }
        
        for(int x = 0; x < imageWidth; x++) {
            for(int y = 0; y < imageHeight; y++) {
                // Every pixel still holding the marker becomes fully transparent, including opaque
                // black pixels painted by entities and pixels cleared by erasers.
                if(bufferedImage.getRGB(x, y) == 0xFF000000) {
                    bufferedImage.setRGB(x, y, 0x00000000);
                }
            }
        }
        
        return bufferedImage;
    }    
    
    /**
     * Writes the image to the path built from prefix and ID; the format name is the part of the
     * image extension after its last dot, so .png gives png, and an IOException is only printed.
     */
    private void saveGroupImage(BufferedImage img,int groupImageID,String prefix) {
        String filePath  = SelectionHelper.buildPathWithIndex(this.entityModel, prefix,groupImageID, this.context.getImageExtension());
        try {
            String imageType = this.context.getImageExtension(); // gif, bmp, png,...
            imageType = imageType.substring(imageType.lastIndexOf('.')+1); // .gif=>gif, .bmp=>bmp, .png=>png,...
            ImageIO.write(img,imageType,new File(filePath));
        } catch (IOException e1) { System.out.println("serializeFavoriteAndSaveImageOnDisk()"); e1.printStackTrace(); }
    }

}

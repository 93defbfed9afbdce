package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.app.ui.TagEditDialog;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import dev.common.ItemCategory;
import dev.editor.model.EntityInLevel;
import dev.editor.model.Favorite;

/**
 * An Action used to add a new favorite element (Favorite instance) and store
 * the selected entities in that new Favorite instance.
 */
public final class SaveFavoriteAction extends BaseAction {
    
    // selected entities list
    private ArrayList selectedEntities2 = new ArrayList();

    public SaveFavoriteAction(EditorWindow context) {
        super(context);
    }

    /**
     * Opens the tag dialog for a new favorite
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        
        // ensure edits are enabled (exit if not): if true, continue
        if (this.isEditAllowed(e)) {
            new TagEditDialog(this.context,1);
        }
    }

    public final BufferedImage createSelectionImage(boolean includeObjects,boolean includeSteel,boolean includeDecos) {

        this.selectedEntities2.clear();

        // Reuses group rendering with no category excluded and collects positioned copies into
        // selectedEntities2; clearing first keeps earlier selections out.
        return new GroupSelectionAction(this.context).createGroupImage(false, false, false, this.selectedEntities2);
    }
    
    /**
     * Does nothing for a null image; disk save and upload happen only when a key ID is available.
     */
    public final void insertFavoriteFromImage(BufferedImage selectionImage,String[] tags) {
        
        if(selectionImage == null) return;
        if(System.getProperty("debugmode").equals("true")) System.out.println("DEBUG_insertNewFavoriteInTileset(BufferedImage):"+selectionImage.getWidth()+", "+selectionImage.getHeight());
        
        // create new favorite
        int nbFavoritesInTileset = this.entityModel.getNbFavoritesInTileset();
        Favorite newFavorite = new Favorite(nbFavoritesInTileset, selectionImage,new ImageIcon(selectionImage),new Dimension(selectionImage.getWidth(),selectionImage.getHeight()),tags);
        
        // add selected entities to favorite instance
        addSelectedEntitiesTo(newFavorite);

        // add new favorite to history
        this.history.add(newFavorite);
        
        // refresh favorites list:
        TilesetEntityLoader tilesetEntityLoader=new TilesetEntityLoader(this.context); this.entityModel.getLevelTilesetName(); tilesetEntityLoader.refreshEntityLists(ItemCategory.Favorite.toString());
        
        // update favorites list before selecting last item (new favorite)
        this.entityModel.setNbFavoritesInTileset(nbFavoritesInTileset+1);
        this.gridTargets.getEntityTypeBox().setSelectedIndex(3);
        // The count was just incremented, so count minus one selects the new favorite; tab 3 must
        // be the favorites tab.
        this.panelTargets.getEntityList().setSelectedIndex(this.entityModel.getNbFavoritesInTileset()-1);
        this.panelTargets.getEntityList().ensureIndexIsVisible(this.panelTargets.getEntityList().getSelectedIndex());     
        
        // save favorite on HD (image + .ser archive) 
        this.entityModel.getNbFavoritesInTileset();
        BufferedImage img = selectionImage;
        Favorite p = newFavorite;

        String prefix = "fav_";
        String serFilePath  = null;
        String imgFilePath  = null;
        String labelFavorite = null;
        String userKeyID = LevelUploader.loadOrCreateKeyId(this.context);
        if (userKeyID != null) {

            // generate file label based on current time and key id
            Timestamp ts= new Timestamp((new java.util.Date()).getTime());
            // A second-resolution timestamp plus the key ID keeps file names apart; two saves in
            // the same second by one user share a name.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            labelFavorite = sdf.format(ts) + "_" + userKeyID;
            p.setFileLabel(labelFavorite);

            serFilePath = SelectionHelper.buildPathWithName(this.entityModel, prefix,labelFavorite,".ser");
            // generate imgFilePath text based on the same label
            String imageFormat=this.context.getImageExtension(); // gif, bmp, png,...
            // Image and archive share the label so they can be matched by name.
            imgFilePath = SelectionHelper.buildPathWithName(this.entityModel, prefix,labelFavorite,imageFormat);

            try {
                p.save(serFilePath);
                // Reduces ".png" to "png" for ImageIO.
                imageFormat = imageFormat.substring(imageFormat.lastIndexOf('.')+1); // .gif=>gif, .bmp=>bmp, .png=>png,...
                ImageIO.write(img, imageFormat, new File(imgFilePath));
            } catch (IOException e1) { System.out.println("serializeFavoriteAndSaveImageOnDisk()"); e1.printStackTrace(); }

            // upload favorite
            new FavoriteItemUploader(this.context,serFilePath,p.getLabels()).actionPerformed(null);

        }
    }

    /**
     * Adds an already built favorite to history and the list without saving or uploading it.
     */
    public final void insertFavorite(Favorite newFavorite) {
        if(System.getProperty("debugmode").equals("true")) System.out.println("DEBUG_insertNewFavoriteInTileset(Favorite)");        
        
        // update favorites list before selecting last item (new favorite)
        int nbFavoritesInTileset = this.entityModel.getNbFavoritesInTileset();
        this.history.add(newFavorite);
        
        // refresh favorites list:
        TilesetEntityLoader tilesetEntityLoader=new TilesetEntityLoader(this.context); this.entityModel.getLevelTilesetName(); tilesetEntityLoader.refreshEntityLists(ItemCategory.Favorite.toString());
        
        this.entityModel.setNbFavoritesInTileset(nbFavoritesInTileset+1);
        this.gridTargets.getEntityTypeBox().setSelectedIndex(3);
        this.panelTargets.getEntityList().setSelectedIndex(this.entityModel.getNbFavoritesInTileset()-1);
        this.panelTargets.getEntityList().ensureIndexIsVisible(this.panelTargets.getEntityList().getSelectedIndex());
    }
    
    /**
     * Adds the copies collected by createSelectionImage, in selection order.
     */
    private void addSelectedEntitiesTo(Favorite newFavorite) {
        // loop through selected entities list and add each entity to newFavorite
        for(int i=0; i < this.selectedEntities2.size(); i++) {
            if(System.getProperty("debugmode").equals("true")) System.out.println("DEBUG_addSelectedEntitiesToFavorite(): i="+i+", size="+this.selectedEntities2.size());
            newFavorite.addEntity((EntityInLevel)this.selectedEntities2.get(i));
        }
    }
    
}

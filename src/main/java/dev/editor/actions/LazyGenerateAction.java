/*
 * Fills the level with randomly chosen terrain tiles scattered around the camera's horizontal
 * position, optionally after resetting the editor. The constructor fixes whether the reset
 * happens; actionPerformed reads count, minimum tile index and radius from the list panel,
 * overwrites the maximum field with the highest terrain index, places each tile through
 * AddEntityAction, flips it at random and finally repaints the level.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import dev.common.ItemCategory;
import dev.common.PairModeConstants;
import dev.editor.model.EntityInLevel;

/**
 * An Action that lazy generates a new random level
 */
public final class LazyGenerateAction extends BaseAction {

    private boolean clearBeforeGeneration;

    public LazyGenerateAction(EditorWindow context,boolean clearBeforeGeneration) {
        super(context);
        this.clearBeforeGeneration=clearBeforeGeneration;
    }

    /**
     * Adds randomly placed and flipped terrain entities to the level
     */
    @Override
    public final void actionPerformed(ActionEvent e) {

        // ensure edits are enabled (exit if not): if true, continue
        if (this.isEditAllowed(e)) {
            
            boolean clearLevelBeforeNewRandomGeneration=this.clearBeforeGeneration;

            if(System.getProperty("debugmode").equals("true")) System.out.println("DEBUG_lazyLevelGeneration(): clearLevelBeforeNewRandomGeneration="+clearLevelBeforeNewRandomGeneration);

            // With no terrain tiles in the tileset the action does nothing and shows no message.
            if(this.document.getModel().getNbTerrainsInTileset() > 0) {
                // The maximum field is overwritten with the highest terrain index before it is
                // read, so max always comes from the tileset rather than from what the user typed.
                String count = this.listTargets.getRandomCountField().getText(); String min = this.listTargets.getMinEntIdField().getText(); this.listTargets.getMaxEntIdField().setText(""+(this.context.getEditorContext().getModel().getNbTerrainsInTileset()-1));
                String max   = this.listTargets.getMaxEntIdField().getText(); String randomFactor = this.listTargets.getRadiusField().getText();

                // Empty fields show an error; text that is present but not an integer makes
                // Integer.parseInt throw NumberFormatException.
                if((count.length() > 0) && (min.length() > 0) && (max.length() > 0) && (randomFactor.length() > 0)) {

                    if(clearLevelBeforeNewRandomGeneration) {
                        // The reset runs before the capacity check below, so that check sees the
                        // level as it is after resetting.
                        new ResetEditorAction(this.context,false,false).actionPerformed(null);
                    }

                    // generate as many entities as present in count, limited by the remaining capacity
                    int nbEntities = Integer.parseInt(count);
                    // The count is capped by how many terrains the level can still hold; a maximum
                    // of 100 with 95 placed lets at most 5 be added, and a cap of zero or less
                    // adds nothing.
                    int remainingCapacity = this.entityModel.getNbMaxTerrainsInLevel() - this.entityModel.getNbTerrainsInLevel(); if (nbEntities > remainingCapacity) nbEntities=remainingCapacity;
                    for(int i=0; i < nbEntities; i++) {
                        int min2 = Integer.parseInt(min);
                        int max2 = Integer.parseInt(max);
                        // Tile index lies in [min, max], both ends included, as the fields' tooltips say.
                        int rand = (int)(Math.random()*(max2-min2+1) + min2);

                        int min3      = this.context.getCameraX() - Integer.parseInt(randomFactor);
                        int max3      = this.context.getCameraX() + Integer.parseInt(randomFactor);
                        int levelHeight= this.entityModel.getLevelHeight();
                        // x falls in [camera - radius, camera + radius); camera 400 and radius 100
                        // give 300 to 499, and nothing keeps it inside the level width.
                        int rand1     = (int)(Math.random()*(max3-min3)) + min3;
                        // y is spread over the whole level height, from 0 to height - 1.
                        int rand2     = (int)(Math.random()*levelHeight);

                        Point loc     = new Point(rand1,rand2);

                        // add random item
                        new AddEntityAction(this.context).addTilesetEntity(rand,ItemCategory.Terrain, loc,false,false);

                        // get latest added item and set flip flag
                        EntityInLevel e2 = (EntityInLevel)this.selectedEntities.get(this.selectedEntities.size()-1);
                        // The new tile is taken as the last element of selectedEntities, which
                        // relies on addTilesetEntity appending it there; each tile is flipped
                        // upside down with probability one half.
                        if(Math.random() > 0.5) e2.setUpDownInverted(true);
                        if(this.entityModel.isAdvancedMode()) {
                            // Left-right flips happen only in advanced mode, also with probability
                            // one half.
                            if(Math.random() > 0.5) e2.setLeftRightInverted(true);
                        }
                    }


                    String mode = "LAZYGENERATION";
                    if(clearLevelBeforeNewRandomGeneration) mode = "CLEARANDLAZYGENERATION";
                    // edit description, built but not used
                    new StringBuilder().append(mode).append(": true");

                    // repaint level
                    LevelPainter.drawLevel(this.context, false, true, false);
                    new SelectEntityAction(this.context).setEntitiesSelected(true, PairModeConstants.SECOND,0,true,false);
                } else JOptionPane.showMessageDialog(null,"Unable to perform operation:\r\n > missing data","Error!",JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
}

package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.app.ui.InfoFrame;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import dev.editor.model.EntityInLevel;

/**
 * An Action that mirrors selected entities around the vertical or horizontal center axis
 */
public final class MirrorSelectionAction extends BaseAction {

    private boolean vertical = false;
    private final boolean mirrorCopy;

    public MirrorSelectionAction(EditorWindow context,boolean vertical, boolean mirrorCopy) {
        super(context);
        this.vertical = vertical;
        this.mirrorCopy = mirrorCopy;
    }

    /**
     * Mirrors the current selection
     */
    @Override
    public final void actionPerformed(ActionEvent e) {

        // ensure edits are enabled (exit if not): if true, continue
        if (this.isEditAllowed(e)) {

            this.mirrorSelection();

        }
    }

    /**
     * Adds a mirrored copy of each selected entity
     */
    public final void mirrorSelection() {

        InfoFrame iF = null;
        // The wait notice appears only for 35 or more entities.
        if(this.context.getSelectedCount() >= 35) {            
            iF=new InfoFrame("Please wait while performing operation...",250,80);
            iF.paint(this.context.getLayoutHelper().levelPanel.getGraphics());
        }
        
        // scroll through the entities present before mirroring and mirror selected entities
        int selectionCount=0;
        // Size is captured first so mirrored copies appended during the loop are not mirrored
        // again.
        int size = this.selectedEntities.size();
        for(int i=0; i < size; i++) {
            EntityInLevel entity = (EntityInLevel)this.selectedEntities.get(i);
            if ((entity != null) && entity.isSelected2()) {

                // get transposed coordinate
                Point pR = new Point(0,0);
                if (this.vertical == true) {
                    // Mirrors the far edge across the center: center 400, x 100, width 50 gives
                    // distance 250 and new x 650, so the copy spans 650 to 700.
                    int distance = this.context.getCameraX() - entity.getPosition().x - entity.getSize().width;
                    pR = new Point(this.context.getCameraX() + distance, entity.getPosition().y);
                }
                else if (this.vertical == false) {
                    int distance = this.context.getCameraY() - entity.getPosition().y - entity.getSize().height;
                    pR = new Point(entity.getPosition().x, this.context.getCameraY() + distance);
                }

                // add mirrored entity to entity list
                this.mirrorEntity(entity,pR);

                selectionCount++;
                // With mirrorCopy the original entity is also committed after its mirror is added.
                if(this.mirrorCopy == true) this.commitEntityEdit(entity,false);
                
            }
        }

        if(selectionCount <= 0) {
            JOptionPane.showMessageDialog(null,"Unable to perform operation:\r\n > no selection","Error!",JOptionPane.ERROR_MESSAGE);
        } else {

            String mode = "MIRRORSELECTIONVAXIS"; if(this.vertical == false) mode = "MIRRORSELECTIONHAXIS";
            // The wait notice stays open if nothing was selected.
            if(iF != null) iF.dispose();
            // edit description, built but not used
            new StringBuilder().append(mode).append(": true");

            // repaint level
            LevelPainter.drawLevel(this.context, false, true, false);

        }
    }
    
    private void mirrorEntity(EntityInLevel e,Point pR) {
        // add new entity
        new AddEntityAction(this.context).addEntityFromLevel(e, pR, true, true,false);

        // set new entity's mirror flag
        EntityInLevel latestEntity = (EntityInLevel)this.selectedEntities.get(this.selectedEntities.size()-1);
        // Vertical-axis mirroring flips left-right only in advanced mode; otherwise the copy keeps
        // the original's orientation.
        if(this.vertical && this.entityModel.isAdvancedMode()) {
            latestEntity.setLeftRightInverted(!e.isLeftRightInverted());
        } else if(this.vertical == false) {
            latestEntity.setUpDownInverted(!e.isUpDownInverted());
        }        
    }
    
}

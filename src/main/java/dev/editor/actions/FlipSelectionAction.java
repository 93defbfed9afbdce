/*
 * Flips the selected non-Object entities by running the mirror action horizontally and/or
 * vertically. It then reselects and deletes the originals and selects the entities whose spawning
 * id is above the largest id seen before the flip. If any selected entity is rotated or shrunk, or
 * nothing is selected, it shows an error dialog and changes nothing. A wait frame is shown while
 * the flip runs.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.app.ui.InfoFrame;
import dev.common.ItemCategory;
import dev.common.PairModeConstants;
import dev.editor.model.EntityInLevel;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

/**
 * EDITING: flip the selected entities
 */
public final class FlipSelectionAction extends BaseAction {

    private boolean flipHorizontal = false;
    private boolean flipVertical = false;

    public FlipSelectionAction(EditorWindow context, boolean flipHorizonally, boolean flipVertically) {
        super(context);
        this.flipHorizontal = flipHorizonally;
        this.flipVertical = flipVertically;
    }

    public final void actionPerformed(ActionEvent e) {
        if (!isEditAllowed(e)) {
            return;
        }

        ArrayList selected = new ArrayList();
        // Taken from every non-Object entity in the list, selected or not, so that any entity the
        // mirror adds later can be told apart by a larger id.
        int maxObjectSpawningId = 0;
        boolean nullObject = false, someEntitySelected = false;
        boolean rotatedEntity = false;
        boolean shrunkEntity = false;
        String errorMessage = "";

        // Object-category entities are skipped; the maximum spawning id is the largest among
        // the entities scanned.
        for (EntityInLevel entity : selectedEntities) {
            if ((entity != null) && (entity.getTerrain() != ItemCategory.Object)) {
                if (entity != null) {
                    if (entity.isSelected2()) {
                        someEntitySelected = true;
                        selected.add(entity);
                    }
                    if (entity.isSelected2() && (entity.getRotationAngle() != 0)) {
                        rotatedEntity = true;
                    }
                    // A shrink value of 1 or less counts as not shrunk; only values above 1 block
                    // the flip.
                    if (entity.isSelected2() && (entity.getShrink() > 1)) {
                        shrunkEntity = true;
                    }
                } else {
                    nullObject = true;
                }
                maxObjectSpawningId = Math.max(maxObjectSpawningId, entity.getSpawningId());
            }
        }
        // Refuses if any selected entity is rotated or shrunk.
        if ((!nullObject) && (someEntitySelected) && (!rotatedEntity) && (!shrunkEntity)) {
            InfoFrame infoFrame = new InfoFrame("Please wait while performing operation...", 250, 80);
            infoFrame.paint(context.getLayoutHelper().levelPanel.getGraphics());

            if (flipHorizontal) {
                // When both flags are set, the horizontal mirror is given false as its third
                // argument, and the vertical mirror that follows passes true.
                BaseAction action = new MirrorSelectionAction(context, true, !flipVertical);
                action.actionPerformed(null);
            }
            if (flipVertical) {
                BaseAction action = new MirrorSelectionAction(context, false, true);
                action.actionPerformed(null);
            }

            // Sets the selection state through SelectEntityAction before the originals are
            // reselected.
            BaseAction action = new SelectEntityAction(context);
            ((SelectEntityAction)action).setEntitiesSelected(true, PairModeConstants.SECOND, 0, false, false);

            // re-select previously selected entities...
            for (Iterator iter = selected.iterator(); iter.hasNext();) {
                EntityInLevel entity = (EntityInLevel) iter.next();
                // Every entity in the saved list was scanned when the maximum was taken, so each
                // one passes this test and is selected again for deletion.
                if (entity.getSpawningId() <= maxObjectSpawningId) {
                    entity.setSelected(true);
                }
            }

            // delete entities:
            action = new DeleteSelectionAction(context, true, true, true);
            // Deletes the selected, unlocked entities and removes them from the layers, records an
            // undo step, and repaints.
            action.actionPerformed(null);

            // select the entities whose spawning id is above the previous maximum...
            for (Iterator iter = selectedEntities.iterator(); iter.hasNext();) {
                EntityInLevel entity = (EntityInLevel) iter.next();
                // Selects the entities whose spawning id is above the earlier maximum, so the user
                // ends up with those selected.
                if (entity.getSpawningId() > maxObjectSpawningId) {
                    entity.setSelected(true);
                }
            }

            // re-paint level:
            LevelPainter.drawLevel(context, false, true, true);

            // remove dialog:
            infoFrame.dispose();
        } else {
            // reset all entity objects stored in temporary arraylist:
            selected.clear();

            // Only one message is shown, picked in this order of priority: null entity, empty
            // selection, rotated, shrunk.
            if (nullObject) {
                errorMessage = "Unable to perform operation:\r\n > null entity in selection";
            } else if (!someEntitySelected) {
                errorMessage = "Unable to perform operation:\r\n > no selection";
            } else if (rotatedEntity) {
                errorMessage = "Unable to perform operation:\r\n > can't flip rotated entities\r\n(please deselect ALL rotated entities, before performing the 'Flip' operation)";
            } else if (shrunkEntity) {
                errorMessage = "Unable to perform operation:\r\n > can't flip shrunk entities\r\n(please deselect ALL shrunk entities, before performing the 'Flip' operation)";
            }
            JOptionPane.showMessageDialog(null, errorMessage, "Error!",
                    JOptionPane.ERROR_MESSAGE);
        }
        // Printed on every run, whether or not the flip went ahead.
        System.out.println(" *** MAX_SPAWNING_ID=" + maxObjectSpawningId);

        // always reset all entity objects stored in temporary arraylist:
        selected.clear();
    }
}

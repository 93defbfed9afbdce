/*
 * Handles one edit action that takes one of two paths depending on the window's selection index,
 * and both paths end with the same redraw through LevelPainter. With an index of zero or below, it
 * toggles the two snap checks together, reapplies the auto-snap sizes through updateCounts and
 * resets the cursor size to FIRST. With a positive index, it turns both snap checks off, clears
 * the shared entity point array and moves the cursor size one step through a fixed four-state
 * cycle, selecting a matching menu item at each step. updateCounts copies the snap width and
 * height for the selected category from the AutoSnapFrame held by the window.
 */
package dev.editor.actions;

import dev.app.ui.AutoSnapFrame;
import dev.app.ui.EditorWindow;
import dev.common.FiveStateConstants;
import dev.common.ItemCategory;

import java.awt.Point;
import java.awt.event.ActionEvent;

/**
 * Toggle the grid/helper toggles, or cycle through the edit states when the selection index is positive.
 */
public final class CycleEditModeAction extends BaseAction {

    public CycleEditModeAction(EditorWindow context) {
        super(context);
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // Return if edition not allowed:
        if (!isEditAllowed(ae))
            return;

        // A selection index of zero or below takes the toggle path; any positive index takes the
        // cycle path.
        if (context.getSelectionIndex() <= 0) {
            gridTargets.getSnapOnXCheck().setSelected(!gridTargets.getSnapOnXCheck().isSelected());
            // The Y check copies X's new state rather than flipping on its own, so the two always
            // end up equal; e.g. X on and Y off becomes X off and Y off.
            gridTargets.getSnapOnYCheck().setSelected(gridTargets.getSnapOnXCheck().isSelected());
            // updateCounts must run after both checks are set, because it only writes a dimension
            // whose snap check is now selected; turning snapping off leaves the width and height
            // as they were.
            updateCounts();

            if (gridTargets.getSnapOnXCheck().isSelected()) {
                context.getGridSnapItem().setSelected(true);
            } else {
                context.getGridNoneItem().setSelected(true);
            }
            // Resetting the cursor size to FIRST here means the next press with a positive index
            // starts the cycle at FIRST and moves to FOURTH.
            context.setCursorSize(FiveStateConstants.FIRST);
        } else {
            // The cycle path clears both snap checks but does not call updateCounts, so the snap
            // sizes keep their last values.
            gridTargets.getSnapOnXCheck().setSelected(false);
            gridTargets.getSnapOnYCheck().setSelected(false);

            // Reset the path points:
            for (int i = 0; i < 60; i++) {
                // This needs the entity point array to hold at least 60 entries, or the loop
                // throws ArrayIndexOutOfBoundsException. Each slot gets its own new Point, so no
                // two slots share an instance.
                context.getEntityPoints()[i] = new Point(0, 0);
            }
            // The order is FIRST to FOURTH to THIRD to FIFTH and back to FIRST. Any other cursor
            // size, such as SECOND, matches no branch and stays unchanged, but the level is still
            // redrawn.
            if (context.getCursorSize() == FiveStateConstants.FIRST) {
                context.setCursorSize(FiveStateConstants.FOURTH);
                context.getVerticalGuidesItem().setSelected(true);
                context.getClearAllCheckbox().setSelected(true);
            } else if (context.getCursorSize() == FiveStateConstants.FOURTH) {
                context.setCursorSize(FiveStateConstants.THIRD);
                context.getHorizontalGuidesItem().setSelected(true);
                context.getClearAllCheckbox().setSelected(true);
            } else if (context.getCursorSize() == FiveStateConstants.THIRD) {
                context.setCursorSize(FiveStateConstants.FIFTH);
                context.getBothGuidesItem().setSelected(true);
                context.getClearAllCheckbox().setSelected(true);
            } else if (context.getCursorSize() == FiveStateConstants.FIFTH) {
                // Only the step back to FIRST leaves the clear-all checkbox alone; the other three
                // steps select it.
                context.setCursorSize(FiveStateConstants.FIRST);
                context.getGridNoneItem().setSelected(true);
            }
        }
        // Both paths share this single redraw with the same arguments.
        LevelPainter.drawLevel(context, true, false, false);
    }

    /**
     * Apply the auto-snap values of the selected category to the grid targets.
     */
    public final void updateCounts() {
        // The per-category checks and text fields are read from the window's zoomController.
        AutoSnapFrame autoSnapFrame = context.zoomController;

        // The category is matched by comparing the toString of the selected combo item with each
        // enum constant's toString, so a null selection throws NullPointerException.
        // Integer.valueOf throws NumberFormatException on blank or non-numeric text. For example,
        // with Terrain selected, the X snap check on, the frame's terrain X check on and its field
        // set to "16", the snap width becomes 16.
        if (gridTargets.getEntityTypeBox().getSelectedItem().toString().equals(ItemCategory.Terrain.toString())) {
            if (gridTargets.getSnapOnXCheck().isSelected() && autoSnapFrame.getTerrainXCheck().isSelected()) {
                gridTargets.setSnapWidth(Integer.valueOf(autoSnapFrame.getTerrainXField().getText()));
            }
            if (gridTargets.getSnapOnYCheck().isSelected() && autoSnapFrame.getTerrainYCheck().isSelected()) {
                gridTargets.setSnapHeight(Integer.valueOf(autoSnapFrame.getTerrainYField().getText()));
            }
            // Each matched category returns at once; a selection that matches none of the five
            // leaves both sizes untouched.
            return;
        } else if (gridTargets.getEntityTypeBox().getSelectedItem().toString().equals(ItemCategory.Object.toString())) {
            if (gridTargets.getSnapOnXCheck().isSelected() && autoSnapFrame.getObjectsXCheck().isSelected()) {
                gridTargets.setSnapWidth(Integer.valueOf(autoSnapFrame.getObjectsXField().getText()));
            }
            if (gridTargets.getSnapOnYCheck().isSelected() && autoSnapFrame.getObjectsYCheck().isSelected()) {
                gridTargets.setSnapHeight(Integer.valueOf(autoSnapFrame.getObjectsYField().getText()));
            }
            return;
        } else if (gridTargets.getEntityTypeBox().getSelectedItem().toString().equals(ItemCategory.Steel.toString())) {
            if (gridTargets.getSnapOnXCheck().isSelected() && autoSnapFrame.getSteelXCheck().isSelected()) {
                gridTargets.setSnapWidth(Integer.valueOf(autoSnapFrame.getSteelXField().getText()));
            }
            if (gridTargets.getSnapOnYCheck().isSelected() && autoSnapFrame.getSteelYCheck().isSelected()) {
                gridTargets.setSnapHeight(Integer.valueOf(autoSnapFrame.getSteelYField().getText()));
            }
            return;
        } else if (gridTargets.getEntityTypeBox().getSelectedItem().toString().equals(ItemCategory.Helper.toString())) {
            if (gridTargets.getSnapOnXCheck().isSelected() && autoSnapFrame.getHelpersXCheck().isSelected()) {
                gridTargets.setSnapWidth(Integer.valueOf(autoSnapFrame.getHelpersXField().getText()));
            }
            if (gridTargets.getSnapOnYCheck().isSelected() && autoSnapFrame.getHelpersYCheck().isSelected()) {
                gridTargets.setSnapHeight(Integer.valueOf(autoSnapFrame.getHelpersYField().getText()));
            }
            return;
        } else if (gridTargets.getEntityTypeBox().getSelectedItem().toString().equals(ItemCategory.Group.toString())) {
            if (gridTargets.getSnapOnXCheck().isSelected() && autoSnapFrame.getGroupsXCheck().isSelected()) {
                gridTargets.setSnapWidth(Integer.valueOf(autoSnapFrame.getGroupsXField().getText()));
            }
            if (gridTargets.getSnapOnYCheck().isSelected() && autoSnapFrame.getGroupsYCheck().isSelected()) {
                gridTargets.setSnapHeight(Integer.valueOf(autoSnapFrame.getGroupsYField().getText()));
            }
            return;
        }
    }

} // End of ...CycleEditModeAction !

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

        // Selection index 0 or below toggles the grid and helper together. A positive index cycles
        // the five states instead.
        if (context.getSelectionIndex() <= 0) {
            gridTargets.getGridToggle().setSelected(!gridTargets.getGridToggle().isSelected());
            // The helper is forced to match the grid, so both are always on or off together.
            gridTargets.getHelperToggle().setSelected(gridTargets.getGridToggle().isSelected());
            // Snap values are applied after the toggles change, because updateCounts reads their
            // new state.
            updateCounts();

            if (gridTargets.getGridToggle().isSelected()) {
                context.getSecondStateRadio().setSelected(true);
            } else {
                context.getFirstStateRadio().setSelected(true);
            }
            context.setFiveState(FiveStateConstants.FIRST);
        } else {
            gridTargets.getGridToggle().setSelected(false);
            gridTargets.getHelperToggle().setSelected(false);

            // Reset the path points:
            for (int i = 0; i < 60; i++) {
                context.getPathPoints()[i] = new Point(0, 0);
            }
            // Cycle order: FIRST, FOURTH, THIRD, FIFTH, then back to FIRST. SECOND is never
            // reached here, and a SECOND state stays unchanged.
            if (context.getFiveState() == FiveStateConstants.FIRST) {
                context.setFiveState(FiveStateConstants.FOURTH);
                context.getFourthStateRadio().setSelected(true);
                context.getClearAllCheckbox().setSelected(true);
            } else if (context.getFiveState() == FiveStateConstants.FOURTH) {
                context.setFiveState(FiveStateConstants.THIRD);
                context.getThirdStateRadio().setSelected(true);
                context.getClearAllCheckbox().setSelected(true);
            } else if (context.getFiveState() == FiveStateConstants.THIRD) {
                context.setFiveState(FiveStateConstants.FIFTH);
                context.getFifthStateRadio().setSelected(true);
                context.getClearAllCheckbox().setSelected(true);
            } else if (context.getFiveState() == FiveStateConstants.FIFTH) {
                context.setFiveState(FiveStateConstants.FIRST);
                context.getFirstStateRadio().setSelected(true);
            }
        }
        LevelPainter.drawLevel(context, true, false, false);
    }

    /**
     * Apply the auto-snap values of the selected category to the grid targets.
     */
    public final void updateCounts() {
        AutoSnapFrame autoSnapFrame = context.autoSnapFrame;

        // The category is matched by its string name. An unknown category changes nothing.
        if (gridTargets.getCategoryCombo().getSelectedItem().toString().equals(ItemCategory.Terrain.toString())) {
            if (gridTargets.getGridToggle().isSelected() && autoSnapFrame.getTerrainXCheck().isSelected()) {
                gridTargets.setSnapXValue(Integer.valueOf(autoSnapFrame.getTerrainXField().getText()));
            }
            if (gridTargets.getHelperToggle().isSelected() && autoSnapFrame.getTerrainYCheck().isSelected()) {
                gridTargets.setSnapYValue(Integer.valueOf(autoSnapFrame.getTerrainYField().getText()));
            }
            return;
        } else if (gridTargets.getCategoryCombo().getSelectedItem().toString().equals(ItemCategory.Object.toString())) {
            if (gridTargets.getGridToggle().isSelected() && autoSnapFrame.getObjectsXCheck().isSelected()) {
                gridTargets.setSnapXValue(Integer.valueOf(autoSnapFrame.getObjectsXField().getText()));
            }
            if (gridTargets.getHelperToggle().isSelected() && autoSnapFrame.getObjectsYCheck().isSelected()) {
                gridTargets.setSnapYValue(Integer.valueOf(autoSnapFrame.getObjectsYField().getText()));
            }
            return;
        } else if (gridTargets.getCategoryCombo().getSelectedItem().toString().equals(ItemCategory.Steel.toString())) {
            if (gridTargets.getGridToggle().isSelected() && autoSnapFrame.getSteelXCheck().isSelected()) {
                gridTargets.setSnapXValue(Integer.valueOf(autoSnapFrame.getSteelXField().getText()));
            }
            if (gridTargets.getHelperToggle().isSelected() && autoSnapFrame.getSteelYCheck().isSelected()) {
                gridTargets.setSnapYValue(Integer.valueOf(autoSnapFrame.getSteelYField().getText()));
            }
            return;
        } else if (gridTargets.getCategoryCombo().getSelectedItem().toString().equals(ItemCategory.Helper.toString())) {
            if (gridTargets.getGridToggle().isSelected() && autoSnapFrame.getHelpersXCheck().isSelected()) {
                gridTargets.setSnapXValue(Integer.valueOf(autoSnapFrame.getHelpersXField().getText()));
            }
            if (gridTargets.getHelperToggle().isSelected() && autoSnapFrame.getHelpersYCheck().isSelected()) {
                gridTargets.setSnapYValue(Integer.valueOf(autoSnapFrame.getHelpersYField().getText()));
            }
            return;
        } else if (gridTargets.getCategoryCombo().getSelectedItem().toString().equals(ItemCategory.Group.toString())) {
            if (gridTargets.getGridToggle().isSelected() && autoSnapFrame.getGroupsXCheck().isSelected()) {
                gridTargets.setSnapXValue(Integer.valueOf(autoSnapFrame.getGroupsXField().getText()));
            }
            if (gridTargets.getHelperToggle().isSelected() && autoSnapFrame.getGroupsYCheck().isSelected()) {
                gridTargets.setSnapYValue(Integer.valueOf(autoSnapFrame.getGroupsYField().getText()));
            }
            return;
        }
    }

} // End of ...CycleEditModeAction !

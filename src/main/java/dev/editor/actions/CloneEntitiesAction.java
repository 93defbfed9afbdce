/*
 * Clones each selected entity a chosen number of times, placing every copy one step further along
 * a fixed offset. performClone reads the count, the offsets and the direction combos from the list
 * panel, checks them, and passes them to cloneEntities. cloneEntities can also be called directly,
 * and it does the placing, the optional commit of each source, the progress frame and the repaint.
 * Each copy is made through a new AddEntityAction.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.app.ui.InfoFrame;
import dev.editor.model.EntityInLevel;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * CLONE - this action clone the selected entity (or all the selected entities)
 */
public final class CloneEntitiesAction extends BaseAction {

    // if flag is set, the ORIGINAL entity/ies are committed after cloning...
    private final boolean deselectSource;

    public CloneEntitiesAction(EditorWindow context, boolean deselectSource) {
        super(context);
        this.deselectSource = deselectSource;
    }

    public final void actionPerformed(ActionEvent e) {
        if (!isEditAllowed(e)) {
            return;
        }

        performClone();
    }

    /**
     * The offset fields are rejected when they are empty or end in a minus sign, so a half-typed
     * negative number shows the missing-data dialog instead of being parsed.
     */
    public final void performClone() {
        // are edit data / fields filled in?
        if ((listTargets.getCloneCountField().getText().length() > 0)
                && (listTargets.getOffsetXField().getText().length() > 0)
                && (!listTargets.getOffsetXField().getText().endsWith("-"))
                && (listTargets.getOffsetYField().getText().length() > 0)
                && (!listTargets.getOffsetYField().getText().endsWith("-"))) {

            int signX = 0;
            // "+" gives 1 and "-" gives -1. Any other combo text leaves the sign at 0, which
            // places every clone at the source position on that axis.
            String tmpSign = listTargets.getHDirectionCombo().getSelectedItem().toString();

            if (tmpSign.equals("+")) {
                signX = 1;
            } else if (tmpSign.equals("-")) {
                signX = -1;
            }

            int signY = 0;
            tmpSign = listTargets.getVDirectionCombo().getSelectedItem().toString();

            if (tmpSign.equals("+")) {
                signY = 1;
            } else if (tmpSign.equals("-")) {
                signY = -1;
            }

            cloneEntities(
                    Integer.parseInt(listTargets.getCloneCountField().getText()),
                    signX * Integer.parseInt(listTargets.getOffsetXField().getText()),
                    signY * Integer.parseInt(listTargets.getOffsetYField().getText()));
        } else {
            JOptionPane.showMessageDialog(null, "Unable to perform operation:\r\n > missing data", "Error!", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * The first loop only counts how many entities are selected, to decide whether to show the
     * progress frame; the actual cloning is done in the second loop.
     */
    public final void cloneEntities(int cloneQuantity, int cloneOffsetOnX, int cloneOffsetOnY) {
        int entitiesSelected = 0;
        for (EntityInLevel entity : selectedEntities) {
            if (entity != null && entity.isSelected2()) {
                entitiesSelected++;
            }
        }

        // init the progress frame:
        InfoFrame infoFrame = null;
        // The wait frame appears only for 35 or more selected entities; smaller batches run
        // without it.
        if (entitiesSelected >= 35) {
            infoFrame = new InfoFrame("Please wait while performing operation...", 250, 80);
            infoFrame.paint(context.getLayoutHelper().levelPanel.getGraphics());
        }

        // The loop bound is read once, before any clone is added.
        int maxObjects = selectedEntities.size();

        // The debugmode system property must be set, because its value is dereferenced directly
        // here and inside the loop.
        if (System.getProperty("debugmode").equals("true")) {
            System.out.println("DEBUG_cloneEntity(): cloneQuantity=" + cloneQuantity
                + ", cloneOffsetOnX=" + cloneOffsetOnX
                + ", cloneOffsetOnY=" + cloneOffsetOnY);
        }

        for (int i = 0; i < maxObjects; i++) {

            if (System.getProperty("debugmode").equals("true")) {
                System.out.println("DEBUG_cloneEntity(): cloneQuantity=" + cloneQuantity
                    + ", cloneOffsetOnX=" + cloneOffsetOnX
                    + ", cloneOffsetOnY=" + cloneOffsetOnY + ", i=" + i);
            }

            EntityInLevel cloneEntity = selectedEntities.get(i);
            if (cloneEntity != null && cloneEntity.isSelected2()) {
                for (int cloneCpt = 0; cloneCpt < cloneQuantity; cloneCpt++) {
                    // Clone k (counting from 0) is placed at the source position plus (k+1) times
                    // the offset. A count of 3 with offset (16, 0) from x=100 gives copies at
                    // x=116, 132 and 148.
                    cloneAt(cloneEntity, new Point(cloneEntity.getPosition().x + cloneOffsetOnX * (cloneCpt + 1),
                            cloneEntity.getPosition().y + cloneOffsetOnY * (cloneCpt + 1)));
                    // Each copy also adds to the counter, so the no-selection error below appears
                    // only when nothing was selected.
                    entitiesSelected++;
                }
                if (deselectSource) {
                    // commit source object:
                    commitEntityEdit(cloneEntity, false);
                }
            }
        }
        if (entitiesSelected <= 0) {
            JOptionPane.showMessageDialog(null, "Unable to perform operation:\r\n > no selection", "Error!", JOptionPane.ERROR_MESSAGE);
        } else {
            // destroy progress frame:
            if (infoFrame != null) {
                infoFrame.dispose();
            }
            LevelPainter.drawLevel(context, false, false, true);
        }
    }

    /**
     * Makes one copy of the given entity at the given position through a new AddEntityAction.
     */
    private void cloneAt(EntityInLevel originalEntity, Point clonedEntityNewPosition) {
        AddEntityAction action;
        action = new AddEntityAction(context);
        action.addEntityFromLevel(originalEntity, clonedEntityNewPosition, true, true, false);
    }
}

/*
 * Lines up the selected entities along one axis, starting from the first selected one; the
 * window's align mode chooses the rule for the other axis. With axis 0 each entity goes at the
 * previous one's right edge plus the signed X spacing; otherwise each goes at the previous one's
 * bottom edge plus the signed Y spacing. The direction combos supply the signs and the offset
 * fields supply the spacing. Each call moves the align mode one step forward, wrapping from 4 to
 * 0, then records the edit and redraws.
 */
package dev.editor.actions;

import dev.editor.model.EntityInLevel;
import dev.app.ui.EditorWindow;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.List;

public final class AlignEntitiesAction extends BaseAction {

    /**
     * 0 builds a horizontal row; any other value builds a vertical column.
     */
    private final int axis;

    public AlignEntitiesAction(EditorWindow context, int axis) {
        super(context);
        this.axis = axis;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        if (isEditAllowed(e) == false) {
            return;
        }

        alignEntities();
    }

    public final void alignEntities() {

        int count = 0;
        int xSign = 1;
        int ySign = 1;

        if (listTargets.getHDirectionCombo().getSelectedItem().toString().trim().equals("-")) {
            xSign = -1;
        }
        if (listTargets.getVDirectionCombo().getSelectedItem().toString().trim().equals("-")) {
            ySign = -1;
        }

        int firstX = 0;
        int firstY = 0;
        int firstXlen = 0;
        int firstYlen = 0;
        int nextX = 0;
        int nextY = 0;

        // Text that fails to parse in either field sets both spacings to 0.
        int xSpacing = 0;
        int ySpacing = 0;
        try {
            xSpacing = Integer.valueOf(listTargets.getOffsetXField().getText()).intValue();
            ySpacing = Integer.valueOf(listTargets.getOffsetYField().getText()).intValue();
        } catch (Exception e5) {
            xSpacing = 0;
            ySpacing = 0;
        }

        // Running positions for the stacking modes 3 and 4
        int stackX = 0;
        int stackY = 0;

        for (int i = 0, n = selectedEntities.size(); i < n; i++) {
            EntityInLevel thisEntity = null;
            thisEntity = (EntityInLevel) selectedEntities.get(i);

            // Null or unselected entries are skipped and not counted, so count numbers only the
            // entities that are aligned.
            if (thisEntity == null || !thisEntity.isSelected2()) {
                continue;
            }

            if (count <= 0) {
                firstX = thisEntity.getPosition().x;
                firstY = thisEntity.getPosition().y;

                firstXlen = thisEntity.getSize().width;
                firstYlen = thisEntity.getSize().height;

                if (axis == 0) {
                    nextX = thisEntity.getPosition().x + (thisEntity.getSize().width);
                } else {
                    nextY = thisEntity.getPosition().y + (thisEntity.getSize().height);
                }

                // Stack positions start one signed size past the first entity, and mode 4 adds one
                // signed spacing as well. Example: first at y=100 with height 40, ySign 1 and
                // spacing 5 gives stackY 140, or 145 in mode 4.
                stackX = thisEntity.getPosition().x + (xSign * thisEntity.getSize().width);
                stackY = thisEntity.getPosition().y + (ySign * thisEntity.getSize().height);
                if (context.getAlignMode() == 4) {
                    stackX += xSign * xSpacing;
                    stackY += ySign * ySpacing;
                }

            } else {

                int newXPos = thisEntity.getPosition().x;
                int newYPos = thisEntity.getPosition().y;

                if (axis == 0) { // Horizontal alignment

                    // Mode 0 lines up bottoms with the first entity (first at y=100 with height 40
                    // and an entity of height 10 gives y=130). Mode 1 lines up tops, and mode 2
                    // steps by the signed spacing times count. Modes 3 and 4 stack by each
                    // entity's height, and mode 4 adds spacing between them.
                    if (context.getAlignMode() == 0) {
                        newYPos = firstY + firstYlen - thisEntity.getSize().height;
                    } else if (context.getAlignMode() == 1) {
                        newYPos = firstY;
                    } else if (context.getAlignMode() == 2) {
                        newYPos = firstY + (ySign * ySpacing * count);
                    } else if (context.getAlignMode() == 3) {
                        newYPos = stackY;
                        stackY = (int) (stackY + (ySign * thisEntity.getSize().getHeight()));
                    } else if (context.getAlignMode() == 4) {
                        newYPos = stackY;
                        stackY = (int) (stackY + (ySign * (thisEntity.getSize().getHeight() + ySpacing)));
                    }

                    // Example: the first entity at x=10 with width 20 and spacing 5 puts the next
                    // at x=35. The position is read back after adjustPosition, so the next entity
                    // follows where this one actually ended up.
                    thisEntity.adjustPosition(context, thisEntity.getTerrain(), new Point(nextX + (xSign * xSpacing), newYPos));
                    nextX = thisEntity.getPosition().x + (thisEntity.getSize().width);

                } else { // Vertical alignment

                    // Same rules as the row case, with x and width in place of y and height.
                    if (context.getAlignMode() == 0) {
                        newXPos = firstX + firstXlen - thisEntity.getSize().width;
                    } else if (context.getAlignMode() == 1) {
                        newXPos = firstX;
                    } else if (context.getAlignMode() == 2) {
                        newXPos = firstX + (xSign * xSpacing * count);
                    } else if (context.getAlignMode() == 3) {
                        newXPos = stackX;
                        stackX = (int) (stackX + (xSign * thisEntity.getSize().getWidth()));
                    } else if (context.getAlignMode() == 4) {
                        newXPos = stackX;
                        stackX = (int) (stackX + (xSign * (thisEntity.getSize().getWidth() + xSpacing)));
                    }

                    thisEntity.adjustPosition(context, thisEntity.getTerrain(), new Point(newXPos, nextY + (ySign * ySpacing)));
                    nextY = thisEntity.getPosition().y + (thisEntity.getSize().height);

                }

            }

            count++;
        }

        context.setLastMoveNanos(System.nanoTime());
        // Cycle through the five align modes
        context.setAlignMode(context.getAlignMode() + 1);
        if (context.getAlignMode() > 4) {
            context.setAlignMode(0);
        }

        recordEdit("ALIGNENTITIES", true);

        LevelPainter.drawLevel(context, false, false, true);
    }
}

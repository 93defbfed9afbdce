/*
 * Moves the selected entities as a group so that their bounding box is centred in the level; when
 * nothing is selected it moves every entity. A first pass builds the box from unlocked entities,
 * with their positions clamped into the level. A second pass moves each matching entity by one
 * shared offset, and then the level is repainted. The two flags can zero the offset on one axis so
 * the move happens only on the other.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.editor.model.EntityInLevel;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.List;

/**
 * EDITING: center selection
 */
public final class CenterSelectionAction extends BaseAction {

    /**
     * When set, the Y offset is zeroed, so entities move only along X.
     */
    private boolean centerVertically = false;
    /**
     * When set, the X offset is zeroed, so entities move only along Y.
     */
    private boolean centerHorizontally = false;

    public CenterSelectionAction(EditorWindow context) {
        super(context);
        // by default perform centering on BOTH axis:
        this.centerVertically = false;
        this.centerHorizontally = false;
    }

    public CenterSelectionAction(EditorWindow context, boolean centerVertically, boolean centerHorizontally) {
        super(context);
        this.centerVertically = centerVertically;
        this.centerHorizontally = centerHorizontally;
    }

    public final void actionPerformed(ActionEvent e) {
        if (!isEditAllowed(e)) {
            return;
        }

        // unselect vertical & horizontal lock buttons:
        gridTargets.getLockMovesYCheck().setSelected(false);
        gridTargets.getLockMovesXCheck().setSelected(false);

        // With an empty selection both loops treat every entity in the level as a target; with a
        // selection, only entities that report isSelected2 are targets.
        final boolean nothingIsSelected = context.getSelectedCount() <= 0 ? true : false;
        final boolean selectionIsGrouped = nothingIsSelected ? false : true;

        int centerViewOffsetX = 0;
        int centerViewOffsetY = 0; 
        // Start values that the first unlocked entity replaces; the left and top edges start high
        // so any real position is smaller.
        int selectionBorderLeft = 99999;
        int selectionBorderRight = 0;
        int selectionBorderTop = 99999;
        int selectionBorderBottom = 0;

        List<EntityInLevel> entities = context.getEditorContext().getModel().getEntitiesInLevel();
        for (EntityInLevel entity : entities) {
            if (nothingIsSelected || (selectionIsGrouped && entity.isSelected2())) {
                // Locked entities do not widen the bounding box, and adjustPosition leaves them
                // where they are.
                if (!entity.isLocked()) {
                    // Only the box uses the clamped copy; the entity's own position is left alone
                    // here. For example, x = -20 counts as 0, and x = 1200 in a level 1000 wide
                    // counts as 999.
                    int wrapX = entity.getPosition().x;
                    int wrapY = entity.getPosition().y;

                    // clamp the position into the level bounds:
                    if (wrapX < 0) {
                        wrapX = 0;
                    } else if (wrapX >= document.getModel().getLevelWidth()) {
                        wrapX = document.getModel().getLevelWidth() - 1;
                    }
                    if (wrapY < 0) {
                        wrapY = 0;
                    } else if (wrapY >= document.getModel().getLevelHeight()) {
                        wrapY = document.getModel().getLevelHeight() - 1;
                    }

                    // calculate SELECTED zone borders:
                    if (wrapX < selectionBorderLeft) {
                        selectionBorderLeft = wrapX;
                    }
                    // Right and bottom edges add the entity size, so the box covers whole entities
                    // and not just their corners.
                    if (wrapX + entity.getSize().width > selectionBorderRight) {
                        selectionBorderRight = wrapX + entity.getSize().width;
                    }
                    if (wrapY < selectionBorderTop) {
                        selectionBorderTop = wrapY;
                    }
                    if (wrapY + entity.getSize().height > selectionBorderBottom) {
                        selectionBorderBottom = wrapY + entity.getSize().height;
                    }
                }
            }
        }

        final int selectedZoneWidth = selectionBorderRight - selectionBorderLeft;
        final int selectedZoneHeight = selectionBorderBottom - selectionBorderTop;

        // The offset puts the middle of the box on the middle of the level. Example: level width
        // 1000 and box from 100 to 300 (width 200) give 500 - 100 - 100 = 300, which moves the box
        // to 400..600.
        centerViewOffsetX = document.getModel().getLevelWidth() / 2 - selectionBorderLeft
                - selectedZoneWidth / 2;
        centerViewOffsetY = document.getModel().getLevelHeight() / 2 - selectionBorderTop
                - selectedZoneHeight / 2;

        // The lock boxes were cleared above, so in this method only the constructor flags can zero
        // an axis.
        if ((gridTargets.getLockMovesXCheck().isSelected())
                || (centerVertically)) {
            centerViewOffsetY = 0;
        }
        if ((gridTargets.getLockMovesYCheck().isSelected())
                || (centerHorizontally)) {
            centerViewOffsetX = 0;
        }

        for (EntityInLevel entity : entities) {
            if (nothingIsSelected || (selectionIsGrouped && entity.isSelected2())) {
                // Adds the same offset to every target so the entities keep their spacing. The
                // offset comes from clamped positions, while the move adds it to the real
                // positions.
                entity.adjustPosition(
                        context,
                        entity.getTerrain(),
                        new Point(entity.getPosition().x + centerViewOffsetX,
                                entity.getPosition().y + centerViewOffsetY));
            }
        }
        LevelPainter.drawLevel(context, false, false, true);
    }
}

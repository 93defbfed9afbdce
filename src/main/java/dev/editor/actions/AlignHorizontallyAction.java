/*
 * Checks or enforces the horizontal gap between exactly two selected entities: it gathers them,
 * orders them left to right, optionally moves the right one, then redraws the level and overlays
 * the gap between them.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.editor.model.EntityInLevel;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * Entities panel CheckWalk / SafeWlk: shows the horizontal gap between the 2 selected entities
 * against the safe-walk distance; with apply, first moves the right one to the Safe Walk field's
 * distance from the left one.
 */
public final class AlignHorizontallyAction extends BaseAction {

    private final boolean apply;

    public AlignHorizontallyAction(EditorWindow context, boolean apply) {
        super(context);
        this.apply = apply;
    }

    public final void actionPerformed(ActionEvent e) {
        if (!isEditAllowed(e)) {
            return;
        }

        List<EntityInLevel> pair = new ArrayList<EntityInLevel>();
        for (EntityInLevel entity : selectedEntities) {
            if (entity.isSelected2()) {
                pair.add(entity);
            }
        }
        // Zero, one, or three or more selected entities end the action with no move and no redraw.
        if (pair.size() != 2) {
            return;
        }
        EntityInLevel first = pair.get(0);
        EntityInLevel second = pair.get(1);
        // Swaps so first is the leftmost; with equal x the list order is kept.
        if (second.getPosition().x < first.getPosition().x) {
            first = pair.get(1);
            second = pair.get(0);
        }

        if (apply) {
            // The right entity's left edge lands distance pixels past the left one's right edge, y
            // unchanged: e.g. first at x=100, width 40, field 61 gives x=201. Text that is not an
            // integer makes parseInt throw NumberFormatException.
            int distance = Integer.parseInt(inputTargets.getSafeWalkField().getText().trim());
            second.adjustPosition(context, second.getTerrain(),
                    new Point(first.getPosition().x + first.getSize().width + distance, second.getPosition().y));
            // An edit is recorded only when an entity was moved.
            recordEdit("SAFEWALK", true);
        }

        LevelPainter.drawLevel(context, false, true, false);
        LevelPainter.drawHorizontalGap(context, first, second);
        context.getLayoutHelper().levelPanel.getZoomView().repaint();
    }
}

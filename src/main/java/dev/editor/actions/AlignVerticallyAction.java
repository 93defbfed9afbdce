/*
 * Checks or enforces the vertical gap between exactly two selected entities: it gathers them,
 * orders them top to bottom, optionally moves the lower one, then redraws the level and overlays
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
 * Entities panel CheckFall / SafeFall: shows the vertical gap between the 2 selected entities
 * against the safe-fall distance; with apply, first moves the lower one to the Safe Fall field's
 * distance below the upper one.
 */
public final class AlignVerticallyAction extends BaseAction {

    private final boolean apply;

    public AlignVerticallyAction(EditorWindow context, boolean apply) {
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
        // Swaps so first is the upper one; with equal y the list order is kept.
        if (second.getPosition().y < first.getPosition().y) {
            first = pair.get(1);
            second = pair.get(0);
        }

        if (apply) {
            int distance = Integer.parseInt(inputTargets.getSafeFallField().getText().trim());
            // With the height check on, the gap is measured from the upper entity's bottom,
            // otherwise from its top: e.g. y=50, height 30, field 77 gives 157 with it and 127
            // without.
            int top = inputTargets.safeHeightCheck.isSelected() ? first.getPosition().y + first.getSize().height : first.getPosition().y;
            // Only y changes; x is kept, and a non-integer field makes parseInt throw
            // NumberFormatException.
            second.adjustPosition(context, second.getTerrain(), new Point(second.getPosition().x, top + distance));
            recordEdit("SAFEFALL", true);
        }

        LevelPainter.drawLevel(context, false, true, false);
        LevelPainter.drawVerticalGap(context, first, second);
        context.getLayoutHelper().levelPanel.getZoomView().repaint();
    }
}

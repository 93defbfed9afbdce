/*
 * Reads an angle from the rotation field and, for each selected terrain, either sets its rotation
 * and clears both flips, or turns its centre around the point given by getCameraX and getCameraY,
 * or both, as the two constructor flags choose. Objects and steel are skipped. One undo step is
 * recorded for the whole pass, then the level is redrawn.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.ItemCategory;
import dev.editor.model.EntityInLevel;

import java.awt.Point;
import java.awt.event.ActionEvent;

/**
 * EDITING: rotate the selected terrains by the Tiles tab's rotation angle, and/or turn their
 * positions by that angle around the junction of the blue axes (Rot, Mov, Rot+Mov buttons).
 */
public final class RotateSelectionAction extends BaseAction {

    private final boolean rotate;
    private final boolean move;

    public RotateSelectionAction(EditorWindow context, boolean rotate, boolean move) {
        super(context);
        this.rotate = rotate;
        this.move = move;
    }

    public final void actionPerformed(ActionEvent e) {
        if (!isEditAllowed(e)) {
            return;
        }

        int angle = 0;
        try {
            angle = Integer.parseInt(gridTargets.getRotationField().getText().trim());
        } catch (NumberFormatException ex) {
            // Empty or non-numeric text gives 0, so Rot resets the rotation and Mov computes the
            // same position the entity already has.
            angle = 0;
        }
        double radians = Math.toRadians(angle);
        int centerX = context.getCameraX();
        int centerY = context.getCameraY();

        for (EntityInLevel entity : selectedEntities) {
            if (entity.isSelected2() && entity.getTerrain() == ItemCategory.Terrain) {
                if (rotate) {
                    // Keeps the stored angle in 0..359: -90 gives ((-90 % 360) + 360) % 360 = 270,
                    // and 450 gives 90.
                    entity.setRotationAngle(((angle % 360) + 360) % 360);
                    entity.setLeftRightInverted(false);
                    entity.setUpDownInverted(false);
                }
                if (move) {
                    // The centre is turned, not the corner: a 20x10 tile at (100,50) with the
                    // point at (0,0) and 90 degrees has its centre at (110,55), which turns to
                    // (-55,110), so the new corner is (-65,105).
                    double dx = entity.getPosition().x + entity.getSize().width / 2.0 - centerX;
                    double dy = entity.getPosition().y + entity.getSize().height / 2.0 - centerY;
                    int x = (int) Math.round(centerX + dx * Math.cos(radians) - dy * Math.sin(radians) - entity.getSize().width / 2.0);
                    int y = (int) Math.round(centerY + dx * Math.sin(radians) + dy * Math.cos(radians) - entity.getSize().height / 2.0);
                    entity.adjustPosition(context, entity.getTerrain(), new Point(x, y));
                }
            }
        }

        recordEdit("ROTATESELECTION", true);
        LevelPainter.drawLevel(context, false, true, false);
    }
}

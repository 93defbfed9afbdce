/*
 * Moves the first pending entity so it sits against one side of the second pending entity, picking
 * the side from the alignment value given at construction. A plain press moves only the coordinate
 * across that side and keeps the other. Presses that follow within the timing window step through
 * five spots along that side, using the editor window's mouse-wheel mode as the step counter and
 * its last-move timestamp as the clock. Each run that has two or more pending entities records an
 * ALIGNSELECTION edit and repaints the level.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.editor.model.EntityInLevel;

import java.awt.Point;
import java.awt.event.ActionEvent;

/**
 * EDITING: align the first entity of the list against the second one
 */
public final class AlignSelectionAction extends BaseAction {

    /**
     * Side to align against: 0 puts the entity above the reference, 1 below it, 2 to its left and
     * 3 to its right; other values move nothing but still record the edit.
     */
    private final int alignment;

    public AlignSelectionAction(EditorWindow context, int alignmentTarget) {
        super(context);
        this.alignment = alignmentTarget;
    }

    /**
     * Does nothing when fewer than two entities are pending: no move, no edit recorded, no
     * repaint.
     */
    public final void actionPerformed(ActionEvent e) {
        if (!isEditAllowed(e)) {
            return;
        }

        EntityInLevel entity2;
        if (document.getPending().size() >= 2) {
            // Index 1 is the reference and is never moved. These four values are its top, bottom,
            // left and right edges, e.g. position (100, 50) and size 40x20 give alignY=50,
            // alignY2=70, alignX=100, alignX2=140.
            final int alignY = document.getPending().get(1).getPosition().y;
            final int alignY2 = document.getPending().get(1).getPosition().y + document.getPending().get(1).getSize().height;
            final int alignX = document.getPending().get(1).getPosition().x;
            final int alignX2 = document.getPending().get(1).getPosition().x + document.getPending().get(1).getSize().width;

            // Index 0 is the entity that gets moved; the alignSubject values copied from it below
            // are not used in the placements.
            entity2 = document.getPending().get(0);
            final int alignSubject = entity2.getPosition().y;
            final int alignSubjectHeight = entity2.getSize().height;
            final int alignSubjectX = entity2.getPosition().x;
            final int alignSubjectWidth = entity2.getSize().width;

            // repeating the action within a second cycles through the positions along the side
            switch (alignment) {
                case 0:
                    // Whole seconds since the last align, truncated by integer division, so any
                    // gap under two seconds counts as a repeat: 1.9 s gives 1 and cycles, while
                    // 2.0 s gives 2 and falls to the plain snap.
                    if ((((System.nanoTime() - context.getLastMoveNanos()) / 1000000000)) <= 1) {
                        // Modes 0 to 4 move along the top edge: outside the left corner, flush
                        // left, centred, flush right, and outside the right corner. With the
                        // reference above and a 10x10 entity, mode 2 gives x = 100 + 40/2 - 10/2 =
                        // 115 and y = 50 - 10 = 40.
                        if (context.getMouseWheelMode() == 0) {
                            entity2.adjustPosition(context, entity2.getTerrain(),
                                    new Point(alignX - entity2.getSize().width, alignY - entity2.getSize().height));

                        } else if (context.getMouseWheelMode() == 1) {
                            entity2.adjustPosition(context, entity2.getTerrain(),
                                    new Point(alignX, alignY - entity2.getSize().height));

                        } else if (context.getMouseWheelMode() == 2) {
                            entity2.adjustPosition(context, entity2.getTerrain(),
                                    new Point(alignX
                                            + document.getPending().get(1).getSize().width / 2 - entity2.getSize().width / 2,
                                            alignY - entity2.getSize().height));

                        } else if (context.getMouseWheelMode() == 3) {
                            entity2.adjustPosition(context, entity2.getTerrain(),
                                    new Point(alignX2 - entity2.getSize().width, alignY - entity2.getSize().height));

                        } else if (context.getMouseWheelMode() == 4) {
                            entity2.adjustPosition(context, entity2.getTerrain(),
                                    new Point(alignX2, alignY - entity2.getSize().height));
                        }
                        // Moves to the next spot for the next repeat. Mode values above 4 match no
                        // branch, so the entity stays where it is while the counter keeps rising.
                        context.setMouseWheelMode(context.getMouseWheelMode() + 1);
                    } else {
                        // Plain snap: keeps x and sets the bottom of the entity on the reference's
                        // top edge, e.g. y = 50 - 10 = 40.
                        entity2.adjustPosition(context, entity2.getTerrain(),
                                new Point(entity2.getPosition().x, alignY - entity2.getSize().height));
                    }
                    break;
                case 1:
                    if ((((System.nanoTime() - context.getLastMoveNanos()) / 1000000000)) <= 1) {
                        // Same five spots as case 0, but along the bottom edge, with the entity's
                        // top placed at alignY2.
                        if (context.getMouseWheelMode() == 0) {
                            entity2.adjustPosition(context, entity2.getTerrain(),
                                    new Point(alignX - entity2.getSize().width, alignY2));

                        } else if (context.getMouseWheelMode() == 1) {
                            entity2.adjustPosition(context, entity2.getTerrain(),
                                    new Point(alignX, alignY2));

                        } else if (context.getMouseWheelMode() == 2) {
                            entity2.adjustPosition(context, entity2.getTerrain(),
                                    new Point(alignX
                                            + document.getPending().get(1).getSize().width / 2 - entity2.getSize().width / 2,
                                            alignY2));

                        } else if (context.getMouseWheelMode() == 3) {
                            entity2.adjustPosition(context, entity2.getTerrain(),
                                    new Point(alignX2 - entity2.getSize().width, alignY2));

                        } else if (context.getMouseWheelMode() == 4) {
                            entity2.adjustPosition(context, entity2.getTerrain(),
                                    new Point(alignX2, alignY2));
                        }
                        context.setMouseWheelMode(context.getMouseWheelMode() + 1);
                    } else {
                        // Keeps x and puts the entity's top on the reference's bottom edge, e.g. y
                        // = 70.
                        entity2.adjustPosition(context, entity2.getTerrain(),
                                new Point(entity2.getPosition().x, alignY2));
                    }
                    break;
                case 2:
                    if ((((System.nanoTime() - context.getLastMoveNanos()) / 1000000000)) <= 1) {
                        // Moves down the left edge with x fixed at alignX minus the entity width:
                        // above the top, flush top, centred, flush bottom, and below the bottom.
                        // The centred spot gives y = 50 + 20/2 - 10/2 = 55.
                        if (context.getMouseWheelMode() == 0) {
                            entity2.adjustPosition(context, entity2.getTerrain(),
                                    new Point(alignX - entity2.getSize().width, alignY - entity2.getSize().height));

                        } else if (context.getMouseWheelMode() == 1) {
                            entity2.adjustPosition(context, entity2.getTerrain(),
                                    new Point(alignX - entity2.getSize().width, alignY));

                        } else if (context.getMouseWheelMode() == 2) {
                            entity2.adjustPosition(context, entity2.getTerrain(),
                                    new Point(alignX - entity2.getSize().width, alignY
                                            + document.getPending().get(1).getSize().height / 2 - entity2.getSize().height / 2));

                        } else if (context.getMouseWheelMode() == 3) {
                            entity2.adjustPosition(context, entity2.getTerrain(),
                                    new Point(alignX - entity2.getSize().width, alignY2 - entity2.getSize().height));

                        } else if (context.getMouseWheelMode() == 4) {
                            entity2.adjustPosition(context, entity2.getTerrain(),
                                    new Point(alignX - entity2.getSize().width, alignY2));
                        }
                        context.setMouseWheelMode(context.getMouseWheelMode() + 1);
                    } else {
                        // Keeps y and sets the right edge of the entity on the reference's left
                        // edge, e.g. x = 100 - 10 = 90.
                        entity2.adjustPosition(context, entity2.getTerrain(),
                                new Point(alignX - entity2.getSize().width, entity2.getPosition().y));
                    }
                    break;
                case 3:
                    if ((((System.nanoTime() - context.getLastMoveNanos()) / 1000000000)) <= 1) {
                        // Same steps as case 2, but with x fixed at alignX2 so the entity sits
                        // against the right edge.
                        if (context.getMouseWheelMode() == 0) {
                            entity2.adjustPosition(context, entity2.getTerrain(),
                                    new Point(alignX2, alignY - entity2.getSize().height));

                        } else if (context.getMouseWheelMode() == 1) {
                            entity2.adjustPosition(context, entity2.getTerrain(),
                                    new Point(alignX2, alignY));

                        } else if (context.getMouseWheelMode() == 2) {
                            entity2.adjustPosition(context, entity2.getTerrain(),
                                    new Point(alignX2, alignY + document.getPending().get(1).getSize().height / 2 - entity2.getSize().height / 2));

                        } else if (context.getMouseWheelMode() == 3) {
                            entity2.adjustPosition(context, entity2.getTerrain(),
                                    new Point(alignX2, alignY2 - entity2.getSize().height));

                        } else if (context.getMouseWheelMode() == 4) {
                            entity2.adjustPosition(context, entity2.getTerrain(),
                                    new Point(alignX2, alignY2));
                        }
                        context.setMouseWheelMode(context.getMouseWheelMode() + 1);
                    } else {
                        // Keeps y and puts the entity's left edge on the reference's right edge,
                        // e.g. x = 140.
                        entity2.adjustPosition(context, entity2.getTerrain(),
                                new Point(alignX2, entity2.getPosition().y));
                    }
                    break;
            }
            // Sets the timestamp after the move, so the next press is compared against this one;
            // the cycling branch reads it before it is updated.
            context.setLastMoveNanos(System.nanoTime());

            // Recorded for every alignment value, including ones that matched no case.
            recordEdit("ALIGNSELECTION", true);
            LevelPainter.drawLevel( context, false, false, true );
        }
    }
}

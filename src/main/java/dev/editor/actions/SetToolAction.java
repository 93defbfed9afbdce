/*
 * Sets the window's view mode index from the tool id this instance was built with, then redraws
 * the level, provided editing is allowed. A DIRECT, FIRST or SECOND request starts its mode only
 * when the current mode allows it. Every other case finishes the current path through PathFinisher
 * and sets the mode to DONE.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.EditMode;

import java.awt.event.ActionEvent;

/**
 * Set a tool mode for further use.
 */
public final class SetToolAction extends BaseAction {

    private final int toolId;

    public SetToolAction(EditorWindow context, int toolId) {
        super(context);
        this.toolId = toolId;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // Return if edition not allowed:
        if (!isEditAllowed(ae))
            return;

        // If DIRECT is already the current mode, this branch is skipped, so pressing it again
        // finishes the path instead.
        if (toolId == EditMode.MODE_DIRECT && context.getViewModeIndex() != toolId) {
            context.setViewModeIndex(toolId);
        } else if (toolId == EditMode.MODE_FIRST_REQUEST && context.getViewModeIndex() != EditMode.MODE_SECOND_QUICK && context.getViewModeIndex() != EditMode.MODE_SECOND && context.getViewModeIndex() != EditMode.MODE_FIRST_QUICK && context.getViewModeIndex() != EditMode.MODE_FIRST && context.getViewModeIndex() != EditMode.MODE_DIRECT) {
            // A FIRST request only starts when no FIRST, SECOND or DIRECT mode, quick or not, is
            // active. It becomes FIRST_QUICK when the skip box is off and both side-panel snap
            // checks are on.
            context.setViewModeIndex(EditMode.MODE_FIRST);
            if (!context.getSkipAutoSetCheckbox().isSelected() && context.sidePanel.getSnapOnXCheck().isSelected() && context.sidePanel.getSnapOnYCheck().isSelected())
                context.setViewModeIndex(EditMode.MODE_FIRST_QUICK);
        } else if (toolId == EditMode.MODE_SECOND_REQUEST && context.getViewModeIndex() != EditMode.MODE_SECOND_QUICK && context.getViewModeIndex() != EditMode.MODE_SECOND && context.getViewModeIndex() != EditMode.MODE_FIRST_QUICK && context.getViewModeIndex() != EditMode.MODE_FIRST && context.getViewModeIndex() != EditMode.MODE_DIRECT) {
            context.setViewModeIndex(EditMode.MODE_SECOND);
            if (!context.getSkipAutoSetCheckbox().isSelected() && context.sidePanel.getSnapOnXCheck().isSelected() && context.sidePanel.getSnapOnYCheck().isSelected())
                context.setViewModeIndex(EditMode.MODE_SECOND_QUICK);
        } else {
            // Holding Shift passes true to finishPath; without Shift it gets false.
            if ((ae.getModifiers() & ActionEvent.SHIFT_MASK) == ActionEvent.SHIFT_MASK) {
                // Shift pressed...
                PathFinisher.finishPath(context, true);
            } else {
                PathFinisher.finishPath(context, false);
            }

            // Each time the path is finished, the mode is set to DONE.
            context.setViewModeIndex(EditMode.MODE_DONE);
        }
        LevelPainter.drawLevel(context, true, false, false);
    }

} // End of ...SetToolAction !

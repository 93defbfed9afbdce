/*
 * Moves the window's map detail level one step and then redraws the level, provided editing is
 * allowed. With cycleAll set, it only flips between FULL and NO_MAP_NO_TEXT. Otherwise it steps
 * around a five-state ring.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.DetailLevel;

import java.awt.event.ActionEvent;

/**
 * Cycle the level's detail level.
 */
public final class CycleViewModeAction extends BaseAction {

    private boolean cycleAll;

    public CycleViewModeAction(EditorWindow context, boolean cycleAll) {
        super(context);
        this.cycleAll = cycleAll;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // Return if edition not allowed:
        if (!isEditAllowed(ae))
            return;

        if (cycleAll) {
            // Any mode other than FULL, including LITE or NO_TEXT, goes to FULL in this two-state
            // flip.
            if (context.getMapMode() == DetailLevel.FULL) {
                context.setMapMode(DetailLevel.NO_MAP_NO_TEXT);
            } else {
                context.setMapMode(DetailLevel.FULL);
            }

            LevelPainter.drawLevel(context, true, false, false);
            return;
        }

        // The ring runs NO_MAP, NO_TEXT, NO_MAP_NO_TEXT, FULL, LITE and back to NO_MAP; a mode
        // outside these five is left unchanged and the level is still redrawn.
        if (context.getMapMode() == DetailLevel.NO_MAP) {
            context.setMapMode(DetailLevel.NO_TEXT);
        } else if (context.getMapMode() == DetailLevel.NO_TEXT) {
            context.setMapMode(DetailLevel.NO_MAP_NO_TEXT);
        } else if (context.getMapMode() == DetailLevel.NO_MAP_NO_TEXT) {
            context.setMapMode(DetailLevel.FULL);
        } else if (context.getMapMode() == DetailLevel.FULL) {
            context.setMapMode(DetailLevel.LITE);
        } else if (context.getMapMode() == DetailLevel.LITE) {
            context.setMapMode(DetailLevel.NO_MAP);
        }
        LevelPainter.drawLevel(context, true, false, false);
    }

} // End ...CycleViewModeAction !

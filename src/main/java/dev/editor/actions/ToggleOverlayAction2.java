/*
 * Flips the side panel's snap-width lock check, provided editing is allowed; no redraw follows.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * Toggle the overlay checkbox.
 */
public final class ToggleOverlayAction2 extends BaseAction {

    public ToggleOverlayAction2(EditorWindow context) {
        super(context);
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // Return if edition not allowed:
        if (!isEditAllowed(ae))
            return;

        gridTargets.getSnapWidthLockCheck().setSelected(!gridTargets.getSnapWidthLockCheck().isSelected());
    }

}

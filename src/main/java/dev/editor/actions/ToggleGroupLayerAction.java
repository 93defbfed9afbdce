package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/** Toggle the 'Group' layer checkbox */
public final class ToggleGroupLayerAction extends BaseAction {

    public ToggleGroupLayerAction(EditorWindow context) {
        super(context);
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // Return if edition not allowed:
        if (!isEditAllowed(ae))
            return;

        // Only the checkbox flips. Unlike the terrain and helper toggles, this does not redraw.
        gridTargets.getSnapHeightLockCheck().setSelected(!gridTargets.getSnapHeightLockCheck().isSelected());
    }

} // End of ...ToggleGroupLayerAction !

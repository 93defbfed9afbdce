package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/** Toggle the helper toggle and redraw the level */
public final class ToggleHelperLayerAction extends BaseAction {

    public ToggleHelperLayerAction(EditorWindow context) {
        super(context);
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // Return if edition not allowed:
        if (!isEditAllowed(ae))
            return;

        // Flips the helper toggle and redraws. This toggle also controls whether updateCounts
        // applies a Y snap.
        gridTargets.getSnapOnYCheck().setSelected(!gridTargets.getSnapOnYCheck().isSelected());
        LevelPainter.drawLevel(context, true, false, false);
    }

} // End of ...ToggleHelperLayerAction !

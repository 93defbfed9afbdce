package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/** Toggle the grid toggle and redraw the level */
public final class ToggleTerrainLayerAction extends BaseAction {

    public ToggleTerrainLayerAction(EditorWindow context) {
        super(context);
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // Return if edition not allowed:
        if (!isEditAllowed(ae))
            return;

        // Flips the grid toggle and redraws. This toggle also controls which X snap updateCounts
        // applies.
        gridTargets.getSnapOnXCheck().setSelected(!gridTargets.getSnapOnXCheck().isSelected());
        LevelPainter.drawLevel(context, true, false, false);
    }

} // End of ...ToggleTerrainLayerAction !

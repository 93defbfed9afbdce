package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * Toggle the grid checkbox and redraw the level.
 */
public final class ToggleGridAction extends BaseAction {

    /**
     * Flips the grid checkbox and redraws. The first redraw argument is true, unlike the select
     * and guide toggles.
     */
    public ToggleGridAction(EditorWindow context) {
        super(context);
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // Return if edition not allowed:
        if (!isEditAllowed(ae))
            return;

        context.getReferenceLinesItem().setSelected(!context.getReferenceLinesItem().isSelected());
        LevelPainter.drawLevel(context, true, false, false);
    }

} // End of ...ToggleGridAction !

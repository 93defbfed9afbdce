package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * Toggle the guide checkbox and redraw the level.
 */
public final class ToggleGuideAction extends BaseAction {

    public ToggleGuideAction(EditorWindow context) {
        super(context);
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // Return if edition not allowed:
        if (!isEditAllowed(ae))
            return;

        // Flips the guide checkbox and redraws with all three redraw flags false.
        context.getTriggerAreasItem().setSelected(!context.getTriggerAreasItem().isSelected());
        LevelPainter.drawLevel(context, false, false, false);
    }

} // End of ...ToggleGuideAction !

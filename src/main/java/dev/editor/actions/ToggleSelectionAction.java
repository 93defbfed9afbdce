package dev.editor.actions;

import dev.editor.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * Toggle the select checkbox and redraw the level.
 */
public final class ToggleSelectionAction extends BaseAction {

    /**
     * Flips the select checkbox and redraws. The redraw arguments match the guide toggle.
     */
    public ToggleSelectionAction(EditorWindow context) {
        super(context);
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // Return if edition not allowed:
        if (!isEditAllowed(ae))
            return;

        context.getSelectCheckbox().setSelected(!context.getSelectCheckbox().isSelected());
        LevelPainter.drawLevel(context, false, false, false);
    }

} // End of ...ToggleSelectionAction !

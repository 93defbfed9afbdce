/*
 * Flips the window's NoOverwrite menu item and redraws the level, provided editing is allowed.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * Toggle the "NoOverwrite" checkbox.
 */
public final class ToggleNoOverwriteAction2 extends BaseAction {

    public ToggleNoOverwriteAction2(EditorWindow context) {
        super(context);
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // Return if edition not allowed:
        if (!isEditAllowed(ae))
            return;
        // The item is flipped before the redraw, so the new state is used when the level is drawn.
        context.getNoOverwriteItem().setSelected(!context.getNoOverwriteItem().isSelected());
        LevelPainter.drawLevel(context, false, false, false);
    }

} // End of ...ToggleNoOverwriteAction2 !

package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * Toggle the select checkbox and redraw the level.
 * When the tool is turned off, the current selection lists are cleared.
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

        context.getSelectMoveItem().setSelected(!context.getSelectMoveItem().isSelected());
		// The new state is read back after the flip, so lists are cleared only when this click
		// turned the tool off.
		if (context.getSelectMoveItem().isSelected() == false) {

			// clear selections if tool is turned off
			new ResetEditorAction(context, false, false).clearLists();

		}

        LevelPainter.drawLevel(context, false, false, false);
    }

} // End of ...ToggleSelectionAction !

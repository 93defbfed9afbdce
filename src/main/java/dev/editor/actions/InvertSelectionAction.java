package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

import dev.common.PairModeConstants;

/**
 * An Action that toggles selection status of all entities in a level
 */
public final class InvertSelectionAction extends BaseAction {

    public InvertSelectionAction(EditorWindow context) {
        super(context);
    }

    /**
     * Inverts the selection and repaints the level
     */
    @Override
    public final void actionPerformed(ActionEvent e) {

        // ensure edits are enabled (exit if not): if true, continue
        if (this.isEditAllowed(e)) {
            // invert selection for all entities (toggle)
            new SelectEntityAction(this.context).setEntitiesSelected(false, PairModeConstants.FIRST, 0, true,true);
            // Recorded only after the toggle has been applied.
            this.recordEdit("INVERTSELECTION",true);
            // paint ALL entities (including non-selected items)
            LevelPainter.drawLevel(this.context, false,true,true);
        }
    }

}

package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

import dev.common.SelectionFilter;

/**
 * An Action that toggles the isolation of selected entities in a level
 */
public final class IsolateAction extends BaseAction {

    public IsolateAction(EditorWindow context) {
        super(context);
    }

    /**
     * Toggles the isolation mode and repaints the level
     */
    @Override
    public final void actionPerformed(ActionEvent e) {

        // ensure edits are enabled (exit if not): if true, continue
        if (this.isEditAllowed(e)) {
            // Flips between ISOLATED and ALL; any other filter value also switches to ISOLATED.
            if (this.context.getSelectionFilter() == SelectionFilter.ISOLATED) { // check global isolated status
                this.context.setSelectionFilter(SelectionFilter.ALL); // set global isolated status to false
                // The button label names the action the next press will perform, not the current
                // state.
                this.context.tilesetController.isolateButton.setText("Isolate ON");
            } else if (this.context.getSelectionFilter() != SelectionFilter.ISOLATED) {
                this.context.setSelectionFilter(SelectionFilter.ISOLATED); // set global isolated status to true
                this.context.tilesetController.isolateButton.setText("Isolate OFF");
            }
            
            // paint ALL entities (including non-selected items)
            LevelPainter.drawLevel(this.context, false,true,true);
        }
    }

}

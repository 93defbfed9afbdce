package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * Toggle the "SyncOther" checkbox.
 */
public final class ToggleFlagOtherAction extends BaseAction {

    private final boolean syncOther;

    /**
     * When syncOther is false the checkbox keeps its state, but its value is still copied and
     * SyncOwn is cleared.
     */
    public ToggleFlagOtherAction(EditorWindow context, boolean syncOther) {
        super(context);
        this.syncOther = syncOther;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // Return if edition not allowed:
        if (!isEditAllowed(ae))
            return;

        if (syncOther) {
            gridTargets.getLockMovesYCheck().setSelected(!gridTargets.getLockMovesYCheck().isSelected());
        }

        // The flag is read back from the checkbox after the toggle. SyncOwn is then cleared so the
        // two are never both on.
        context.setLockY(gridTargets.getLockMovesYCheck().isSelected()); // And then set boolean..
        // Disable opposite:
        gridTargets.getLockMovesXCheck().setSelected(false);
    }

} // End of ...ToggleFlagOtherAction !

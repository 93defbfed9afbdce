package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * Toggle the "Sync-Own" checkbox.
 */
public final class ToggleFlagAction2 extends BaseAction {

    private final boolean syncOwn;

    /**
     * When syncOwn is false the checkbox is not toggled, but the boolean and the opposite checkbox
     * are still updated.
     */
    public ToggleFlagAction2(EditorWindow context, boolean syncOwn) {
        super(context);
        this.syncOwn = syncOwn;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // Return if edition not allowed:
        if (!isEditAllowed(ae))
            return;

        if (syncOwn)
            gridTargets.getLockMovesXCheck().setSelected(!gridTargets.getLockMovesXCheck().isSelected());
        // The flag is read back from the checkbox after the toggle, so the two stay equal.
        context.setLockX(gridTargets.getLockMovesXCheck().isSelected()); // And then set boolean..
        // Disable opposite:
        gridTargets.getLockMovesYCheck().setSelected(false);
    }

} // End of ...ToggleFlagAction2 !

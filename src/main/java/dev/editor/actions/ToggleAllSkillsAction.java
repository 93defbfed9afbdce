/*
 * Flips the side panel's snap settings between an all-on state, with both sizes at "2" and all
 * snap and lock checks selected, and an all-off state, provided editing is allowed. No redraw
 * follows; focus goes back to the level panel.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

public final class ToggleAllSkillsAction extends BaseAction {

    public ToggleAllSkillsAction(EditorWindow context) {
        super(context);
    }

    /**
     * Only the exact all-on state counts: both fields read "2" after trimming and all four checks
     * are selected. Any partial state, such as width "2" with height "3", goes to the all-on
     * branch instead.
     */
    @Override
    public final void actionPerformed(ActionEvent ae) {
        // Return if edition not allowed:
        if (!isEditAllowed(ae))
            return;

        // Toggle the flags: this will cycle between all on #2 or all off.
        if (context.sidePanel.getSnapWidthField().getText().trim().equals("2")
                && context.sidePanel.getSnapHeightField().getText().trim().equals("2")
                && context.sidePanel.getSnapOnXCheck().isSelected()
                && context.sidePanel.getSnapOnYCheck().isSelected()
                && context.sidePanel.getSnapWidthLockCheck().isSelected()
                && context.sidePanel.getSnapHeightLockCheck().isSelected()) {
            // Set all off:
            context.sidePanel.getSnapWidthField().setText("0");
            context.sidePanel.getSnapOnXCheck().setSelected(false);
            context.sidePanel.getSnapWidthLockCheck().setSelected(false);

            context.sidePanel.getSnapHeightField().setText("0");
            context.sidePanel.getSnapOnYCheck().setSelected(false);
            context.sidePanel.getSnapHeightLockCheck().setSelected(false);

            // Turning everything off selects the clear-all checkbox, while the all-on branch
            // selects the set-all checkbox instead.
            context.getClearAllCheckbox().setSelected(true);

            // Focus is returned to the level panel so that the next key press goes to the level
            // view.
            context.getLayoutHelper().levelPanel.requestFocus();
        } else {
            // Set all #2:
            context.sidePanel.getSnapWidthField().setText("2");
            context.sidePanel.getSnapOnXCheck().setSelected(true);
            context.sidePanel.getSnapWidthLockCheck().setSelected(true);

            context.sidePanel.getSnapHeightField().setText("2");
            context.sidePanel.getSnapOnYCheck().setSelected(true);
            context.sidePanel.getSnapHeightLockCheck().setSelected(true);

            context.getSetAllCheckbox().setSelected(true);

            context.getLayoutHelper().levelPanel.requestFocus();
        }

    }

} // End of ...ToggleAllSkillsAction !

package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

public final class ToggleAllSkillsAction extends BaseAction {

    public ToggleAllSkillsAction(EditorWindow context) {
        super(context);
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // Return if edition not allowed:
        if (!isEditAllowed(ae))
            return;

        // Toggle the flags: this will cycle between all on #2 or all off.
        if (context.panelQuick.getQuickFieldA().getText().trim().equals("2")
                && context.panelQuick.getQuickFieldB().getText().trim().equals("2")
                && context.panelQuick.getQuickFlagA().isSelected()
                && context.panelQuick.getQuickFlagC().isSelected()
                && context.panelQuick.getQuickFlagB().isSelected()
                && context.panelQuick.getQuickFlagD().isSelected()) {
            // Set all off:
            context.panelQuick.getQuickFieldA().setText("0");
            context.panelQuick.getQuickFlagA().setSelected(false);
            context.panelQuick.getQuickFlagB().setSelected(false);

            context.panelQuick.getQuickFieldB().setText("0");
            context.panelQuick.getQuickFlagC().setSelected(false);
            context.panelQuick.getQuickFlagD().setSelected(false);

            context.getClearAllCheckbox().setSelected(true);

            // Focus goes back to the canvas so keyboard shortcuts keep working after the toggle.
            context.getCanvasHolder().canvas.requestFocus();
        } else {
            // Set all #2:
            context.panelQuick.getQuickFieldA().setText("2");
            context.panelQuick.getQuickFlagA().setSelected(true);
            context.panelQuick.getQuickFlagB().setSelected(true);

            context.panelQuick.getQuickFieldB().setText("2");
            context.panelQuick.getQuickFlagC().setSelected(true);
            context.panelQuick.getQuickFlagD().setSelected(true);

            context.getSetAllCheckbox().setSelected(true);

            context.getCanvasHolder().canvas.requestFocus();
        }

    }

} // End of ...ToggleAllSkillsAction !

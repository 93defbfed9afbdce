package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetAndOpenListener implements ActionListener {

    private EditorWindow owner;
    ResetAndOpenListener(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // The switched-view flag is raised before switching view (which clears it), and the RESET
        // mode set before the brush view mode is applied.
        owner.setViewSwitched(true);
        new dev.editor.actions.SwitchViewAction(owner).actionPerformed(null);
        owner.setViewModeIndex(dev.common.EditMode.RESET);
        new dev.editor.actions.SetViewModeAction(owner, dev.common.EditMode.BRUSH ).actionPerformed(null);
    }
}

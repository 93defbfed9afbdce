package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ZoomCycleAction;

/**
 * Menu hook that opens the zoom window through a fresh ZoomCycleAction, passing no event through.
 */
final class CycleZoomAction implements ActionListener {

    private EditorWindow owner;

    CycleZoomAction(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // null is passed instead of ae, so ZoomCycleAction must cope with a missing event.
        new ZoomCycleAction(owner, true, false, false, false).actionPerformed(null);
    }
}

package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.common.ZoomLevel;
import dev.editor.actions.ZoomCycleAction;

/**
 * Zoom menu hook that sets the level view back to no zoom.
 */
final class SetNoZoomAction implements ActionListener {

    private EditorWindow owner;

    SetNoZoomAction(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // Sets the zoom directly through the static setter; the other zoom hooks differ only in
        // the level passed.
        ZoomCycleAction.setZoom(owner, ZoomLevel.NO_ZOOM);
    }
}

package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.common.ZoomLevel;
import dev.editor.actions.ZoomCycleAction;

/**
 * Zoom menu hook that sets the level view's zoom to x8.
 */
final class SetZoomX8Action implements ActionListener {

    private EditorWindow owner;

    SetZoomX8Action(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // Sets the zoom directly through the static setter; only the level differs from the other
        // zoom hooks.
        ZoomCycleAction.setZoom(owner, ZoomLevel.ZOOM_X8);
    }
}

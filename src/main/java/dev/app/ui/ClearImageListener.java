/*
 * Removes the overlay image from the level panel's zoom view by setting it to null, then repaints
 * so the view stops showing the old overlay.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

final class ClearImageListener implements ActionListener {
    
    private EditorWindow owner;
    ClearImageListener(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        owner.getLayoutHelper().levelPanel.getZoomView().setOverlay( ( BufferedImage ) null );
        owner.getLayoutHelper().levelPanel.getZoomView().repaint();
    }
}

/*
 * On each click of the draw-last box, builds a ToggleDrawAfterEraserAction for the owning panel's
 * editor and calls applyDrawAfterEraser directly, so the click event is not passed on.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ToggleDrawAfterEraserAction;

/**
 * Draw-last box: applies its state to the selected objects.
 */
final class DrawLastListener implements ActionListener {
    private final EntityTilesetPanel owner;

    DrawLastListener(EntityTilesetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new ToggleDrawAfterEraserAction(owner.editor).applyDrawAfterEraser();
    }
}

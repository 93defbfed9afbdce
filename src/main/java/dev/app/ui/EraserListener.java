package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ToggleEraserAction;

/**
 * Eraser box: applies its state to the selected entities (command ERASER).
 */
final class EraserListener implements ActionListener {
    private final EntityTilesetPanel owner;

    EraserListener(EntityTilesetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // A new action is built on every click and only applyEraser runs; the event itself is not
        // passed on.
        new ToggleEraserAction(owner.editor).applyEraser();
    }
}

package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.InvertLeftRightAction;

/**
 * Invert left/right box: applies its state to the selected entities (command INVERT_LEFT_RIGHT).
 */
final class InvertLeftRightListener implements ActionListener {
    private final EntityTilesetPanel owner;

    InvertLeftRightListener(EntityTilesetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // A new action is built on every click and only applyInvertLeftRight runs; the event is
        // not passed on.
        new InvertLeftRightAction(owner.editor).applyInvertLeftRight();
    }
}

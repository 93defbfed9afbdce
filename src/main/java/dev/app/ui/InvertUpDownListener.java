package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.InvertUpDownAction;

/**
 * Invert up/down box: applies its state to the selected entities (command INVERT_UP_DOWN).
 */
final class InvertUpDownListener implements ActionListener {
    private final EntityTilesetPanel owner;

    InvertUpDownListener(EntityTilesetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // A new action is built on every click and only applyInvertUpDown runs; the event is not
        // passed on.
        new InvertUpDownAction(owner.editor).applyInvertUpDown();
    }
}

/*
 * Forwards each Lazy click to a new LazyGenerateAction for the owning panel's editor with the flag
 * false; ClearLazyAction uses the same class with true.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.LazyGenerateAction;

/**
 * Lazy button: runs the LAZY_GENERATION command.
 */
final class LazyAction implements ActionListener {
    private final LevelToolsPanel owner;

    LazyAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new LazyGenerateAction(owner.editor, false).actionPerformed(e);
    }
}

/*
 * Forwards each Clr+Lazy click to a new LazyGenerateAction for the owning panel's editor with its
 * flag set to true; LazyAction uses the same class with false.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.LazyGenerateAction;

/**
 * Clr+Lazy button: runs the CLEAR_AND_LAZY_GENERATION command.
 */
final class ClearLazyAction implements ActionListener {
    private final LevelToolsPanel owner;

    ClearLazyAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new LazyGenerateAction(owner.editor, true).actionPerformed(e);
    }
}

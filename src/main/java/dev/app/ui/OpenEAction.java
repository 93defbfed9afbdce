/*
 * Redraws the level through LevelPainter.drawLevel with flags (true, false, false), the same call
 * the vertical combo's listener makes; the event is not read.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.LevelPainter;

/**
 * Horizontal clone direction combo: redraws the level.
 */
final class OpenEAction implements ActionListener {
    private final LevelToolsPanel owner;

    OpenEAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        LevelPainter.drawLevel(owner.editor, true, false, false);
    }
}

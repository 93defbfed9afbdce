package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.LevelPainter;

/**
 * ShowSymHoriz. box: redraws the level with or without the horizontal symmetry preview.
 */
final class ShowSymHorizAction implements ActionListener {
    private final LevelToolsPanel owner;

    ShowSymHorizAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Only a redraw, with no state passed. The first flag is false here and true in the
        // clone-direction combos.
        LevelPainter.drawLevel(owner.editor, false, false, false);
    }
}

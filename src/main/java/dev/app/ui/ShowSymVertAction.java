package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.LevelPainter;

/**
 * ShowSymVertical box: redraws the level with or without the vertical symmetry preview.
 */
final class ShowSymVertAction implements ActionListener {
    private final LevelToolsPanel owner;

    ShowSymVertAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Only a redraw, with no state passed. The flags match those of the horizontal symmetry
        // box.
        LevelPainter.drawLevel(owner.editor, false, false, false);
    }
}

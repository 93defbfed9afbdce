/*
 * Doubles the integer in the owner's offset Y field in place, e.g. " 12 " becomes "24". Text that
 * is not a valid int is left unchanged, because the parse exception is swallowed.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * x2 button of offset Y: doubles the vertical offset.
 */
final class DoubleHeightAction implements ActionListener {
    private final LevelToolsPanel owner;

    DoubleHeightAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        try {
            owner.getOffsetYField().setText(String.valueOf(2 * Integer.parseInt(owner.getOffsetYField().getText().trim())));
        } catch (NumberFormatException ex) {
        }
    }
}

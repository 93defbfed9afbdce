/*
 * Doubles the integer in the owner's offset X field in place, e.g. " 7" becomes "14". Text that is
 * not a valid int is left unchanged, because the parse exception is swallowed.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * x2 button of offset X: doubles the horizontal offset.
 */
final class DoubleWidthAction implements ActionListener {
    private final LevelToolsPanel owner;

    DoubleWidthAction(LevelToolsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        try {
            owner.getOffsetXField().setText(String.valueOf(2 * Integer.parseInt(owner.getOffsetXField().getText().trim())));
        } catch (NumberFormatException ex) {
        }
    }
}

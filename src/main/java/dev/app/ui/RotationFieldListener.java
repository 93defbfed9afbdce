package dev.app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Rotation angle field: the Rot and Rot+Mov buttons are usable only while the field holds an
 * angle (a whole number).
 */
final class RotationFieldListener implements DocumentListener {
    private final EntityTilesetPanel owner;

    RotationFieldListener(EntityTilesetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void changedUpdate(DocumentEvent event) {
        this.applyIfReady();
    }

    @Override
    public final void removeUpdate(DocumentEvent event) {
        this.applyIfReady();
    }

    @Override
    public final void insertUpdate(DocumentEvent event) {
        this.applyIfReady();
    }

    /**
     * Runs on every document event, attribute changes included, so the buttons always follow the
     * current text.
     */
    private void applyIfReady() {
        // A disabled field disables both buttons whatever it holds. Surrounding spaces are ignored
        // and a leading minus is allowed: " -90" enables them, while "1.5" or an empty field does
        // not.
        boolean angle = this.owner.getRotationField().isEnabled()
                && this.owner.getRotationField().getText().trim().matches("-?[0-9]+");
        this.owner.getRotateButton().setEnabled(angle);
        this.owner.getRotateMoveButton().setEnabled(angle);
    }
}

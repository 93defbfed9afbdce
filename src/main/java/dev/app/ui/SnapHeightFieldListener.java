/*
 * All three document callbacks share one check, so typing, deleting or attribute changes in the
 * snap height field lead to the same guarded redraw.
 */
package dev.app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import dev.editor.actions.LevelPainter;

/**
 * Redraws the level whenever the snap-on-Y text changes, but only while snapping is enabled.
 */
final class SnapHeightFieldListener implements DocumentListener {
    private final EntityTilesetPanel owner;

    SnapHeightFieldListener(EntityTilesetPanel owner) {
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

    private void applyIfReady() {
        if (!this.owner.snapOnYCheck.isSelected()) {
            return;
        }
        // Empty text skips the redraw, while whitespace-only text still passes this test.
        if (0 >= this.owner.snapHeightField.getText().length()) {
            return;
        }
        LevelPainter.drawLevel(this.owner.editor, true, false, false);
        // Focus is handed back to the field after the redraw, so further typing lands there.
        this.owner.snapHeightField.requestFocus();
    }
}

/*
 * Keeps the owning EntityListPanel's apply button and X position field in step with its four
 * checkboxes whenever one of them changes state.
 */
package dev.app.ui;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class AnimationItemListener implements ItemListener {
//- Fields -------------------------------------------------------------------
    private EntityListPanel owner = null;
//- Constructors -------------------------------------------------------------
    AnimationItemListener(EntityListPanel aOwner) {
        owner = aOwner;
    }
//- Methods --------------------------------------------------------------------
    @Override
    public final void itemStateChanged(ItemEvent event) {
        // Recomputed from all four boxes on every event, so it does not matter which box fired;
        // with none selected the button is disabled.
        owner.applyButton.setEnabled(
                owner.posXCheck.isSelected() ||
                owner.posYCheck.isSelected() ||
                owner.widthCheck.isSelected() ||
                owner.heightCheck.isSelected()
        );

        // Only the X field gets this colour cue; this listener never recolours the Y, width or
        // height fields.
        if (owner.posXCheck.isSelected()) {
            owner.posXField.setBackground(Color.green);
        } else {
            owner.posXField.setBackground(Color.white);
        }
    }
}

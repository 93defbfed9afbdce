/*
 * Relays a click from the owning EntityListPanel to a new SelectEntityCopiesAction on the panel's
 * editor, constructed with the flag true.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.SelectEntityCopiesAction;

final class ReorderActionListener implements ActionListener {
//- Fields -------------------------------------------------------------------
    private EntityListPanel owner = null;
//- Constructors -------------------------------------------------------------
    ReorderActionListener(EntityListPanel aOwner) {
        owner = aOwner;
    }
//- Methods --------------------------------------------------------------------
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // A new action object is made per click and run immediately with null instead of the
        // incoming event.
        new SelectEntityCopiesAction(owner.editor, true).actionPerformed(null);
    }
}

/*
 * Relays a click from the owning EntityListPanel to the static ObjectActions.rebuildObjectTable,
 * passing the panel's editor; no action object is created.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ObjectActions;

final class ValidateActionListener implements ActionListener {
//- Fields -------------------------------------------------------------------
    private EntityListPanel owner = null;
//- Constructors -------------------------------------------------------------
    ValidateActionListener(EntityListPanel aOwner) {
        owner = aOwner;
    }
//- Methods --------------------------------------------------------------------
    @Override
    public final void actionPerformed(ActionEvent event) {
        // The event is not used; only the owner's editor field is read, so owner must be non-null
        // by the time a click arrives.
        ObjectActions.rebuildObjectTable(owner.editor);
    }
}

/*
 * Relays an action from the owning EntityListPanel to a new DeleteSelectionAction on the panel's
 * editor, constructed with three true flags.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.DeleteSelectionAction;

final class ModifyActionListener implements ActionListener {
//- Fields -------------------------------------------------------------------
    private EntityListPanel owner = null;
//- Constructors -------------------------------------------------------------
    ModifyActionListener(EntityListPanel aOwner) {
        owner = aOwner;
    }
//- Methods --------------------------------------------------------------------
    @Override
    public final void actionPerformed(ActionEvent event) {
        // Unlike the reindex and copy-selection listeners, this one passes the incoming event
        // through instead of null.
        new DeleteSelectionAction(owner.editor, true, true, true).actionPerformed(event);
    }
}

/*
 * Relays a button click from the owning EntityListPanel to a new ReindexAction on its editor,
 * built with the argument 2 where the add listener uses 1.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dev.editor.actions.ReindexAction;

final class RemoveActionListener implements ActionListener {
//- Fields -------------------------------------------------------------------
    private EntityListPanel owner = null;
//- Constructors -------------------------------------------------------------
    RemoveActionListener(EntityListPanel aOwner) {
        owner = aOwner;
    }
//- Methods --------------------------------------------------------------------
    @Override
    public final void actionPerformed(ActionEvent aEvent) {
        // The event is dropped and null is passed instead; a new action object is created on each
        // click.
        new ReindexAction(owner.editor, 2).actionPerformed(null);
    }
}

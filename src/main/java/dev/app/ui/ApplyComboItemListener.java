/*
 * Builds a fresh ApplyComboItemAction for the owner window on each action and runs it with a null
 * event instead of the received one.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyComboItemListener implements ActionListener {
    
    private EditorWindow owner;
    ApplyComboItemListener(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        new dev.editor.actions.ApplyComboItemAction(owner ).actionPerformed(null);
    }
}

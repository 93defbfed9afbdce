/*
 * Builds a RemoveOffscreenAction for the owner window on every action and runs it with a null
 * event.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveOffscreenListener implements ActionListener {
    
    private EditorWindow owner;
    RemoveOffscreenListener(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        new dev.editor.actions.RemoveOffscreenAction( owner ).actionPerformed(null);
    }
}

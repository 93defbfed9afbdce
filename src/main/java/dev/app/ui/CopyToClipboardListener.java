/*
 * Copies the model's full tileset image path onto the system clipboard as plain text whenever the
 * action fires.
 */
package dev.app.ui;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyToClipboardListener implements ActionListener {
    
    private EditorWindow owner;
    CopyToClipboardListener(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {

            final StringSelection selection = new StringSelection( owner.getEditorContext().getModel().getLevelTilesetFullPathToImages() );
            final Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            // StringSelection implements ClipboardOwner, so the same object is both the contents
            // and the owner; it is notified when another copy replaces it.
            clipboard.setContents(selection, selection);
    }
}

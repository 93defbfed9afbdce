/*
 * Opens a new About frame on each action, so every click creates a separate window; the editor
 * argument is not kept.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutListener implements ActionListener {

    AboutListener(EditorWindow editor) { }
    @Override public final void actionPerformed(ActionEvent ae) { new AboutDialog(); }
}

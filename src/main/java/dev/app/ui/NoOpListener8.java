/*
 * Takes the editor window but keeps no reference; firing it changes nothing.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpListener8 implements ActionListener {
    NoOpListener8(EditorWindow editor) { }
    @Override public final void actionPerformed(ActionEvent ae) { }
}

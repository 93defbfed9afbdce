/*
 * Redraws the level with flags true, false, true; it differs from ToggleListener1 only in the last
 * flag.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleListener2 implements ActionListener {
    
    private EditorWindow owner;
    ToggleListener2(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        dev.editor.actions.LevelPainter.drawLevel(owner, true, false, true );
    }
}

/*
 * Redraws the level through LevelPainter.drawLevel with flags true, false, false, identical to
 * ToggleListener1.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleListener3 implements ActionListener {
    
    private EditorWindow owner;
    ToggleListener3(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        dev.editor.actions.LevelPainter.drawLevel(owner, true, false, false );
    }
}

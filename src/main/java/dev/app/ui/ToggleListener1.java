/*
 * Redraws the level through LevelPainter.drawLevel with flags true, false, false, the same call
 * that ToggleListener3 and ToggleListener4 make.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleListener1 implements ActionListener {
    
    private EditorWindow owner;
    ToggleListener1(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        dev.editor.actions.LevelPainter.drawLevel(owner, true, false, false );
    }
}

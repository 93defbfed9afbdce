package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener implements ActionListener {
    
    private EditorWindow owner;
    NoOpActionListener(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        
        // Menu hook that runs a fresh NoOpAction on each click, passing no event through.
        new dev.editor.actions.NoOpAction(owner).actionPerformed( null );
    }
}

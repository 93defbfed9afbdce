package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A placeholder listener. Built for a tileset panel, both the event and the constructor argument
 * are ignored; built for the editor window, it runs a NoOpAction.
 */
final class NoOpActionListener implements ActionListener {

    private EditorWindow owner;
    NoOpActionListener(EditorWindow owner) { this.owner = owner; }

	NoOpActionListener(EntityTilesetPanel parent) {
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// No-Op...
        if (owner != null) {
            // Menu hook that runs a fresh NoOpAction on each click, passing no event through.
            new dev.editor.actions.NoOpAction(owner).actionPerformed( null );
        }
	}
}

package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu hook that opens a new level browser window on each click.
 */
final class OpenSettingsAction implements ActionListener {

    private EditorWindow owner;

    OpenSettingsAction(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // The frame is not kept here, so repeated clicks open further windows.
        new BrowserFrame(owner);
    }
}

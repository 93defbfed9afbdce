package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu hook that selects the vertical guides item and applies it, like EventForwardListener.
 */
final class OpenGuidesAltAction implements ActionListener {

    private EditorWindow owner;

    OpenGuidesAltAction(EditorWindow owner) { this.owner = owner; }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // Same shared select-and-apply step as the other guide hooks, here with the vertical
        // guides item.
        EditorWindow.selectItemAndApply(owner, owner.getVerticalGuidesItem(), ae);
    }
}

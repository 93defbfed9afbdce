/*
 * Handles the intro checkbox the same way the description listener handles its own. Ticking it
 * shows the intro editor, unticks and hides the description editor and scrolls the panel toward
 * its bottom. Unticking only hides the intro editor, and the editor window is repacked either way.
 */
package dev.app.ui;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IntroCheckListener implements ActionListener {
    private MessagePanel panel;

    IntroCheckListener(MessagePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        Rectangle r;
        if (panel.introCheckBox.isSelected()) {
            panel.introScroll.setVisible(true);
            panel.descriptionCheckBox.setSelected(false);
            panel.descriptionScroll.setVisible(false);
            r = panel.getVisibleRect();
            r.y = panel.getBounds().height - r.height + 100;
            panel.scrollRectToVisible(r);
        } else {
            panel.introScroll.setVisible(false);
        }
        panel.levelEditor.pack();
    }
}

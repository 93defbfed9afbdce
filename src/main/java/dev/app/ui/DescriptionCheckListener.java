/*
 * Shows or hides the description editor when its checkbox is clicked. Showing it also unticks and
 * hides the intro editor, so at most one of the two is open, then scrolls the panel down and
 * repacks the editor window to fit.
 */
package dev.app.ui;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DescriptionCheckListener implements ActionListener {
    private MessagePanel panel;

    DescriptionCheckListener(MessagePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        Rectangle r;
        if (panel.descriptionCheckBox.isSelected()) {
            panel.descriptionScroll.setVisible(true);
            panel.introCheckBox.setSelected(false);
            panel.introScroll.setVisible(false);
            r = panel.getVisibleRect();
            r.y = panel.getBounds().height - r.height + 100;
            panel.scrollRectToVisible(r);
        } else {
            panel.descriptionScroll.setVisible(false);
        }
        panel.levelEditor.pack();
    }
}

/*
 * Scrolls the level view so that the middle of the scrollable range is in the middle of the
 * visible area. The action handler runs this only after the edit check passes, and other code can
 * call it directly.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * Action to center the view on the middle of the scrollable area
 */
public final class CenterViewAction extends BaseAction {

    public CenterViewAction(EditorWindow context) {
        super(context);
    }

    public final void actionPerformed(ActionEvent e) {
        if (!isEditAllowed(e)) {
            return;
        }

        centerView();
    }

    public final void centerView() {
        // Example: a maximum of 3000 and a pane width of 800 give 1500 - 400 = 1100, so the
        // 800-pixel window covers 1100..1900, which is centred on 1500.
        int offsetX = entityTable.getScrollPane().getHorizontalScrollBar().getMaximum() / 2;
        int offsetY = entityTable.getScrollPane().getVerticalScrollBar().getMaximum() / 2;

        offsetX = offsetX - entityTable.getScrollPane().getWidth() / 2;
        offsetY = offsetY - entityTable.getScrollPane().getHeight() / 2;

        entityTable.getScrollPane().getHorizontalScrollBar().setValue(offsetX);
        entityTable.getScrollPane().getVerticalScrollBar().setValue(offsetY);
    }
}

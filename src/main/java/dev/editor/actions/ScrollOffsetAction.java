package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * scrolls the view to the model's centre minus the (X, Y) offsets
 */
public final class ScrollOffsetAction extends BaseAction {

    // scroll these X and Y offsets...
    private int offsetX = 0;
    private int offsetY = 0;

    public ScrollOffsetAction(EditorWindow context) {
        super(context);
    }

    /**
     * Sets both the horizontal and the vertical offset.
     */
    public ScrollOffsetAction( EditorWindow context, int offsetX, int offsetY ) {
        super(context);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public final void actionPerformed(ActionEvent e) {
        if (!isEditAllowed(e)) {
            return;
        }

        // Scrolls to the model centre minus the offsets, e.g. centre 500 and offset 120 gives 380.
        int horPos = entityModel.getStartPosX();
        int vertPos = entityModel.getStartPosY();

        entityTable.getScrollPane().getHorizontalScrollBar().setValue(horPos-offsetX);
        entityTable.getScrollPane().getVerticalScrollBar().setValue(vertPos-offsetY);

    }
}

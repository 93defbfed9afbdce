/*
 * Turns a click on the mini-map into a scroll of the main level view that centres the clicked
 * point. It returns true only when the level has entities, a map is being shown, and the click
 * falls inside the mini-map rectangle. In every other case it returns false and leaves the scroll
 * position as it was.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.DetailLevel;

import java.awt.event.MouseEvent;

/**
 * Action with click on mini-map...
 */
public final class MiniMapClickAction extends LevelPainter {

    public MiniMapClickAction(EditorWindow context) {
        super(context);
    }

    /**
     * The caller can use the result to tell whether the click was taken by the mini-map.
     */
    public final boolean handleMiniMapClick(MouseEvent e) {
        int minimapWidth = controller.getMapWidth();
        int minimapHeight = controller.getMapHeight();
        int miniMapStartPosX = controller.getMiniMapX();
        int miniMapStartPosY = controller.getMiniMapY();

        if (System.getProperty("debugmode").equals("true")) {
            System.out.println("DEBUG_hasTheMiniMapBeenClickedOn(): minimapWidth=" + minimapWidth + ", minimapHeight=" + minimapHeight
                + ", miniMapStartPosX=" + miniMapStartPosX + ", miniMapStartPosY=" + miniMapStartPosY
                + ", e.getX()=" + e.getX() + ", e.getY()=" + e.getY());
        }
        if ( (level.getEntitiesInLevel().size() > 0) && (controller.getMapMode() != DetailLevel.NO_MAP) && (controller.getMapMode() != DetailLevel.NO_MAP_NO_TEXT) ) {
            // Only clicks inside the mini-map bounds scroll the view.
            if (e.getX() >= miniMapStartPosX && e.getX() < miniMapStartPosX + minimapWidth
                    && e.getY() >= miniMapStartPosY && e.getY() < miniMapStartPosY + minimapHeight) {
                // Scales the click from mini-map pixels to level pixels. Example: mini-map at x=10
                // and 100 wide, level 2000 wide, click at x=60 gives 50 * 2000 / 100 = 1000.
                int targetOffsetX = (e.getX() - miniMapStartPosX)
                        * level.getLevelWidth()
                        / controller.getMapWidth();
                int targetOffsetY = (e.getY() - miniMapStartPosY)
                        * level.getLevelHeight()
                        / controller.getMapHeight();
                // Subtracts half the viewport so the clicked point ends up in the centre; with a
                // 400-wide viewport the 1000 above becomes 800.
                targetOffsetX -= canvas.getScrollPane().getViewport().getWidth() / 2;
                targetOffsetY -= canvas.getScrollPane().getViewport().getHeight() / 2;

                // Values at zero or below are set to 0, so clicks near the top-left edge scroll to
                // the start.
                if (targetOffsetX > 0) {
                    canvas.getScrollPane().getHorizontalScrollBar().setValue(targetOffsetX);
                } else {
                    canvas.getScrollPane().getHorizontalScrollBar().setValue(0);
                }
                if (targetOffsetY > 0) {
                    canvas.getScrollPane().getVerticalScrollBar().setValue(targetOffsetY);
                } else {
                    canvas.getScrollPane().getVerticalScrollBar().setValue(0);
                }
                return true;
            }
        }
        return false;
    }
}

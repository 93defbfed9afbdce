/*
 * Turns mouse drags on the level view into edits, checked in order: shift-dragging a range marker
 * in the SECOND or THIRD colour mode when nothing is selected, switching SELECT to MOVE or
 * extending a marquee, dragging or resizing entities in MOVE, and painting in the two brush modes.
 * Plain mouse moves only update hover state.
 */
package dev.levelview;

import dev.app.ui.EditorWindow;
import dev.c.mouse.MouseMoveHandler;
import dev.common.EditMode;
import dev.common.TripleModeConstants;
import dev.editor.actions.EntityDragger;
import dev.editor.actions.LevelPainter;
import dev.editor.actions.PaintBrush;
import dev.editor.actions.SelectEntityAction;
import dev.editor.model.EntityInLevel;
import dev.editor.model.Level;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.List;

final class LevelPanelMouseMotionListener implements MouseMotionListener
{	
	private LevelPanel panel;
	
    LevelPanelMouseMotionListener(LevelPanel levelPanel) 
    {
    	this.panel = levelPanel;
    }

    //MouseMotionListener
	@Override
	public final void mouseMoved(MouseEvent e) 
	{
		MouseMoveHandler.updateHover(panel.game, e);
	}

	//MouseMotionListener
	@Override
	public final void mouseDragged(MouseEvent e)
	{		
		EditorWindow game = panel.game;
		// The cursor is scaled by the zoom factor into level units for the range markers; the
		// resize code further down uses the raw event point instead.
		int scrollDivisorH = game.getZoomFactor(true);
		int scrollDivisorV = game.getZoomFactor(true);	        		
		
		int xpos = e.getX()/scrollDivisorH;
		int ypos = e.getY()/scrollDivisorV;		
		
		Level level = game.getEditorContext().getModel();
		if (level != null)
		{
			if (game.getColorMode() == TripleModeConstants.SECOND)
			{
				if ((e.getModifiers() & InputEvent.SHIFT_MASK) == InputEvent.SHIFT_MASK)
				{
					if (game.getSelectedCount() <= 0)
					{
						// move whichever horizontal range marker is closer to the cursor
						int levelWidth = level.getLevelWidth();
						// Ties go to the left marker: with clampedX 100, clampedWidth 300 and xpos
						// 200 both are 100 away, so clampedX moves to 200.
						if (Math.abs(game.getClampedX() - xpos) <= Math.abs(game.getClampedWidth() - xpos))
							game.setClampedX(xpos, levelWidth);
	
						else
							game.setClampedWidth(xpos, levelWidth);
						
						LevelPainter.drawLevel(game, false, false, false);
						// Returning skips selection, moving and painting for this event.
						return;
					}
				}
			}
			if (game.getColorMode() == TripleModeConstants.THIRD)
			{
				if ((e.getModifiers() & InputEvent.SHIFT_MASK) == InputEvent.SHIFT_MASK)
				{
					if (game.getSelectedCount() <= 0)
					{
						// move whichever vertical range marker is closer to the cursor
						int levelHeight = level.getLevelHeight();
						if (Math.abs(game.getClampedY() - ypos) <= Math.abs(game.getClampedHeight() - ypos))
							game.setClampedY(ypos, levelHeight);
											
						else 
							game.setClampedHeight(ypos, levelHeight);
						
						LevelPainter.drawLevel(game, false, false, false);
						return;
					}
				}
			} 
			if (game.getViewModeIndex() == EditMode.SELECT)
			{
				// Dragging a single selected entity without ctrl and with no marquee open switches
				// to MOVE, and the MOVE block below then handles this same event.
				if (game.getSelectedCount() == 1 && (e.getModifiers() & InputEvent.CTRL_MASK) == 0 && 
					game.getRectWidth() <= 0 && game.getRectHeight() <= 0)
					game.setViewModeIndex(EditMode.MOVE);
				else new SelectEntityAction(game).selectEntitiesWithMarquee(e); 
			}
			
			if (game.getViewModeIndex() == EditMode.MOVE)
			{
				// Without the right button the selection is dragged; with it, resizing runs only
				// when the south-east handle is active and the north, west, north-east and
				// south-west ones are not.
				if ((e.getModifiers() & InputEvent.BUTTON3_MASK) != InputEvent.BUTTON3_MASK)
					EntityDragger.drag(game, e);
				else if (game.getResizeNorth() <= 0 && game.getResizeWest() <= 0 && game.getResizeNorthEast() <= 0 && game.getResizeSouthWest() <= 0 && game.getResizeSouthEast() > 0)
				{
					if (game.getViewModeIndex() == EditMode.MOVE)
					{
						List<EntityInLevel> lel = game.getEditorContext().getModel().getEntitiesInLevel();
						int w = 0;
						int h = 0;
						// new size in steps of 4 pixels, measured from the selected entity to the cursor
						for (EntityInLevel le : lel)
						{													
							if (le.isSelected2())
							{
								Point pos = le.getPosition();
								Point cursor = e.getPoint();												
								// Rounds toward zero to a multiple of 4: an offset of 10 gives 8,
								// and -10 gives -8. With several selected entities the last one in
								// the list sets the size all of them get.
								w = ((cursor.x - pos.x)/4)<<2;
								h = ((cursor.y - pos.y)/4)<<2;
							}
						}
						for (EntityInLevel le : lel)
						{						
							if (le.isSelected2())
								le.setSize(new Dimension(w, h));									
						}	
						
						if (System.getProperty("debugmode").equals("true")) 
							System.out.println("DEBUG_resizeEntity(): drawAllEntities()");
						LevelPainter.drawLevel(game, false, false, false);	
					}
				}			
			} 
			else if (game.getViewModeIndex() == EditMode.BRUSH_PRIMARY || game.getViewModeIndex() == EditMode.BRUSH_SECONDARY) 
			{
				// Exceptions from painting are printed and dropped, so the drag handling goes on.
				try	{ PaintBrush.paint(game, e); }
				catch (Exception ex) {
					System.out.println("handle OOB: ActionBrushEntity.paintBrushEntity()");
					ex.printStackTrace();
				}
			}
		}
	}
}

package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.FiveStateConstants;

import java.awt.Point;
import java.awt.event.ActionEvent;

/**
 * Applies the Grid/Snap item just selected: the guides it names (vertical guides at the selected
 * entities' X, horizontal ones at their Y, or both; none for the other items), then redraws.
 */
public final class ItemSelectedAction extends BaseAction {

	/** Constructor */
	public ItemSelectedAction(EditorWindow editor) {

		super(editor);

	}


	@Override
	public final void actionPerformed(ActionEvent e) {

		if ( ! isEditAllowed(e)) return;

		// the guides are computed again from the current selection
		for (int i = 0; i < 60; i++) {
			// Exactly the first 60 points are reset.
			context.getEntityPoints()[i] = new Point(0, 0);
		}
		// Checked in this order, so the first selected item decides; with none selected the cursor
		// size is FIRST.
		if (context.getVerticalGuidesItem().isSelected()) {
			context.setCursorSize(FiveStateConstants.SECOND);
		} else if (context.getHorizontalGuidesItem().isSelected()) {
			context.setCursorSize(FiveStateConstants.THIRD);
		} else if (context.getBothGuidesItem().isSelected()) {
			context.setCursorSize(FiveStateConstants.FOURTH);
		} else {
			context.setCursorSize(FiveStateConstants.FIRST);
		}

		// repaint
		LevelPainter.drawLevel(context, false, false, false);

	}

}

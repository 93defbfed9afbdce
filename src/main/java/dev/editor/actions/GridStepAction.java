/*
 * Either resets one snap-grid axis to 1 or steps one axis through the sizes 1, 2, 4, 8, 16, 24,
 * 32, 48 and 64. When it steps, it keeps that axis's quick combo and side-panel spinner matched to
 * the new size. The constructor flags pick the branch: zoomIn wins over zoomOut, and both win over
 * stepping.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

public final class GridStepAction extends BaseAction {
	private final boolean gridX;
	private final boolean gridY;
	private final boolean zoomIn;
	private final boolean zoomOut;

	public GridStepAction(EditorWindow context, boolean gridX, boolean gridY, boolean zoomIn, boolean zoomOut) {
		super(context);
		this.gridX = gridX;
		this.gridY = gridY;
		this.zoomIn = zoomIn;
		this.zoomOut = zoomOut;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		// zoomIn resets only the X size and zoomOut only the Y size; neither updates the spinners
		// or combos.
		if (zoomIn) {
			context.setSnapGridX(1);
		} else if (zoomOut) {
			context.setSnapGridY(1);
		} else {
			if (gridX) context.sidePanel.getSnapOnXCheck().setSelected(false);
			if (gridY) context.sidePanel.getSnapOnYCheck().setSelected(false);
			int gridXValue = context.getSnapGridX();
			int gridYValue = context.getSnapGridY();
			// The Y size is stepped whenever gridX is false; if gridY is false as well, the result
			// is computed but never stored, and only the redraw runs.
			int theValue = gridX ? gridXValue : gridYValue;
			int newValue = 1;
			// newIndex is the new size's place in the nine-step sequence, for example 16 steps to
			// 24 at index 5 and 64 wraps to 1 at index 0. An unlisted size such as 10 falls to the
			// default and also restarts at 1.
			int newIndex = 0;
			// step to the next grid size, wrapping from 64 back to 1
			switch (theValue) {
				case 1:
					newValue = 2; newIndex = 1; break;
				case 2:
					newValue = 4; newIndex = 2; break;
				case 4:
					newValue = 8; newIndex = 3; break;
				case 8:
					newValue = 16; newIndex =  4; break;
				case 16:
					newValue = 24; newIndex = 5; break;
				case 24:
					newValue = 32; newIndex = 6; break;
				case 32:
					newValue = 48; newIndex = 7; break;
				case 48:
					newValue = 64; newIndex = 8; break;
				case 64:
					newValue = 1; newIndex = 0; break;
				default:
					newValue = 1; newIndex = 0; break;
			}

			if (gridX) {
				context.setSnapGridX(newValue);
				// The quick combos are updated only when a zoom controller exists, but the spinner
				// is always set.
				if (context.zoomController != null) {
					context.zoomController.getQuickXCombo().setSelectedIndex(newIndex);
				}
				context.sidePanel.getGridXSpinner().setValue(newValue);
			} else if (gridY) {
				context.setSnapGridY(newValue);
				if (context.zoomController != null) {
					context.zoomController.getQuickYCombo().setSelectedIndex(newIndex);
				}
				context.sidePanel.getGridYSpinner().setValue(newValue);
			}
		}
		LevelPainter.drawLevel(context, true, false, false);
	}

}

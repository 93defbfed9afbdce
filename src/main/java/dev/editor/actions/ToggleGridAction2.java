package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

/**
 * SNAP_GRID: switches the snap grid off when it is on, else on, by clicking the Grid/Snap menu's
 * 'None' or 'Snapgrid' item, whose listeners do the work.
 */
public final class ToggleGridAction2 extends BaseAction {

	public ToggleGridAction2(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		// Only the X snap check decides whether snap counts as on. doClick(0) fires the item's
		// listeners with no visible press.
		if (gridTargets.getSnapOnXCheck().isSelected()) {
			context.getGridNoneItem().doClick(0);
		} else {
			context.getGridSnapItem().doClick(0);
		}
	}
}

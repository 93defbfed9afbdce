/*
 * Switches the grid size between the two PairFlagConstants values, but only while snapping on X or
 * on Y is checked, then redraws.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.PairFlagConstants;

import java.awt.event.ActionEvent;

public final class ToggleSnapGridAction extends BaseAction {

	public ToggleSnapGridAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		if (gridTargets.getSnapOnXCheck().isSelected() || gridTargets.getSnapOnYCheck().isSelected()) {
			// Any size other than SECOND, not only FIRST, becomes SECOND.
			if (context.getGridSize() == PairFlagConstants.SECOND) {
				context.setGridSize(PairFlagConstants.FIRST);
			} else {
				context.setGridSize(PairFlagConstants.SECOND);
			}
		}
		// Prints a trace line when the debugmode system property is "true".
		if (System.getProperty("debugmode").equals("true")) System.out.println("DEBUG_ActionSwitchSnapGridUnit(): drawAllEntities()");
		LevelPainter.drawLevel(context, true, false, false);
	}
}

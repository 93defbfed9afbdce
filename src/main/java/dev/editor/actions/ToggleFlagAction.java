/*
 * Flips one boolean editor setting, chosen by the index given at construction, then redraws. Each
 * case reads the setting through its getter and writes back the negation, from 0 for snapping up
 * to 9 for info visibility.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

public final class ToggleFlagAction extends BaseAction {
	private final int flagIndex;

	public ToggleFlagAction(EditorWindow context, int flagIndex) {
		super(context);
		this.flagIndex = flagIndex;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		// An index outside 0 to 9 matches no case, so nothing is toggled, but the redraw still
		// happens.
		switch (flagIndex) {
			case 0: context.setSnapEnabled(!context.isSnapEnabled()); break;
			case 1: context.setGuidesEnabled(!context.isGuidesEnabled()); break;
			case 2: context.setRectangularSelectEnabled(!context.isRectangularSelectEnabled()); break;
			case 3: context.setSteelOnlyMode(!context.isSteelOnlyMode()); break;
			case 4: context.setTileVisible(!context.isTileVisible()); break;
			case 5: context.setOverlayVisible(!context.isOverlayVisible()); break;
			case 6: context.setLevelEdited(!context.isLevelEdited()); break;
			case 7: context.setPreviewPinned(!context.isPreviewPinned()); break;
			case 8: context.setPaletteVisible(!context.isPaletteVisible()); break;
			case 9: context.setInfoVisible(!context.isInfoVisible()); break;
		}
		LevelPainter.drawLevel(context, true, false, false);
	}

}

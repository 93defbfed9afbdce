/*
 * Shows or hides the tileset panel by flipping the entities-visible flag, keeps the
 * show-edition-tools item in step, re-lays out the window with pack and then passes focus through
 * the selection helper.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

public final class TogglePanelAction2 extends BaseAction {
	public TogglePanelAction2(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		context.setEntitiesVisible(!context.isEntitiesVisible());
		context.getTilesetPanel().setVisible(context.isEntitiesVisible());
		if (!context.isEntitiesVisible()) {
			context.getShowEditionToolsItem().setSelected(false);
		} else {
			// When the panel is shown, its preferred size is set to the current viewport size
			// before pack lays the window out.
			int panelWidth = context.getViewportWidth();
			int panelHeight = context.getViewportHeight();
			context.getTilesetPanel().setPreferredSize(new Dimension(panelWidth, panelHeight));
			context.getShowEditionToolsItem().setSelected(true);
		}
		context.pack();
		SelectionHelper.focusCanvasOrPanel(context, false);
	}
}

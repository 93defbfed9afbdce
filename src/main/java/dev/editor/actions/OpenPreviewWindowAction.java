package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.app.ui.ParentDialog;

import java.awt.event.ActionEvent;

/**
 * File -> 'Export tileset's config file': opens a new window listing the loaded tileset's objects,
 * from which the tileset's config file is saved.
 */
public final class OpenPreviewWindowAction extends BaseAction {

	public OpenPreviewWindowAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// There is no isEditAllowed check. Each call builds a new dialog and replaces the
		// reference kept in gridController.
		context.gridController = new ParentDialog(context);
		context.gridController.setVisible(true);
	}
}

/*
 * Flips the auto-steel flag and shows it on its menu item. It then reloads the entity view and
 * refreshes the entity lists for the type chosen in the side panel's combo box, and redraws the
 * level.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

public final class ApplyComboItemAction extends BaseAction {
	public ApplyComboItemAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		context.setAutoSteel(!context.isAutoSteel());
		context.getAutoSteelItem().setSelected(context.isAutoSteel());
		final JComboBox cb = context.sidePanel.getEntityTypeBox();
		final int selected = cb.getSelectedIndex();
		// With no selection the index is -1, so getItemAt returns null and null is passed on as
		// the name.
		final String name = (String) cb.getItemAt(selected);
		final TilesetEntityLoader t = new TilesetEntityLoader(context);
		context.entityView.reload();
		t.refreshEntityLists(name);
		LevelPainter.drawLevel(context, false, false, false);
	}
}

/*
 * Replaces the tile of each selected terrain by finding the tileset entry whose kind equals the
 * typed number and copying that entry's kind, frame, name, image, icon and size onto the terrain.
 * An empty field or a number with no matching terrain entry shows an error dialog and changes
 * nothing. After the copy, one undo step is recorded and the level is redrawn.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.ItemCategory;
import dev.editor.model.EntityInLevel;
import dev.editor.model.TileEntity;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * REPLACE_ENTITY_ID: gives every selected terrain the tile of the Terrain_ID field, keeping its
 * position, insert # and flags. Objects and steel are left as they are.
 */
public final class ReplaceTerrainAction extends BaseAction {

	public ReplaceTerrainAction(EditorWindow context) {
		super(context);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		String idText = inputTargets.getTerrainIdField().getText().trim();
		if (idText.length() <= 0) {
			JOptionPane.showMessageDialog(null, "Unable to perform operation:\r\n > missing data", "Error!", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Text that is not a whole number makes parseInt throw here, so the method ends before any
		// entity is touched.
		int id = Integer.parseInt(idText);
		TileEntity tile = null;
		// The loop never breaks, so if several terrain entries share the id, the last one in the
		// tileset list is used.
		for (Object o : entityModel.getEntitiesInTileset()) {
			TileEntity t = (TileEntity) o;
			if (t.getTerrain() == ItemCategory.Terrain && t.getKind() == id) {
				tile = t;
			}
		}
		if (tile == null) {
			JOptionPane.showMessageDialog(null, "Unable to perform operation:\r\n > bad terrain ID", "Error!", JOptionPane.ERROR_MESSAGE);
			return;
		}
		for (EntityInLevel entity : selectedEntities) {
			if (entity.isSelected2() && entity.getTerrain() == ItemCategory.Terrain) {
				entity.setKind(tile.getKind());
				entity.setFrame(tile.getFrame());
				entity.setName(tile.getName());
				entity.setImage(tile.getImage2());
				entity.setIcon(tile.getIcon());
				// Both the size and the display size take the tile's size, so a bigger or smaller
				// tile changes the entity's footprint while its position stays put.
				entity.setSize(tile.getSize());
				entity.setDisplaySize(tile.getSize());
			}
		}
		recordEdit("REPLACEENTITYID", true);
		LevelPainter.drawLevel(context, false, true, false);
	}
}

package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.ItemCategory;
import dev.editor.model.Favorite;
import dev.editor.model.TileEntity;

import java.awt.event.ActionEvent;
import java.io.File;

/**
 * REMOVE_FAVORITE / REMOVE_GROUP (and shift-click in the tileset list): deletes the favorite
 * (entity type 3) or group (entity type 4) selected in the tileset list, both its files in the
 * tileset folder and its list entry.
 */
public final class DeleteGroupAction extends BaseAction {

	private final int entityType;

	public DeleteGroupAction(EditorWindow context, int entityType) {
		super(context);
		this.entityType = entityType;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		deleteSelected();
	}

	/**
	 * Any other entity type, a list that shows another type, or an empty list selection, deletes
	 * nothing.
	 */
	public final void deleteSelected() {
		// The list gives -1 when nothing is selected.
		int selectedIndex = panelTargets.getEntityList().getSelectedIndex();
		// The type box must show this type, so the list index refers to an entry of this type.
		if (selectedIndex < 0 || gridTargets.getEntityTypeBox().getSelectedIndex() != entityType) return;
		if (entityType == 3) {
			// The entry leaves the list before its files are deleted. File.delete reports failure
			// only by returning false, which is ignored here.
			Favorite favorite = (Favorite) entityModel.getFavorites().remove(selectedIndex);
			new File(SelectionHelper.buildPathWithName(entityModel, "fav_", favorite.getFileLabel(), ".ser")).delete();
			new File(SelectionHelper.buildPathWithName(entityModel, "fav_", favorite.getFileLabel(), context.getImageExtension())).delete();
			// The count drops by one for each deleted favorite.
			entityModel.setNbFavoritesInTileset(entityModel.getNbFavoritesInTileset() - 1);
			// The lists are rebuilt after the removal, so the list indexes match the remaining
			// entries.
			new TilesetEntityLoader(context).refreshEntityLists(ItemCategory.Favorite.toString());
		} else if (entityType == 4) {
			// The group's image is named after its frame, not after its list index.
			TileEntity group = SelectionHelper.findBlockByIndex(context, selectedIndex, ItemCategory.Group);
			new File(SelectionHelper.buildPathWithIndex(entityModel, "og_", group.getFrame(), context.getImageExtension())).delete();
			entityModel.getEntitiesInTileset().remove(group);
			entityModel.setNbGroupsInTileset(entityModel.getNbGroupsInTileset() - 1);
			new TilesetEntityLoader(context).refreshEntityLists(ItemCategory.Group.toString());
		}
	}
}

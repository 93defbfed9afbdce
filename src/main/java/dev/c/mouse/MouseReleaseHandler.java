package dev.c.mouse;

import dev.common.EditMode;
import dev.common.ItemCategory;
import dev.editor.actions.AddEntityAction;
import dev.editor.actions.DispatchAction;
import dev.editor.actions.LevelPainter;
import dev.editor.actions.ResetEditorAction;
import dev.editor.actions.SelectionHelper;
import dev.editor.model.EntityInLevel;
import dev.editor.model.Favorite;
import dev.editor.model.TileEntity;
import dev.app.ui.EditorWindow;
import dev.app.ui.InfoFrame;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

/**
 * Finishes a mouse gesture: ends temporary mode, places any pending items and redraws.
 */
public final class MouseReleaseHandler {
	private final EditorWindow editor;
	public MouseReleaseHandler(EditorWindow editor) {
		this.editor = editor;
	}

	/**
	 * Handles mouse release on the editor.
	 */
	final public void release() {
		if (editor.getViewModeIndex() == EditMode.TEMPORARY) {
			editor.setViewModeIndex(EditMode.DEFAULT);
		}
		editor.setEntityVisibilityGrid((Boolean[][]) null);

		if (editor.isViewSwitched()) {
			InfoFrame t;
			// The notice is painted straight onto the level panel's graphics and disposed once
			// placement ends.
			t = new InfoFrame("Please wait while performing operation...", 250, 80);
			t.paint(editor.getLayoutHelper().levelPanel.getGraphics());

			//place the selected item at every stored point
			int si;

			// With nothing selected in the object list the stored points are kept, but the pending
			// flag is still cleared below.
			if ((si = editor.entityView.getEntityList().getSelectedIndex()) >= 0) {
				TileEntity b = null;
				String s;
				s = editor.sidePanel.getEntityTypeBox().getSelectedItem().toString();

				// A copy is walked: each added piece redraws the level, and the redraw rebuilds the
				// stored points.
				for (final Point d : new ArrayList<Point>(editor.getPlatformPoints())) {
					// A favorite places every entity it holds, offset from each stored point by
					// that entity's own position.
					if (s.equals(ItemCategory.Favorite.toString())) {
						final Favorite f = (Favorite) editor.getEditorContext().getModel().getFavorites().get(si);
						final ArrayList<EntityInLevel> l = f.getEntities();

						for (final EntityInLevel el : l) {
							new AddEntityAction(editor).addEntityFromLevel(el, 
									new Point(d.x + el.getPosition().x, d.y + el.getPosition().y), false, true, false);
						}
					} else {
						// The category is taken per entry from the entry category table rather
						// than the combo box.
						b = SelectionHelper.findBlockByIndex(editor, si, ItemCategory.valueOf(editor.getEntityTypeNames()[si]));
						new AddEntityAction(editor).addEntityFromTileset(b, d, true, true);
					}
				}
				editor.getPlatformPoints().clear();
			}

			editor.setViewSwitched(false);
			t.dispose();
		}

		// The marquee and drag points are reset before the release event is dispatched, then the
		// level is fully redrawn.
		ResetEditorAction.resetCounters(editor);
		new DispatchAction(editor, 0, 
				"MOUSERELEASED", null, false).actionPerformed(null);
		LevelPainter.drawLevel(editor, true, true, true);
	}
}

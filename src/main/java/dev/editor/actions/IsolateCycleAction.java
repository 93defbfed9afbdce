/*
 * Steps the editor's selection filter through a fixed ring of filter values in response to a UI
 * action: one step forward, one step backward, or to and from a saved origin filter kept in the
 * context's excluded layer. A single actionPerformed reads the mode string given at construction,
 * checks isEditAllowed, and then rewrites the context's selection filter and the isolate button's
 * label. The forward and backward chains mirror each other. Both skip GROUPS, and the span from
 * ONLY_ON_TERRAIN_1_WAY_ENABLED to INVERT_LEFTRIGHT, unless the entity model is in advanced mode.
 * The origin mode stores a filter in the excluded layer, and the next forward or backward step
 * clears it again; every allowed press ends with a level redraw.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.SelectionFilter;

import java.awt.event.ActionEvent;

/**
 * Holds no state beyond the mode, so forward, backward and origin each need their own instance,
 * while the selection filter and origin they work on live in the shared context.
 */
public final class IsolateCycleAction extends BaseAction {

	/**
	 * Compared case-insensitively against "forward", "backward" and "origin"; any other non-null
	 * value leaves both filters untouched and only redraws, and a null value throws a
	 * NullPointerException at the first comparison.
	 */
	private String mode;

	/**
	 * The mode is stored as given, without validation, and the window is handed to the base
	 * action.
	 */
	public IsolateCycleAction(EditorWindow window, String mode) {
		super(window);
		this.mode = mode;
	}

	/**
	 * Applies one step of the chosen mode to the context's selection filter and excluded layer,
	 * then repaints; because both values live in the shared context, each press starts from the
	 * result of the previous one, whichever instance made it.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {

		// A refused edit returns before any state changes and before the redraw, so the label,
		// both filters and the canvas stay as they were.
		if (!isEditAllowed(e)) {
			return;
		}

		if (mode.equalsIgnoreCase("forward")) {
			// isolate cycle forward
			SelectionFilter current = context.getExcludedLayer();
			// action is only an alias of this, so action.context below is the same object as
			// context.
			IsolateCycleAction action = this;

			{
				// The label is reset to Isolate ON before every forward step; only arriving at
				// ISOLATED through the chain switches it to Isolate OFF, so a jump to a saved
				// ISOLATED origin leaves it reading Isolate ON.
				context.tilesetController.isolateButton.setText("Isolate ON");

				// A saved origin takes priority over the ring: if one is set and differs from the
				// current filter, the filter jumps straight to it. For example, with origin STEEL
				// saved while the filter is ALL, this press sets STEEL rather than TERRAINS. When
				// the origin equals the current filter, the chain below advances from it as usual.
				if (current != SelectionFilter.NULL && current != action.context.getSelectionFilter()) {
					action.context.setSelectionFilter(current);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ALL) {
					// Each branch maps the current filter to its successor; because the
					// comparisons are chained with else-if, the write inside the matching branch
					// cannot trigger a later branch within the same press.
					action.context.setSelectionFilter(SelectionFilter.TERRAINS);
				} else if (action.context.getSelectionFilter() == SelectionFilter.TERRAINS) {
					action.context.setSelectionFilter(SelectionFilter.OBJECTS);
				} else if (action.context.getSelectionFilter() == SelectionFilter.OBJECTS) {
					action.context.setSelectionFilter(SelectionFilter.STEEL);
				} else if (action.context.getSelectionFilter() == SelectionFilter.STEEL) {
					action.context.setSelectionFilter(SelectionFilter.AUTO_STEEL);
				} else if (action.context.getSelectionFilter() == SelectionFilter.AUTO_STEEL) {
					action.context.setSelectionFilter(SelectionFilter.ALL_BUT_AUTO_STEEL);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ALL_BUT_AUTO_STEEL) {
					action.context.setSelectionFilter(SelectionFilter.ALL_BUT_STEEL);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ALL_BUT_STEEL) {
					action.context.setSelectionFilter(SelectionFilter.HELPERS);
				} else if (action.context.getSelectionFilter() == SelectionFilter.HELPERS) {
					action.context.setSelectionFilter(SelectionFilter.ALL_BUT_HELPERS);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ALL_BUT_HELPERS) {
					action.context.setSelectionFilter(SelectionFilter.ALL_BUT_STEEL_AND_HELPERS);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ALL_BUT_STEEL_AND_HELPERS) {
					// In advanced mode the filter is first set to SELECTED and then replaced with
					// GROUPS, so setSelectionFilter runs twice in that case; otherwise GROUPS is
					// skipped and SELECTED follows directly.
					action.context.setSelectionFilter(SelectionFilter.SELECTED);
					// groups are only part of the extended cycle
					if (action.entityModel.isAdvancedMode()) {
						action.context.setSelectionFilter(SelectionFilter.GROUPS);
					}
				} else if (action.context.getSelectionFilter() == SelectionFilter.GROUPS) {
					action.context.setSelectionFilter(SelectionFilter.SELECTED);
				} else if (action.context.getSelectionFilter() == SelectionFilter.SELECTED) {
					action.context.setSelectionFilter(SelectionFilter.NOT_SELECTED);
				} else if (action.context.getSelectionFilter() == SelectionFilter.NOT_SELECTED) {
					// ISOLATED is the only filter whose arrival switches the label to Isolate OFF;
					// the next step sets it back to Isolate ON.
					action.context.setSelectionFilter(SelectionFilter.ISOLATED);
					action.context.tilesetController.isolateButton.setText("Isolate OFF");
				} else if (action.context.getSelectionFilter() == SelectionFilter.ISOLATED) {
					action.context.setSelectionFilter(SelectionFilter.NOT_ISOLATED);
				} else if (action.context.getSelectionFilter() == SelectionFilter.NOT_ISOLATED) {
					action.context.setSelectionFilter(SelectionFilter.FROZEN);
				} else if (action.context.getSelectionFilter() == SelectionFilter.FROZEN) {
					action.context.setSelectionFilter(SelectionFilter.FROZEN_HIDDEN);
				} else if (action.context.getSelectionFilter() == SelectionFilter.FROZEN_HIDDEN) {
					action.context.setSelectionFilter(SelectionFilter.ERASER);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ERASER) {
					action.context.setSelectionFilter(SelectionFilter.ERASER_HIDDEN);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ERASER_HIDDEN) {
					action.context.setSelectionFilter(SelectionFilter.NO_OVERWRITE);
				} else if (action.context.getSelectionFilter() == SelectionFilter.NO_OVERWRITE) {
					action.context.setSelectionFilter(SelectionFilter.NO_OVERWRITE_HIDDEN);
				} else if (action.context.getSelectionFilter() == SelectionFilter.NO_OVERWRITE_HIDDEN) {
					action.context.setSelectionFilter(SelectionFilter.ONLY_ON_TERRAIN);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ONLY_ON_TERRAIN) {
					action.context.setSelectionFilter(SelectionFilter.ONLY_ON_TERRAIN_HIDDEN);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ONLY_ON_TERRAIN_HIDDEN) {
					// Outside advanced mode this jumps over thirteen filters, from the 1-way pair
					// through INVERT_LEFTRIGHT, straight to INVERT_UPDOWN_HIDDEN; in advanced mode
					// the default is overwritten, as with GROUPS above.
					action.context.setSelectionFilter(SelectionFilter.INVERT_UPDOWN_HIDDEN);
					// the 1-way to invert-left/right filters are only part of the extended cycle
					if (action.entityModel.isAdvancedMode()) {
						action.context.setSelectionFilter(SelectionFilter.ONLY_ON_TERRAIN_1_WAY_ENABLED);
					}
				} else if (action.context.getSelectionFilter() == SelectionFilter.ONLY_ON_TERRAIN_1_WAY_ENABLED) {
					action.context.setSelectionFilter(SelectionFilter.ONLY_ON_TERRAIN_1_WAY_ENABLED_HIDDEN);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ONLY_ON_TERRAIN_1_WAY_ENABLED_HIDDEN) {
					action.context.setSelectionFilter(SelectionFilter.STEEL_ENABLED);
				} else if (action.context.getSelectionFilter() == SelectionFilter.STEEL_ENABLED) {
					action.context.setSelectionFilter(SelectionFilter.STEEL_ENABLED_HIDDEN);
				} else if (action.context.getSelectionFilter() == SelectionFilter.STEEL_ENABLED_HIDDEN) {
					action.context.setSelectionFilter(SelectionFilter.BACKGROUND_LAYER);
				} else if (action.context.getSelectionFilter() == SelectionFilter.BACKGROUND_LAYER) {
					action.context.setSelectionFilter(SelectionFilter.MIDDLE_LAYER);
				} else if (action.context.getSelectionFilter() == SelectionFilter.MIDDLE_LAYER) {
					action.context.setSelectionFilter(SelectionFilter.FOREGROUND_LAYER);

				} else if (action.context.getSelectionFilter() == SelectionFilter.FOREGROUND_LAYER) {
					// From here on each pair visits the hidden variant before the plain one, the
					// reverse of the FROZEN through STEEL_ENABLED pairs earlier in the ring.
					action.context.setSelectionFilter(SelectionFilter.ROTATE_HIDDEN);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ROTATE_HIDDEN) {
					action.context.setSelectionFilter(SelectionFilter.ROTATE);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ROTATE) {
					action.context.setSelectionFilter(SelectionFilter.SHRUNK_HIDDEN);

				} else if (action.context.getSelectionFilter() == SelectionFilter.SHRUNK_HIDDEN) {
					action.context.setSelectionFilter(SelectionFilter.SHRUNK);
				} else if (action.context.getSelectionFilter() == SelectionFilter.SHRUNK) {
					action.context.setSelectionFilter(SelectionFilter.INVERT_LEFTRIGHT_HIDDEN);

				} else if (action.context.getSelectionFilter() == SelectionFilter.INVERT_LEFTRIGHT_HIDDEN) {
					action.context.setSelectionFilter(SelectionFilter.INVERT_LEFTRIGHT);
				} else if (action.context.getSelectionFilter() == SelectionFilter.INVERT_LEFTRIGHT) {
					action.context.setSelectionFilter(SelectionFilter.INVERT_UPDOWN_HIDDEN);
				} else if (action.context.getSelectionFilter() == SelectionFilter.INVERT_UPDOWN_HIDDEN) {
					action.context.setSelectionFilter(SelectionFilter.INVERT_UPDOWN);
				} else if (action.context.getSelectionFilter() == SelectionFilter.INVERT_UPDOWN) {
					action.context.setSelectionFilter(SelectionFilter.BOUNDING_BOXES);
				} else if (action.context.getSelectionFilter() == SelectionFilter.BOUNDING_BOXES) {
					action.context.setSelectionFilter(SelectionFilter.NOT_ALIGNED_ON_EVEN_X);
				} else if (action.context.getSelectionFilter() == SelectionFilter.NOT_ALIGNED_ON_EVEN_X) {
					action.context.setSelectionFilter(SelectionFilter.NOT_ALIGNED_ON_EVEN_Y);
				} else if (action.context.getSelectionFilter() == SelectionFilter.NOT_ALIGNED_ON_EVEN_Y) {
					action.context.setSelectionFilter(SelectionFilter.NOT_ALIGNED_ON_EVEN_X_AND_EVEN_Y);
				} else if (action.context.getSelectionFilter() == SelectionFilter.NOT_ALIGNED_ON_EVEN_X_AND_EVEN_Y) {
					// The last filter wraps back to ALL, closing the ring. A filter named in no
					// branch, such as NULL, matches nothing, so the selection filter stays as it
					// is while the label and the origin are still reset.
					action.context.setSelectionFilter(SelectionFilter.ALL);
				}
			}

			// The origin is cleared after every forward step, whether it was jumped to, advanced
			// from or ignored, so a saved origin is used by at most one forward or backward press.
			context.setExcludedLayer(SelectionFilter.NULL);
		} else if (mode.equalsIgnoreCase("backward")) {
			// isolate cycle backward
			SelectionFilter current = context.getExcludedLayer();
			IsolateCycleAction action = this;

			{
				context.tilesetController.isolateButton.setText("Isolate ON");

				// Same origin rule as the forward direction: a saved origin that differs from the
				// current filter wins over stepping back. With origin FROZEN and filter ALL, this
				// press sets FROZEN, not NOT_ALIGNED_ON_EVEN_X_AND_EVEN_Y.
				if (current != SelectionFilter.NULL && current != action.context.getSelectionFilter()) {
					action.context.setSelectionFilter(current);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ALL) {
					// Walks the forward ring in reverse: ALL wraps to the last forward filter, and
					// each branch returns the forward predecessor of its filter.
					action.context.setSelectionFilter(SelectionFilter.NOT_ALIGNED_ON_EVEN_X_AND_EVEN_Y);
				} else if (action.context.getSelectionFilter() == SelectionFilter.TERRAINS) {
					action.context.setSelectionFilter(SelectionFilter.ALL);
				} else if (action.context.getSelectionFilter() == SelectionFilter.OBJECTS) {
					action.context.setSelectionFilter(SelectionFilter.TERRAINS);
				} else if (action.context.getSelectionFilter() == SelectionFilter.STEEL) {
					action.context.setSelectionFilter(SelectionFilter.OBJECTS);
				} else if (action.context.getSelectionFilter() == SelectionFilter.AUTO_STEEL) {
					action.context.setSelectionFilter(SelectionFilter.STEEL);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ALL_BUT_AUTO_STEEL) {
					action.context.setSelectionFilter(SelectionFilter.AUTO_STEEL);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ALL_BUT_STEEL) {
					action.context.setSelectionFilter(SelectionFilter.ALL_BUT_AUTO_STEEL);
				} else if (action.context.getSelectionFilter() == SelectionFilter.HELPERS) {
					action.context.setSelectionFilter(SelectionFilter.ALL_BUT_STEEL);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ALL_BUT_HELPERS) {
					action.context.setSelectionFilter(SelectionFilter.HELPERS);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ALL_BUT_STEEL_AND_HELPERS) {
					action.context.setSelectionFilter(SelectionFilter.ALL_BUT_HELPERS);
				} else if (action.context.getSelectionFilter() == SelectionFilter.GROUPS) {
					action.context.setSelectionFilter(SelectionFilter.ALL_BUT_STEEL_AND_HELPERS);
				} else if (action.context.getSelectionFilter() == SelectionFilter.SELECTED) {
					// Mirror of the forward GROUPS skip: outside advanced mode SELECTED steps back
					// to ALL_BUT_STEEL_AND_HELPERS, and inside it to GROUPS, whose own branch then
					// leads to ALL_BUT_STEEL_AND_HELPERS.
					action.context.setSelectionFilter(SelectionFilter.ALL_BUT_STEEL_AND_HELPERS);
					// groups are only part of the extended cycle
					if (action.entityModel.isAdvancedMode()) {
						action.context.setSelectionFilter(SelectionFilter.GROUPS);
					}
				} else if (action.context.getSelectionFilter() == SelectionFilter.NOT_SELECTED) {
					action.context.setSelectionFilter(SelectionFilter.SELECTED);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ISOLATED) {
					action.context.setSelectionFilter(SelectionFilter.NOT_SELECTED);
				} else if (action.context.getSelectionFilter() == SelectionFilter.NOT_ISOLATED) {
					// Stepping back onto ISOLATED also switches the label to Isolate OFF, matching
					// the forward arrival.
					action.context.setSelectionFilter(SelectionFilter.ISOLATED);
					action.context.tilesetController.isolateButton.setText("Isolate OFF");
				} else if (action.context.getSelectionFilter() == SelectionFilter.FROZEN) {
					action.context.setSelectionFilter(SelectionFilter.NOT_ISOLATED);
				} else if (action.context.getSelectionFilter() == SelectionFilter.FROZEN_HIDDEN) {
					action.context.setSelectionFilter(SelectionFilter.FROZEN);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ERASER) {
					action.context.setSelectionFilter(SelectionFilter.FROZEN_HIDDEN);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ERASER_HIDDEN) {
					action.context.setSelectionFilter(SelectionFilter.ERASER);
				} else if (action.context.getSelectionFilter() == SelectionFilter.NO_OVERWRITE) {
					action.context.setSelectionFilter(SelectionFilter.ERASER_HIDDEN);
				} else if (action.context.getSelectionFilter() == SelectionFilter.NO_OVERWRITE_HIDDEN) {
					action.context.setSelectionFilter(SelectionFilter.NO_OVERWRITE);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ONLY_ON_TERRAIN) {
					action.context.setSelectionFilter(SelectionFilter.NO_OVERWRITE_HIDDEN);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ONLY_ON_TERRAIN_HIDDEN) {
					action.context.setSelectionFilter(SelectionFilter.ONLY_ON_TERRAIN);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ONLY_ON_TERRAIN_1_WAY_ENABLED) {
					action.context.setSelectionFilter(SelectionFilter.ONLY_ON_TERRAIN_HIDDEN);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ONLY_ON_TERRAIN_1_WAY_ENABLED_HIDDEN) {
					action.context.setSelectionFilter(SelectionFilter.ONLY_ON_TERRAIN_1_WAY_ENABLED);
				} else if (action.context.getSelectionFilter() == SelectionFilter.STEEL_ENABLED) {
					action.context.setSelectionFilter(SelectionFilter.ONLY_ON_TERRAIN_1_WAY_ENABLED_HIDDEN);
				} else if (action.context.getSelectionFilter() == SelectionFilter.STEEL_ENABLED_HIDDEN) {
					action.context.setSelectionFilter(SelectionFilter.STEEL_ENABLED);
				} else if (action.context.getSelectionFilter() == SelectionFilter.BACKGROUND_LAYER) {
					action.context.setSelectionFilter(SelectionFilter.STEEL_ENABLED_HIDDEN);
				} else if (action.context.getSelectionFilter() == SelectionFilter.MIDDLE_LAYER) {
					action.context.setSelectionFilter(SelectionFilter.BACKGROUND_LAYER);
				} else if (action.context.getSelectionFilter() == SelectionFilter.FOREGROUND_LAYER) {
					action.context.setSelectionFilter(SelectionFilter.MIDDLE_LAYER);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ROTATE_HIDDEN) {
					action.context.setSelectionFilter(SelectionFilter.FOREGROUND_LAYER);
				} else if (action.context.getSelectionFilter() == SelectionFilter.ROTATE) {
					action.context.setSelectionFilter(SelectionFilter.ROTATE_HIDDEN);
				} else if (action.context.getSelectionFilter() == SelectionFilter.SHRUNK_HIDDEN) {
					action.context.setSelectionFilter(SelectionFilter.ROTATE);
				} else if (action.context.getSelectionFilter() == SelectionFilter.SHRUNK) {
					action.context.setSelectionFilter(SelectionFilter.SHRUNK_HIDDEN);
				} else if (action.context.getSelectionFilter() == SelectionFilter.INVERT_LEFTRIGHT_HIDDEN) {
					action.context.setSelectionFilter(SelectionFilter.SHRUNK);
				} else if (action.context.getSelectionFilter() == SelectionFilter.INVERT_LEFTRIGHT) {
					action.context.setSelectionFilter(SelectionFilter.INVERT_LEFTRIGHT_HIDDEN);
				} else if (action.context.getSelectionFilter() == SelectionFilter.INVERT_UPDOWN_HIDDEN) {
					// Reverse of the forward skip: outside advanced mode INVERT_UPDOWN_HIDDEN
					// steps back over the thirteen-filter extended span to ONLY_ON_TERRAIN_HIDDEN.
					action.context.setSelectionFilter(SelectionFilter.ONLY_ON_TERRAIN_HIDDEN);
					// the 1-way to invert-left/right filters are only part of the extended cycle
					if (action.entityModel.isAdvancedMode()) {
						action.context.setSelectionFilter(SelectionFilter.INVERT_LEFTRIGHT);
					}
				} else if (action.context.getSelectionFilter() == SelectionFilter.INVERT_UPDOWN) {
					action.context.setSelectionFilter(SelectionFilter.INVERT_UPDOWN_HIDDEN);
				} else if (action.context.getSelectionFilter() == SelectionFilter.BOUNDING_BOXES) {
					action.context.setSelectionFilter(SelectionFilter.INVERT_UPDOWN);
				} else if (action.context.getSelectionFilter() == SelectionFilter.NOT_ALIGNED_ON_EVEN_X) {
					action.context.setSelectionFilter(SelectionFilter.BOUNDING_BOXES);
				} else if (action.context.getSelectionFilter() == SelectionFilter.NOT_ALIGNED_ON_EVEN_Y) {
					action.context.setSelectionFilter(SelectionFilter.NOT_ALIGNED_ON_EVEN_X);
				} else if (action.context.getSelectionFilter() == SelectionFilter.NOT_ALIGNED_ON_EVEN_X_AND_EVEN_Y) {
					action.context.setSelectionFilter(SelectionFilter.NOT_ALIGNED_ON_EVEN_Y);
				}
			}

			// As in the forward direction, the origin is cleared after every backward step,
			// including one where no branch matched.
			context.setExcludedLayer(SelectionFilter.NULL);
		}

		else if (mode.equalsIgnoreCase("origin")) {
			// set the isolate origin mark
			// or go back to it if it was already active
			IsolateCycleAction action = this;
			{

				// Origin mode toggles between the current filter and ALL: from any filter other
				// than ALL it saves that filter as the origin and shows everything, and from ALL
				// it returns to the saved origin. Unlike the step modes, it never changes the
				// isolate button label.
				if (action.context.getSelectionFilter() != SelectionFilter.ALL) {
					// Saving must come before the switch to ALL, because the origin is read from
					// the same selection filter that the next call overwrites.
					action.context.setExcludedLayer(action.context.getSelectionFilter());
					action.context.setSelectionFilter(SelectionFilter.ALL);
					// The layer mode menu item is marked selected whenever an origin is saved;
					// restoring from ALL below does not unselect it.
					action.context.getLayerModeItem().setSelected(true);
				} else {
					// The origin is not cleared here, so it stays set after the return. The next
					// forward or backward step sees that it equals the current filter, advances
					// normally, and only then clears it. If no origin was ever saved, the filter
					// stays on ALL.
					if (action.context.getExcludedLayer() != SelectionFilter.NULL) {
						// Example: with filter ERASER, an origin press saves ERASER and shows ALL.
						// A second press restores ERASER and keeps the origin, so a third press
						// saves ERASER again and returns to ALL.
						action.context.setSelectionFilter(action.context.getExcludedLayer());
					}
				}

			}

		}

		// Runs after every allowed press, including a mode that matched nothing and an origin
		// press on ALL with no saved origin, so the canvas always reflects the filter state left
		// above.
		LevelPainter.drawLevel(context, false, false, false);

	}
}

/*
 * Moves the editor's selection scope one place along a fixed ring of SelectionScope values,
 * forward or backward according to the direction string given at construction, then redraws. The
 * ring starts at ALL and goes through the type filters. Next come flag scopes, each followed by
 * its ALL_BUT counterpart, then the three alignment scopes, and finally NONE, which wraps back to
 * ALL. The backward chain walks the same ring in reverse. GROUPS sits between
 * ALL_BUT_STEEL_AND_HELPERS and ISOLATED and is entered only while entityModel reports advanced
 * mode; otherwise both directions skip it.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.SelectionScope;

import java.awt.event.ActionEvent;

public final class SelectionCycleAction extends BaseAction {
	/**
	 * Matched case-insensitively against "forward" and "backward"; any other string changes no
	 * scope, but the level is still redrawn.
	 */
	private String direction;

	public SelectionCycleAction(EditorWindow context, String direction) {
		super(context);
		this.direction = direction;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!isEditAllowed(e)) return;
		// The branches form one else-if chain, and each one re-reads the current scope, so at most
		// one step happens per call. A scope not named in the chain matches no branch and stays as
		// it is.
		if (direction.equalsIgnoreCase("forward")) {
			// Forward opens with the type filters: ALL, TERRAINS, OBJECTS, STEEL, AUTO_STEEL, and
			// then the exclusion scopes ALL_BUT_AUTO_STEEL and ALL_BUT_STEEL before the helper
			// scopes.
			if (context.getSelectionScope() == SelectionScope.ALL) {
				context.setSelectionScope(SelectionScope.TERRAINS);
			} else if (context.getSelectionScope() == SelectionScope.TERRAINS) {
				context.setSelectionScope(SelectionScope.OBJECTS);
			} else if (context.getSelectionScope() == SelectionScope.OBJECTS) {
				context.setSelectionScope(SelectionScope.STEEL);
			} else if (context.getSelectionScope() == SelectionScope.STEEL) {
				context.setSelectionScope(SelectionScope.AUTO_STEEL);
			} else if (context.getSelectionScope() == SelectionScope.AUTO_STEEL) {
				context.setSelectionScope(SelectionScope.ALL_BUT_AUTO_STEEL);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_AUTO_STEEL) {
				context.setSelectionScope(SelectionScope.ALL_BUT_STEEL);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_STEEL) {
				// The helper scopes run HELPERS, ALL_BUT_HELPERS and then
				// ALL_BUT_STEEL_AND_HELPERS, which is where the optional GROUPS detour begins.
				context.setSelectionScope(SelectionScope.HELPERS);
			} else if (context.getSelectionScope() == SelectionScope.HELPERS) {
				context.setSelectionScope(SelectionScope.ALL_BUT_HELPERS);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_HELPERS) {
				context.setSelectionScope(SelectionScope.ALL_BUT_STEEL_AND_HELPERS);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_STEEL_AND_HELPERS) {
				// ISOLATED is written first and replaced by GROUPS when advanced mode is on, so
				// the setter runs twice in that case. For example, from ALL_BUT_STEEL_AND_HELPERS
				// the next scope is ISOLATED with the mode off and GROUPS with it on.
				context.setSelectionScope(SelectionScope.ISOLATED);
				if (entityModel.isAdvancedMode()) {
					context.setSelectionScope(SelectionScope.GROUPS);
				}
			} else if (context.getSelectionScope() == SelectionScope.GROUPS) {
				context.setSelectionScope(SelectionScope.ISOLATED);
			} else if (context.getSelectionScope() == SelectionScope.ISOLATED) {
				context.setSelectionScope(SelectionScope.NOT_ISOLATED);
			} else if (context.getSelectionScope() == SelectionScope.NOT_ISOLATED) {
				// From here the ring alternates each flag scope with its ALL_BUT inverse, for
				// example FROZEN then ALL_BUT_FROZEN, and ERASERS then ALL_BUT_ERASERS. The pairs
				// run in order through NO_OVERWRITE, ONLY_ON_TERRAIN, the one-way variant,
				// STEEL_ENABLED, ROTATED, SHRUNK and the two inversions.
				context.setSelectionScope(SelectionScope.FROZEN);
			} else if (context.getSelectionScope() == SelectionScope.FROZEN) {
				context.setSelectionScope(SelectionScope.ALL_BUT_FROZEN);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_FROZEN) {
				context.setSelectionScope(SelectionScope.ERASERS);
			} else if (context.getSelectionScope() == SelectionScope.ERASERS) {
				context.setSelectionScope(SelectionScope.ALL_BUT_ERASERS);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_ERASERS) {
				context.setSelectionScope(SelectionScope.NO_OVERWRITE);
			} else if (context.getSelectionScope() == SelectionScope.NO_OVERWRITE) {
				context.setSelectionScope(SelectionScope.ALL_BUT_NO_OVERWRITE);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_NO_OVERWRITE) {
				context.setSelectionScope(SelectionScope.ONLY_ON_TERRAIN);
			} else if (context.getSelectionScope() == SelectionScope.ONLY_ON_TERRAIN) {
				context.setSelectionScope(SelectionScope.ALL_BUT_ONLY_ON_TERRAIN);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_ONLY_ON_TERRAIN) {
				// The one-way-enabled pair follows directly after the plain ONLY_ON_TERRAIN pair.
				context.setSelectionScope(SelectionScope.ONLY_ON_TERRAIN_1_WAY_ENABLED);
			} else if (context.getSelectionScope() == SelectionScope.ONLY_ON_TERRAIN_1_WAY_ENABLED) {
				context.setSelectionScope(SelectionScope.ALL_BUT_ONLY_ON_TERRAIN_1_WAY_ENABLED);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_ONLY_ON_TERRAIN_1_WAY_ENABLED) {
				context.setSelectionScope(SelectionScope.STEEL_ENABLED);
			} else if (context.getSelectionScope() == SelectionScope.STEEL_ENABLED) {
				context.setSelectionScope(SelectionScope.ALL_BUT_STEEL_ENABLED);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_STEEL_ENABLED) {
				context.setSelectionScope(SelectionScope.ROTATED);
			} else if (context.getSelectionScope() == SelectionScope.ROTATED) {
				context.setSelectionScope(SelectionScope.ALL_BUT_ROTATED);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_ROTATED) {
				context.setSelectionScope(SelectionScope.SHRUNK);
			} else if (context.getSelectionScope() == SelectionScope.SHRUNK) {
				context.setSelectionScope(SelectionScope.ALL_BUT_SHRUNK);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_SHRUNK) {
				context.setSelectionScope(SelectionScope.INVERT_LEFTRIGHT);
			} else if (context.getSelectionScope() == SelectionScope.INVERT_LEFTRIGHT) {
				context.setSelectionScope(SelectionScope.ALL_BUT_INVERT_LEFTRIGHT);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_INVERT_LEFTRIGHT) {
				context.setSelectionScope(SelectionScope.INVERT_UPDOWN);
			} else if (context.getSelectionScope() == SelectionScope.INVERT_UPDOWN) {
				context.setSelectionScope(SelectionScope.ALL_BUT_INVERT_UPDOWN);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_INVERT_UPDOWN) {
				// After the flag pairs come the alignment scopes: X only, then Y only, then X and
				// Y together.
				context.setSelectionScope(SelectionScope.NOT_ALIGNED_ON_EVEN_X);
			} else if (context.getSelectionScope() == SelectionScope.NOT_ALIGNED_ON_EVEN_X) {
				context.setSelectionScope(SelectionScope.NOT_ALIGNED_ON_EVEN_Y);
			} else if (context.getSelectionScope() == SelectionScope.NOT_ALIGNED_ON_EVEN_Y) {
				context.setSelectionScope(SelectionScope.NOT_ALIGNED_ON_EVEN_X_AND_EVEN_Y);
			} else if (context.getSelectionScope() == SelectionScope.NOT_ALIGNED_ON_EVEN_X_AND_EVEN_Y) {
				// NONE is the last forward stop; the next forward call wraps it to ALL.
				context.setSelectionScope(SelectionScope.NONE);
			} else if (context.getSelectionScope() == SelectionScope.NONE) {
				context.setSelectionScope(SelectionScope.ALL);
			}
		} else if (direction.equalsIgnoreCase("backward")) {
			// Backward undoes the forward steps one at a time. ALL wraps to NONE, and every branch
			// below sets the scope that a forward step would have come from. For example, forward
			// takes STEEL to AUTO_STEEL and backward takes AUTO_STEEL to STEEL.
			if (context.getSelectionScope() == SelectionScope.ALL) {
				context.setSelectionScope(SelectionScope.NONE);
			} else if (context.getSelectionScope() == SelectionScope.NONE) {
				context.setSelectionScope(SelectionScope.NOT_ALIGNED_ON_EVEN_X_AND_EVEN_Y);
			} else if (context.getSelectionScope() == SelectionScope.NOT_ALIGNED_ON_EVEN_X_AND_EVEN_Y) {
				context.setSelectionScope(SelectionScope.NOT_ALIGNED_ON_EVEN_Y);
			} else if (context.getSelectionScope() == SelectionScope.NOT_ALIGNED_ON_EVEN_Y) {
				context.setSelectionScope(SelectionScope.NOT_ALIGNED_ON_EVEN_X);
			} else if (context.getSelectionScope() == SelectionScope.NOT_ALIGNED_ON_EVEN_X) {
				// Leaving the alignment scopes backward enters the flag pairs at their end,
				// ALL_BUT_INVERT_UPDOWN, and each pair is then walked as its ALL_BUT member
				// followed by its plain member.
				context.setSelectionScope(SelectionScope.ALL_BUT_INVERT_UPDOWN);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_INVERT_UPDOWN) {
				context.setSelectionScope(SelectionScope.INVERT_UPDOWN);
			} else if (context.getSelectionScope() == SelectionScope.INVERT_UPDOWN) {
				context.setSelectionScope(SelectionScope.ALL_BUT_INVERT_LEFTRIGHT);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_INVERT_LEFTRIGHT) {
				context.setSelectionScope(SelectionScope.INVERT_LEFTRIGHT);
			} else if (context.getSelectionScope() == SelectionScope.INVERT_LEFTRIGHT) {
				context.setSelectionScope(SelectionScope.ALL_BUT_SHRUNK);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_SHRUNK) {
				context.setSelectionScope(SelectionScope.SHRUNK);
			} else if (context.getSelectionScope() == SelectionScope.SHRUNK) {
				context.setSelectionScope(SelectionScope.ALL_BUT_ROTATED);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_ROTATED) {
				context.setSelectionScope(SelectionScope.ROTATED);
			} else if (context.getSelectionScope() == SelectionScope.ROTATED) {
				context.setSelectionScope(SelectionScope.ALL_BUT_STEEL_ENABLED);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_STEEL_ENABLED) {
				context.setSelectionScope(SelectionScope.STEEL_ENABLED);
			} else if (context.getSelectionScope() == SelectionScope.STEEL_ENABLED) {
				context.setSelectionScope(SelectionScope.ALL_BUT_ONLY_ON_TERRAIN_1_WAY_ENABLED);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_ONLY_ON_TERRAIN_1_WAY_ENABLED) {
				context.setSelectionScope(SelectionScope.ONLY_ON_TERRAIN_1_WAY_ENABLED);
			} else if (context.getSelectionScope() == SelectionScope.ONLY_ON_TERRAIN_1_WAY_ENABLED) {
				context.setSelectionScope(SelectionScope.ALL_BUT_ONLY_ON_TERRAIN);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_ONLY_ON_TERRAIN) {
				context.setSelectionScope(SelectionScope.ONLY_ON_TERRAIN);
			} else if (context.getSelectionScope() == SelectionScope.ONLY_ON_TERRAIN) {
				context.setSelectionScope(SelectionScope.ALL_BUT_NO_OVERWRITE);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_NO_OVERWRITE) {
				context.setSelectionScope(SelectionScope.NO_OVERWRITE);
			} else if (context.getSelectionScope() == SelectionScope.NO_OVERWRITE) {
				context.setSelectionScope(SelectionScope.ALL_BUT_ERASERS);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_ERASERS) {
				context.setSelectionScope(SelectionScope.ERASERS);
			} else if (context.getSelectionScope() == SelectionScope.ERASERS) {
				context.setSelectionScope(SelectionScope.ALL_BUT_FROZEN);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_FROZEN) {
				context.setSelectionScope(SelectionScope.FROZEN);
			} else if (context.getSelectionScope() == SelectionScope.FROZEN) {
				// Backward from FROZEN returns to the isolation scopes, NOT_ISOLATED and then
				// ISOLATED.
				context.setSelectionScope(SelectionScope.NOT_ISOLATED);
			} else if (context.getSelectionScope() == SelectionScope.NOT_ISOLATED) {
				context.setSelectionScope(SelectionScope.ISOLATED);
			} else if (context.getSelectionScope() == SelectionScope.ISOLATED) {
				// As in the forward detour, ALL_BUT_STEEL_AND_HELPERS is written first and
				// replaced by GROUPS when advanced mode is on. For example, from ISOLATED the next
				// backward scope is ALL_BUT_STEEL_AND_HELPERS with the mode off and GROUPS with it
				// on.
				context.setSelectionScope(SelectionScope.ALL_BUT_STEEL_AND_HELPERS);
				if (entityModel.isAdvancedMode()) {
					context.setSelectionScope(SelectionScope.GROUPS);
				}
			} else if (context.getSelectionScope() == SelectionScope.GROUPS) {
				context.setSelectionScope(SelectionScope.ALL_BUT_STEEL_AND_HELPERS);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_STEEL_AND_HELPERS) {
				// The helper scopes and then the steel exclusions are walked in reverse order on
				// the way back to the type filters.
				context.setSelectionScope(SelectionScope.ALL_BUT_HELPERS);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_HELPERS) {
				context.setSelectionScope(SelectionScope.HELPERS);
			} else if (context.getSelectionScope() == SelectionScope.HELPERS) {
				context.setSelectionScope(SelectionScope.ALL_BUT_STEEL);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_STEEL) {
				context.setSelectionScope(SelectionScope.ALL_BUT_AUTO_STEEL);
			} else if (context.getSelectionScope() == SelectionScope.ALL_BUT_AUTO_STEEL) {
				context.setSelectionScope(SelectionScope.AUTO_STEEL);
			} else if (context.getSelectionScope() == SelectionScope.AUTO_STEEL) {
				context.setSelectionScope(SelectionScope.STEEL);
			} else if (context.getSelectionScope() == SelectionScope.STEEL) {
				context.setSelectionScope(SelectionScope.OBJECTS);
			} else if (context.getSelectionScope() == SelectionScope.OBJECTS) {
				context.setSelectionScope(SelectionScope.TERRAINS);
			} else if (context.getSelectionScope() == SelectionScope.TERRAINS) {
				// TERRAINS closes the backward ring at ALL, mirroring the first forward step.
				context.setSelectionScope(SelectionScope.ALL);
			}
		}
		// This redraw runs after every accepted call, even when no branch matched and the scope
		// did not change.
		LevelPainter.drawLevel(context, false, false, false);
	}
}

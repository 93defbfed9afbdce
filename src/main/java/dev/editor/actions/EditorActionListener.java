/*
 * Turns one fixed command string, given when the listener is built, into a call on a freshly built
 * editor action each time an ActionEvent arrives. The constructor stores the command, the
 * EditorWindow and a list of slots. actionPerformed compares the stored command against a long
 * chain of string literals. On the first match it creates the matching action with the editor,
 * plus any flags, indices or the slot list that variant needs, and hands it the event. Whichever
 * branch runs, or if none does, the method then calls setVisible(false) on the editor's keyHandler
 * and SelectionHelper.focusCanvasOrPanel, in that order.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.EditMode;
import dev.common.PairModeConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/**
 * Each instance is bound to one command string, and the same listener can be attached to any
 * number of sources. Neither the source nor the event's own action command affects which branch
 * runs. The class changes none of its fields after construction. Each event builds a new action
 * object, except QUICK_SAVE_LEVEL_BACKUP, which calls a static method, so no action state is
 * carried from one event to the next by this listener.
 */
final class EditorActionListener implements ActionListener {

	/**
	 * Exact, case-sensitive key tested by String.equals against each literal in actionPerformed.
	 * It must be non-null: the first comparison calls equals on it, so a null would throw
	 * NullPointerException before any action or the trailing keyHandler and focus lines run. A
	 * string that matches no literal is not an error; nothing is dispatched, but the trailing
	 * steps still run.
	 */
	private String actionCommand;
	/**
	 * Editor passed into every action constructor and used directly at the end of actionPerformed.
	 * LOAD_RANDOM_LEVEL and MERGE_LEVELS also read getRandomLevelFolder from it at event time. The
	 * folder used is therefore whatever the editor reports when the command fires, not when the
	 * listener was built.
	 */
	private EditorWindow editor;
	/**
	 * Raw list that is read nowhere in this class. It is only forwarded to QuickSlotAction by the
	 * eight QUICK_LOAD_SCENE and QUICK_SAVE_SCENE branches, together with a zero-based index: 0 to
	 * 3 for scenes 1 to 4.
	 */
	private List slots;


	/**
	 * Package-private, so listeners can be created only from code in dev.editor.actions. It stores
	 * its arguments without checking any of them, so a null command or editor surfaces later, when
	 * an event arrives.
	 */
	EditorActionListener(String actionCommand, EditorWindow editor, List slots) {
		// Stored exactly as given, with no trimming or case folding, so a command with stray
		// spaces or different case matches no branch.
		this.actionCommand = actionCommand;
		this.editor = editor;
		// The reference is stored, not a copy, so changes the caller makes to the list later are
		// seen by slot actions built after that.
		this.slots = slots;
	}


	/**
	 * Runs synchronously on the caller's thread. A modal dialog opened by an action, such as the
	 * exit confirmation, blocks this method until it closes, and only then do the trailing lines
	 * run. The event E is forwarded unchanged to the chosen action's actionPerformed. The branches
	 * for SELECT_ALL_ENTITIES, DESELECT_ALL_ENTITIES, QUICK_SAVE_LEVEL_BACKUP and RELOAD_LEVEL
	 * call other methods instead and do not use E.
	 */
	@Override
	public final void actionPerformed(ActionEvent E) {
		// Tested top to bottom, stopping at the first equal literal. Boolean and numeric arguments
		// pick variants of one action class. QUICK_SAVE_SCENE_3 builds QuickSlotAction(editor,
		// true, slots, 2, true), while QUICK_LOAD_SCENE_3 passes false as the second argument.
		// SELECT_ALL_ENTITIES and DESELECT_ALL_ENTITIES call setEntitiesSelected with the same
		// arguments except PairModeConstants.FIRST versus SECOND. The open and save branches pass
		// a dialog title and an extension, lvl or ini. The final else with an empty statement
		// leaves unmatched commands as no-ops.
		if (actionCommand.equals("ABORT_CURRENT_ACTION")) {new NewLevelAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("ADD_ENTITY_TO_LEVEL")) {new AddEntityAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("CENTER_LEVEL")) {new CenterViewAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("CLEAR_AND_LAZY_GENERATION")) {new LazyGenerateAction(editor, true).actionPerformed(E);} else
		if (actionCommand.equals("CLONE_SELECTION_MINUS")) {new CloneEntitiesAction(editor, true).actionPerformed(E);} else
		if (actionCommand.equals("CLONE_SELECTION_PLUS")) {new CloneEntitiesAction(editor, false).actionPerformed(E);} else
		if (actionCommand.equals("CLOSE_APPLICATION")) {new ExitAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("CUT_STEEL")) {new DuplicateSelectionAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("DELETE_SELECTION")) {new DeleteSelectionAction(editor, true, true, true).actionPerformed(E);} else
		if (actionCommand.equals("DESELECT_ALL_ENTITIES")) {new SelectEntityAction(editor).setEntitiesSelected(false, PairModeConstants.SECOND, 0, true, false);} else
		if (actionCommand.equals("FREEZE")) {new ToggleSelectAllAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("FREEZE_BLUE_COLOR_FOR_ENTITIES")) {new ToggleOptionAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("SHOW_CUT_STEEL_TERRAINS")) {new ToggleAdAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("GO_TO_LEVEL_START")) {new ScrollOffsetAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("GROUP_ENTITIES")) {new GroupSelectionAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("INVERT_SELECTION")) {new InvertSelectionAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("ISOLATE_ENTITIES_ADD")) {new SetFlagAction(editor, true).actionPerformed(E);} else
		if (actionCommand.equals("ISOLATE_ENTITIES_SUB")) {new SetFlagAction(editor, false).actionPerformed(E);} else
		if (actionCommand.equals("ISOLATE_ENTITIES_SHOW_HIDE")) {new IsolateAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("LAYER_MODE_GO_BACKWARD")) {new IsolateCycleAction(editor, "backward").actionPerformed(E);} else
		if (actionCommand.equals("LAYER_MODE_GO_FORWARD")) {new IsolateCycleAction(editor, "forward").actionPerformed(E);} else
		if (actionCommand.equals("LAYER_MODE_GO_ORIGIN")) {new IsolateCycleAction(editor, "origin").actionPerformed(E);} else
		if (actionCommand.equals("LAZY_GENERATION")) {new LazyGenerateAction(editor, false).actionPerformed(E);} else
		if (actionCommand.equals("LOCK_SELECTION")) {new ToggleOptionAction2(editor).actionPerformed(E);} else
		if (actionCommand.equals("LOCK_MOVES_ON_X")) {new ToggleFlagAction2(editor, true).actionPerformed(E);} else
		if (actionCommand.equals("LOCK_MOVES_ON_Y")) {new ToggleFlagOtherAction(editor, true).actionPerformed(E);} else
		if (actionCommand.equals("MAKE_FAVORITE")) {new SaveFavoriteAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("MIRROR_SELECTION_HORIZONTAL_AXIS_MINUS")) {new MirrorSelectionAction(editor, false, true).actionPerformed(E);} else
		if (actionCommand.equals("MIRROR_SELECTION_HORIZONTAL_AXIS_PLUS")) {new MirrorSelectionAction(editor, false, false).actionPerformed(E);} else
		if (actionCommand.equals("MIRROR_SELECTION_VERTICAL_AXIS_MINUS")) {new MirrorSelectionAction(editor, true, true).actionPerformed(E);} else
		if (actionCommand.equals("MIRROR_SELECTION_VERTICAL_AXIS_PLUS")) {new MirrorSelectionAction(editor, true, false).actionPerformed(E);} else
		if (actionCommand.equals("TILESET_FLOATING_WINDOW")) {new ToggleOverlayAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("OPEN_LEMMINGS_LEVEL")) {new OpenLevelAction(editor, "Open level (.lvl) ...", "lvl", false, false).actionPerformed(E);} else
		if (actionCommand.equals("OPEN_LEMMINI_LEVEL")) {new OpenLevelAction(editor, "Open level (.ini) ...", "ini", false, false).actionPerformed(E);} else
		if (actionCommand.equals("LOAD_RANDOM_LEVEL")) {new OpenLevelAction(editor, "Open random level ...", editor.getRandomLevelFolder(), true, false).actionPerformed(E);} else
		if (actionCommand.equals("MERGE_LEVELS")) {new OpenLevelAction(editor, "Merge levels ...", editor.getRandomLevelFolder(), true, true).actionPerformed(E);} else
		if (actionCommand.equals("AUTOSNAP_SETTINGS")) {new ToggleOptionsPanelAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("EXPORT_LEVEL_AS_IMAGE")) {new ExportLevelAsImageAction(editor, "Export level as image ...").actionPerformed(E);} else
		if (actionCommand.equals("KEY_CONFIG_WINDOW")) {new TogglePanelAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("MATH_FORMULA_WINDOW")) {new ToggleToolbarAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("ZOOM_WINDOW")) {new ZoomCycleAction(editor, true, false, false, false).actionPerformed(E);} else
		if (actionCommand.equals("PASTE_SELECTION_H_MINUS")) {new RepeatCloneAction(editor, true, true).actionPerformed(E);} else
		if (actionCommand.equals("PASTE_SELECTION_H_PLUS")) {new RepeatCloneAction(editor, false, true).actionPerformed(E);} else
		if (actionCommand.equals("PASTE_SELECTION_V_MINUS")) {new RepeatCloneAction(editor, true, false).actionPerformed(E);} else
		if (actionCommand.equals("PASTE_SELECTION_V_PLUS")) {new RepeatCloneAction(editor, false, false).actionPerformed(E);} else
		if (actionCommand.equals("QUICK_LOAD_SCENE_1")) {new QuickSlotAction(editor, false, slots, 0, true).actionPerformed(E);} else
		if (actionCommand.equals("QUICK_LOAD_SCENE_2")) {new QuickSlotAction(editor, false, slots, 1, true).actionPerformed(E);} else
		if (actionCommand.equals("QUICK_LOAD_SCENE_3")) {new QuickSlotAction(editor, false, slots, 2, true).actionPerformed(E);} else
		if (actionCommand.equals("QUICK_LOAD_SCENE_4")) {new QuickSlotAction(editor, false, slots, 3, true).actionPerformed(E);} else
		if (actionCommand.equals("QUICK_LOAD_SELECTION_1")) {new QuickSelectionAction(editor, false, 0).actionPerformed(E);} else
		if (actionCommand.equals("QUICK_LOAD_SELECTION_2")) {new QuickSelectionAction(editor, false, 1).actionPerformed(E);} else
		if (actionCommand.equals("QUICK_LOAD_SELECTION_3")) {new QuickSelectionAction(editor, false, 2).actionPerformed(E);} else
		if (actionCommand.equals("QUICK_LOAD_SELECTION_4")) {new QuickSelectionAction(editor, false, 3).actionPerformed(E);} else
		if (actionCommand.equals("QUICK_SAVE_SCENE_1")) {new QuickSlotAction(editor, true, slots, 0, true).actionPerformed(E);} else
		if (actionCommand.equals("QUICK_SAVE_SCENE_2")) {new QuickSlotAction(editor, true, slots, 1, true).actionPerformed(E);} else
		if (actionCommand.equals("QUICK_SAVE_SCENE_3")) {new QuickSlotAction(editor, true, slots, 2, true).actionPerformed(E);} else
		if (actionCommand.equals("QUICK_SAVE_SCENE_4")) {new QuickSlotAction(editor, true, slots, 3, true).actionPerformed(E);} else
		if (actionCommand.equals("QUICK_SAVE_SELECTION_1")) {new QuickSelectionAction(editor, true, 0).actionPerformed(E);} else
		if (actionCommand.equals("QUICK_SAVE_SELECTION_2")) {new QuickSelectionAction(editor, true, 1).actionPerformed(E);} else
		if (actionCommand.equals("QUICK_SAVE_SELECTION_3")) {new QuickSelectionAction(editor, true, 2).actionPerformed(E);} else
		if (actionCommand.equals("QUICK_SAVE_SELECTION_4")) {new QuickSelectionAction(editor, true, 3).actionPerformed(E);} else
		if (actionCommand.equals("QUICK_SAVE_LEVEL_BACKUP")) {AutoBackupAction.autoSave(editor, true);} else
		if (actionCommand.equals("QUICK_SNAP_2_X_2")) {new ToggleAllSkillsAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("REDO")) {new RedoAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("REINDEX_INSERT_ID")) {new ReindexAction(editor, 0).actionPerformed(E);} else
		if (actionCommand.equals("REINDEX_TO_BACK")) {new ReindexAction(editor, 1).actionPerformed(E);} else
		if (actionCommand.equals("REINDEX_TO_FRONT")) {new ReindexAction(editor, 2).actionPerformed(E);} else
		if (actionCommand.equals("RELOAD_LEVEL")) {new SaveLevelAction(editor).save(true, true);} else
		if (actionCommand.equals("REMOVE_DUPLICATES")) {new RemoveOverlappingAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("REMOVE_FAVORITE")) {new DeleteGroupAction(editor, 3).actionPerformed(E);} else
		if (actionCommand.equals("REMOVE_GROUP")) {new DeleteGroupAction(editor, 4).actionPerformed(E);} else
		if (actionCommand.equals("REPLACE_ENTITY_ID")) {new ReplaceTerrainAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("RESET_EDITOR")) {new ResetEditorAction(editor, true, false).actionPerformed(E);} else
		if (actionCommand.equals("SAVE_LEMMINGS_LEVEL")) {new SaveLevelAction2(editor, "Save level (.lvl) ...", "lvl", true).actionPerformed(E);} else
		if (actionCommand.equals("SAVE_LEMMINI_LEVEL")) {new SaveLevelAction2(editor, "Save level (.ini) ...", "ini", true).actionPerformed(E);} else
		if (actionCommand.equals("SELECT_ALL_ENTITIES")) {new SelectEntityAction(editor).setEntitiesSelected(false, PairModeConstants.FIRST, 0, true, false);} else
		if (actionCommand.equals("SELECT_NEXT_ENTITY")) {new SelectNextUnselectedAction(editor, false).actionPerformed(E);} else
		if (actionCommand.equals("SELECT_PREVIOUS_ENTITY")) {new SelectPreviousUnselectedAction(editor, false).actionPerformed(E);} else
		if (actionCommand.equals("SELECT_ENTITIES_WITH_SAME_ID")) {new SelectEntitiesWithSameIdAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("SELECT_ENTITY_TYPE_FAVORITE")) {new SelectListIndexAction(editor, 3).actionPerformed(E);} else
		if (actionCommand.equals("SELECT_ENTITY_TYPE_GROUP")) {new SelectListIndexAction(editor, 4).actionPerformed(E);} else
		if (actionCommand.equals("SELECT_ENTITY_TYPE_HELPER")) {new SelectListIndexAction(editor, 5).actionPerformed(E);} else
		if (actionCommand.equals("SELECT_ENTITY_TYPE_OBJECT")) {new SelectListIndexAction(editor, 1).actionPerformed(E);} else
		if (actionCommand.equals("SELECT_ENTITY_TYPE_STEEL")) {new SelectListIndexAction(editor, 2).actionPerformed(E);} else
		if (actionCommand.equals("SELECT_ENTITY_TYPE_TERRAIN")) {new SelectListIndexAction(editor, 0).actionPerformed(E);} else
		if (actionCommand.equals("SELECT_RANDOM")) {new SelectRandomEntitiesAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("SELECTION_MODE_GO_BACKWARD")) {new SelectionCycleAction(editor, "backward").actionPerformed(E);} else
		if (actionCommand.equals("SELECTION_MODE_GO_FORWARD")) {new SelectionCycleAction(editor, "forward").actionPerformed(E);} else
		if (actionCommand.equals("SET_FOCUS_ON_THUMBNAILS")) {new FocusEditorAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("BACKGROUND")) {new ToggleEntityFlagsAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("CLEAR_SELECTION")) {new ToggleSelectedAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("ERASER")) {new ToggleEraserAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("FOREGROUND")) {new ToggleNoOverwriteAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("INVERT_LEFT_RIGHT")) {new InvertLeftRightAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("INVERT_UP_DOWN")) {new InvertUpDownAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("MIDDLEGROUND")) {new ClearTerrainFlagsAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("NO_OVERWRITE")) {new ToggleNoOverwriteOnlyAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("ONLY_ON_TERRAIN")) {new OnlyOnTerrainAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("SHUFFLE_SELECTION")) {new ShuffleEntitiesAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("SWAP_ENTITY_ORDER")) {new SwapEntityIdsAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("SWAP_ENTITY_POSITIONS")) {new SwapEntityPositionsAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("SNAP_GRID_UNIT")) {new ToggleSnapGridAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("STEEL_AND_HELPER_DISPLAY_ORDER")) {new ToggleViewModeAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("AUTOSNAP_GLOBAL_X")) {new GridStepAction(editor, true, false, false, false).actionPerformed(E);} else
		if (actionCommand.equals("AUTOSNAP_GLOBAL_X_CANCEL")) {new GridStepAction(editor, false, false, true, false).actionPerformed(E);} else
		if (actionCommand.equals("AUTOSNAP_GLOBAL_Y")) {new GridStepAction(editor, false, true, false, false).actionPerformed(E);} else
		if (actionCommand.equals("AUTOSNAP_GLOBAL_Y_CANCEL")) {new GridStepAction(editor, false, false, false, true).actionPerformed(E);} else
		if (actionCommand.equals("AUTOSNAP_TERRAINS_Y")) {new ToggleFlagAction(editor, 1).actionPerformed(E);} else
		if (actionCommand.equals("AUTOSNAP_TERRAINS_X")) {new ToggleFlagAction(editor, 0).actionPerformed(E);} else
		if (actionCommand.equals("AUTOSNAP_TERRAINS_Y")) {new ToggleFlagAction(editor, 1).actionPerformed(E);} else
		if (actionCommand.equals("AUTOSNAP_OBJECTS_X")) {new ToggleFlagAction(editor, 2).actionPerformed(E);} else
		if (actionCommand.equals("AUTOSNAP_OBJECTS_Y")) {new ToggleFlagAction(editor, 3).actionPerformed(E);} else
		if (actionCommand.equals("AUTOSNAP_STEEL_X")) {new ToggleFlagAction(editor, 4).actionPerformed(E);} else
		if (actionCommand.equals("AUTOSNAP_STEEL_Y")) {new ToggleFlagAction(editor, 5).actionPerformed(E);} else
		if (actionCommand.equals("AUTOSNAP_HELPERS_X")) {new ToggleFlagAction(editor, 6).actionPerformed(E);} else
		if (actionCommand.equals("AUTOSNAP_HELPERS_Y")) {new ToggleFlagAction(editor, 7).actionPerformed(E);} else
		if (actionCommand.equals("AUTOSNAP_GROUPS_X")) {new ToggleFlagAction(editor, 8).actionPerformed(E);} else
		if (actionCommand.equals("AUTOSNAP_GROUPS_Y")) {new ToggleFlagAction(editor, 9).actionPerformed(E);} else
		if (actionCommand.equals("BORDERS_AROUND_SELECTED_ENTITIES")) {new ToggleItemAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("BRUSH_MODE")) {new SetViewModeAction(editor, EditMode.BRUSH).actionPerformed(E);} else
		if (actionCommand.equals("BRUSH_MODE_RANDOM_ENTITIES")) {new SetViewModeAction(editor, EditMode.RANDOM).actionPerformed(E);} else
		if (actionCommand.equals("BRUSH_MODE_FILL_AREA")) {new SwitchViewAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("COLLISION_MASK")) {new CycleStateAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("EDITION_TOOLS_PANEL")) {new TogglePanelAction2(editor).actionPerformed(E);} else
		if (actionCommand.equals("IGNORE_NO_OVERWRITE")) {new ToggleOptionOneAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("IGNORE_ONLY_ON_TERRAIN")) {new ToggleOptionTwoAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("LEVEL_BORDERS_ON_X")) {new ToggleOptionFourAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("LEVEL_BORDERS_ON_Y")) {new ToggleOptionFiveAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("LEVEL_MASK")) {new ToggleOptionSixAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("LEVEL_TEMPLATE")) {new LevelTemplateAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("MAGENTA_BACKGROUND_COLOR")) {new MagentaBackgroundColorAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("MINI_MAP_MODE")) {new CycleViewModeAction(editor, true).actionPerformed(E);} else
		if (actionCommand.equals("PATH_MODE_BEZIER_CURVES")) {new SetToolAction(editor, EditMode.BEZIER).actionPerformed(E);} else
		if (actionCommand.equals("PATH_MODE_FREE_FORM")) {new SetToolAction(editor, EditMode.FREE_FORM).actionPerformed(E);} else
		if (actionCommand.equals("PATH_MODE_STRAIGHT_LINES")) {new SetToolAction(editor, EditMode.STRAIGHT_LINES).actionPerformed(E);} else
		if (actionCommand.equals("SNAP_GRID")) {new ToggleGridAction2(editor).actionPerformed(E);} else
		if (actionCommand.equals("SNAP_X")) {new ToggleTerrainLayerAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("SNAP_Y")) {new ToggleHelperLayerAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("SNAP_X_LOCK_VALUE")) {new ToggleOverlayAction2(editor).actionPerformed(E);} else
		if (actionCommand.equals("SNAP_Y_LOCK_VALUE")) {new ToggleGroupLayerAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("TRIGGER_AREAS")) {new ToggleGuideAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("REFERENCE_LINES")) {new ToggleGridAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("VISIBILITY_MASK_INGAME_BOUNDS")) {new SwitchModeAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("UNDO")) {new UndoAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("UNDO_REDO_ON_OFF")) {new UndoRedoToggleAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("LIST_REALTIME_REFRESH_ON_OFF")) {new ListRealtimeRefreshAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("CHECKBOX_REALTIME_REFRESH_ON_OFF")) {new CheckboxRealtimeRefreshAction(editor).actionPerformed(E);} else
		if (actionCommand.equals("ZOOM")) {new ZoomCycleAction(editor, false, false, false, false).actionPerformed(E);} else
		if (actionCommand.equals("ZOOM_CANCEL")) {new ZoomCycleAction(editor, false, true, false, false).actionPerformed(E);} else ;

		// Runs after every branch, including the no-match case, so any command leaves the
		// keyHandler with setVisible(false) applied. It is reached only if the chosen action
		// returns normally. An exception thrown by an action skips this line and the next, and a
		// confirmed CLOSE_APPLICATION ends the process first.
		editor.keyHandler.setVisible(false);
		// Comes after the keyHandler call and passes false as its second argument. Being last, it
		// runs only once the dispatched action has finished its own work.
		SelectionHelper.focusCanvasOrPanel(editor, false);
	}


}

/*
 * Builds the key-binding setup in three ordered passes, all inside the constructor. It first
 * creates one EntityDragger per command name, registering it in the editor context and laying its
 * label and three combo boxes out as a grid row. It then overwrites the combo selections from a
 * settings file when one exists. Finally, it reads every dragger's combos back and binds a
 * keystroke for each one that has a key. The file pass must sit between the other two: binding
 * earlier would ignore saved keys, and loading before the draggers exist would find nothing to
 * update.
 */
package dev.app.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import dev.editor.actions.EntityDragger;
import dev.editor.actions.SelectionHelper;

/**
 * Run once the editor window is shown: gives every editor command its key binding (as
 * ./keyconfig.ini holds it, else none) in the document and a row in the key configuration window,
 * and binds the chosen keys in the editor window.
 */
final class StartupTask
{
	/** The commands EditorActionListener runs. */
	private static final String[] COMMANDS = {
			"ABORT_CURRENT_ACTION", "ADD_ENTITY_TO_LEVEL", "CENTER_LEVEL", "CLEAR_AND_LAZY_GENERATION",
			"CLONE_SELECTION_MINUS", "CLONE_SELECTION_PLUS", "CLOSE_APPLICATION", "CUT_STEEL",
			"DELETE_SELECTION", "DESELECT_ALL_ENTITIES", "FREEZE", "FREEZE_BLUE_COLOR_FOR_ENTITIES",
			"SHOW_CUT_STEEL_TERRAINS", "GO_TO_LEVEL_START", "GROUP_ENTITIES", "INVERT_SELECTION",
			"ISOLATE_ENTITIES_ADD", "ISOLATE_ENTITIES_SUB", "ISOLATE_ENTITIES_SHOW_HIDE", "LAYER_MODE_GO_BACKWARD",
			"LAYER_MODE_GO_FORWARD", "LAYER_MODE_GO_ORIGIN", "LAZY_GENERATION", "LOCK_SELECTION",
			"LOCK_MOVES_ON_X", "LOCK_MOVES_ON_Y", "MAKE_FAVORITE", "MIRROR_SELECTION_HORIZONTAL_AXIS_MINUS",
			"MIRROR_SELECTION_HORIZONTAL_AXIS_PLUS", "MIRROR_SELECTION_VERTICAL_AXIS_MINUS", "MIRROR_SELECTION_VERTICAL_AXIS_PLUS", "TILESET_FLOATING_WINDOW",
			"OPEN_LEMMINGS_LEVEL", "OPEN_LEMMINI_LEVEL", "LOAD_RANDOM_LEVEL", "MERGE_LEVELS",
			"AUTOSNAP_SETTINGS", "EXPORT_LEVEL_AS_IMAGE", "KEY_CONFIG_WINDOW", "MATH_FORMULA_WINDOW",
			"ZOOM_WINDOW", "PASTE_SELECTION_H_MINUS", "PASTE_SELECTION_H_PLUS", "PASTE_SELECTION_V_MINUS",
			"PASTE_SELECTION_V_PLUS", "QUICK_LOAD_SCENE_1", "QUICK_LOAD_SCENE_2", "QUICK_LOAD_SCENE_3",
			"QUICK_LOAD_SCENE_4", "QUICK_LOAD_SELECTION_1", "QUICK_LOAD_SELECTION_2", "QUICK_LOAD_SELECTION_3",
			"QUICK_LOAD_SELECTION_4", "QUICK_SAVE_SCENE_1", "QUICK_SAVE_SCENE_2", "QUICK_SAVE_SCENE_3",
			"QUICK_SAVE_SCENE_4", "QUICK_SAVE_SELECTION_1", "QUICK_SAVE_SELECTION_2", "QUICK_SAVE_SELECTION_3",
			"QUICK_SAVE_SELECTION_4", "QUICK_SAVE_LEVEL_BACKUP", "QUICK_SNAP_2_X_2", "REDO",
			"REINDEX_INSERT_ID", "REINDEX_TO_BACK", "REINDEX_TO_FRONT", "RELOAD_LEVEL",
			"REMOVE_DUPLICATES", "REMOVE_FAVORITE", "REMOVE_GROUP", "REPLACE_ENTITY_ID",
			"RESET_EDITOR", "SAVE_LEMMINGS_LEVEL", "SAVE_LEMMINI_LEVEL", "SELECT_ALL_ENTITIES",
			"SELECT_NEXT_ENTITY", "SELECT_PREVIOUS_ENTITY", "SELECT_ENTITIES_WITH_SAME_ID", "SELECT_ENTITY_TYPE_FAVORITE",
			"SELECT_ENTITY_TYPE_GROUP", "SELECT_ENTITY_TYPE_HELPER", "SELECT_ENTITY_TYPE_OBJECT", "SELECT_ENTITY_TYPE_STEEL",
			"SELECT_ENTITY_TYPE_TERRAIN", "SELECT_RANDOM", "SELECTION_MODE_GO_BACKWARD", "SELECTION_MODE_GO_FORWARD",
			"SET_FOCUS_ON_THUMBNAILS", "BACKGROUND", "CLEAR_SELECTION", "ERASER",
			"FOREGROUND", "INVERT_LEFT_RIGHT", "INVERT_UP_DOWN", "MIDDLEGROUND",
			"NO_OVERWRITE", "ONLY_ON_TERRAIN", "SHUFFLE_SELECTION", "SWAP_ENTITY_ORDER",
			"SWAP_ENTITY_POSITIONS", "SNAP_GRID_UNIT", "STEEL_AND_HELPER_DISPLAY_ORDER", "AUTOSNAP_GLOBAL_X",
			"AUTOSNAP_GLOBAL_X_CANCEL", "AUTOSNAP_GLOBAL_Y", "AUTOSNAP_GLOBAL_Y_CANCEL", "AUTOSNAP_TERRAINS_Y",
			"AUTOSNAP_TERRAINS_X", "AUTOSNAP_OBJECTS_X", "AUTOSNAP_OBJECTS_Y", "AUTOSNAP_STEEL_X",
			"AUTOSNAP_STEEL_Y", "AUTOSNAP_HELPERS_X", "AUTOSNAP_HELPERS_Y", "AUTOSNAP_GROUPS_X",
			"AUTOSNAP_GROUPS_Y", "BORDERS_AROUND_SELECTED_ENTITIES", "BRUSH_MODE", "BRUSH_MODE_RANDOM_ENTITIES",
			"BRUSH_MODE_FILL_AREA", "COLLISION_MASK", "EDITION_TOOLS_PANEL", "IGNORE_NO_OVERWRITE",
			"IGNORE_ONLY_ON_TERRAIN", "LEVEL_BORDERS_ON_X", "LEVEL_BORDERS_ON_Y", "LEVEL_MASK",
			"LEVEL_TEMPLATE", "MAGENTA_BACKGROUND_COLOR", "MINI_MAP_MODE", "PATH_MODE_BEZIER_CURVES",
			"PATH_MODE_FREE_FORM", "PATH_MODE_STRAIGHT_LINES", "SNAP_GRID", "SNAP_X",
			"SNAP_Y", "SNAP_X_LOCK_VALUE", "SNAP_Y_LOCK_VALUE", "TRIGGER_AREAS",
			"REFERENCE_LINES", "VISIBILITY_MASK_INGAME_BOUNDS", "UNDO", "UNDO_REDO_ON_OFF",
			"LIST_REALTIME_REFRESH_ON_OFF", "CHECKBOX_REALTIME_REFRESH_ON_OFF", "ZOOM", "ZOOM_CANCEL"
	};

	/**
	 * All work happens here, so constructing the object once is the whole setup; a second
	 * construction would add a second set of rows and draggers.
	 */
	StartupTask(final EditorWindow editor)
	{
		JPanel panel = editor.rendererController.getPanel();
		// One constraints object is reused for every add, with gridx and gridy reassigned before
		// each component so that no cell position carries over.
		GridBagConstraints gbc = new GridBagConstraints();
		// Two pixels of padding above and below and four on each side; the WEST anchor left-aligns
		// each component within its cell.
		gbc.insets = new Insets(2, 4, 2, 4);
		gbc.anchor = GridBagConstraints.WEST;

		// Row i holds COMMANDS[i], so the on-screen order follows the array order, starting from
		// row 0.
		for (int i = 0; i < COMMANDS.length; i++)
		{
			EntityDragger ed = new EntityDragger(COMMANDS[i]);
			// Registering here is what lets the final loop find this dragger; the binding pass
			// walks this same list.
			editor.getEditorContext().getEntityDraggers().add(ed);

			// one row per command: its name, then the two modifiers and the key
			gbc.gridy = i;
			gbc.gridx = 0;
			panel.add(new JLabel(ed.getActionName()), gbc);
			gbc.gridx = 1;
			panel.add(ed.getFirstComboBox(), gbc);
			gbc.gridx = 2;
			panel.add(ed.getSecondComboBox(), gbc);
			gbc.gridx = 3;
			panel.add(ed.getThirdComboBox(), gbc);
		}

		// The bindings applied in the key configuration window, one line name=first,second,third.
		File file = new File("keyconfig.ini");
		if (file.exists())
		{
			// Saved lines are matched by name through the editor's shortcut map, and entries found
			// there are cast to EntityDragger; names absent from the map are skipped.
			HashMap shortcuts = editor.getShortcutMap();
			try (BufferedReader br = new BufferedReader(new FileReader(file)))
			{
				String line;
				while ((line = br.readLine()) != null)
				{
					// A line like NAME=a,b,c splits on both '=' and ',' into four parts. Any other
					// count is ignored, including a trailing empty value such as NAME=a,b, which
					// String.split trims to three parts.
					String[] keys = line.split("[=,]");
					EntityDragger ed = (EntityDragger) shortcuts.get(keys[0]);
					if (ed != null && keys.length == 4)
					{
						// On an uneditable combo box, an item that is not in its list leaves the
						// current selection as it was.
						ed.getFirstComboBox().setSelectedItem(keys[1]);
						ed.getSecondComboBox().setSelectedItem(keys[2]);
						ed.getThirdComboBox().setSelectedItem(keys[3]);
					}
				}
			} catch (IOException ex)
			{
				// A read error stops the loop at that point; the selections already applied stay
				// in place, and the binding pass still runs.
				ex.printStackTrace();
			}
		}

		// Each command given a key runs when its modifiers and key are pressed in the editor window.
		for (EntityDragger ed : editor.getEditorContext().getEntityDraggers())
		{
			// A third combo set to NONE marks the command as unbound, so no keystroke is
			// registered for it.
			if (!ed.getThirdComboBox().getSelectedItem().equals("NONE"))
			{
				// Rewrites the key name into the form KeyStroke.getKeyStroke(String) parses; for
				// example, CTRL+SHIFT+Z becomes ctrl shift Z, with the modifiers lower-cased and
				// the plus signs turned into spaces.
				KeyStroke key = KeyStroke.getKeyStroke(ed.getKeyName().replace("CTRL+", "ctrl ").replace("SHIFT+", "shift ").replace("ALT+", "alt "));
				// The keystroke is bound in the editor window under the command's action name.
				SelectionHelper.bindKeyAction(editor, key, ed.getActionName());
			}
		}
	}
}

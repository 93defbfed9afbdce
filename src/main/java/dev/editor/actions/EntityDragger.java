package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.editor.model.EntityInLevel;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;

/**
 * The key binding of one editor command, shown as a row of the key configuration window (two
 * modifiers and a key, each chosen in a combo box), and the dragging of the selected entities with
 * the mouse.
 */
public final class EntityDragger {

	/** Choices of the two modifier combo boxes. */
	private static final String[] MODIFIERS = {"NONE", "CTRL", "SHIFT", "ALT"};

	/** Choices of the key combo box. */
	private static final String[] KEYS = {"NONE",
			"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
			"F1", "F2", "F3", "F4", "F5", "F6", "F7", "F8", "F9", "F10", "F11", "F12",
			"ESCAPE", "SPACE", "ENTER", "BACK_SPACE", "DELETE", "INSERT", "HOME", "END", "PAGE_UP", "PAGE_DOWN",
			"LEFT", "RIGHT", "UP", "DOWN", "ADD", "SUBTRACT", "MULTIPLY", "DIVIDE"};

	private final String actionName;

	private final JComboBox firstComboBox = new JComboBox(MODIFIERS);

	private final JComboBox secondComboBox = new JComboBox(MODIFIERS);

	private final JComboBox thirdComboBox = new JComboBox(KEYS);

	/**
	 * @param actionName the command (as EditorActionListener knows it) the binding runs
	 */
	public EntityDragger(String actionName) {
		this.actionName = actionName;
	}

	public final String getActionName() {
		return actionName;
	}

	public final JComboBox getFirstComboBox() {
		return firstComboBox;
	}

	public final JComboBox getSecondComboBox() {
		return secondComboBox;
	}

	public final JComboBox getThirdComboBox() {
		return thirdComboBox;
	}

	/**
	 * Returns the binding as text, e.g. "CTRL+Z", or "NONE" when no key is chosen.
	 */
	public final String getKeyName() {
		// Each box starts on its first item, "NONE".
		String name = thirdComboBox.getSelectedItem().toString();
		if (!secondComboBox.getSelectedItem().equals("NONE")) {
			name = secondComboBox.getSelectedItem() + "+" + name;
		}
		// The first box is prepended last, so its modifier ends up first. Example: CTRL, SHIFT, Z
		// gives "CTRL+SHIFT+Z". A modifier with key NONE gives text such as "CTRL+NONE".
		if (!firstComboBox.getSelectedItem().equals("NONE")) {
			name = firstComboBox.getSelectedItem() + "+" + name;
		}
		return name;
	}

	/**
	 * Moves the selected entities with the mouse: each keeps the offset from the pointer stored
	 * when it was grabbed. A move locked on X keeps the entities' Y, a move locked on Y their X.
	 * The level borders, bounds and snapping are applied by EntityInLevel.adjustPosition.
	 */
	public static void drag(EditorWindow editor, MouseEvent e) {
		int zoom = editor.getZoomFactor(true);
		for (EntityInLevel entity : editor.getEditorContext().getModel().getEntitiesInLevel()) {
			if (entity.isSelected2()) {
				// Integer division truncates toward zero. Example: zoom 2, x 205, grab offset 10
				// gives 97; -3 / 2 gives -1.
				Point p = new Point((e.getX() - entity.getDragFromX()) / zoom, (e.getY() - entity.getDragFromY()) / zoom);
				// With both locks on, the point is the entity's own position.
				if (editor.isLockX()) {
					p.y = entity.getPosition().y;
				}
				if (editor.isLockY()) {
					p.x = entity.getPosition().x;
				}
				entity.adjustPosition(editor, entity.getTerrain(), p);
			}
		}
		// The level is redrawn once, after every selected entity has moved.
		LevelPainter.drawLevel(editor, false, false, false);
	}
}

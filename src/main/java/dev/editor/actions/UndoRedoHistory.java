package dev.editor.actions;

import dev.editor.model.EntityInLevel;
import dev.editor.model.Level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * The editor's document: the level being edited, the undo/redo snapshots of its entities, the
 * quick-save scene and selection slots, the clone lineage of the entities and the key bindings.
 */
public final class UndoRedoHistory {

	/** Number of undo/redo snapshots kept. */
	private static final int MAX_OPERATIONS = 100;

	/** Number of quick-save scene slots and of quick-save selection slots. */
	private static final int NB_SLOTS = 4;

	/**
	 * There is one Level for the life of the document. The getters below hand out these same
	 * collections, and callers change them directly.
	 */
	private final Level level = new Level();

	/** One list of entity copies per undo/redo step. */
	private final List<List> history = new ArrayList<List>();

	/** Quick-save scenes #1-4. */
	private final List<List> slots = new ArrayList<List>();

	/** Quick-save selections #1-4. */
	private final List<List<EntityInLevel>> selectionSlots = new ArrayList<List<EntityInLevel>>();

	/** The entities selected last, most recent first. */
	private final LinkedList<EntityInLevel> pending = new LinkedList<EntityInLevel>();

	/** For each spawning id, the spawning id of the entity it was copied from (-1: none). */
	private final List<Integer> listOfParentEntities = new ArrayList<Integer>();

	/** For each spawning id, the spawning ids of the entities copied from it. */
	private final List<HashSet<Integer>> spawnGroups = new ArrayList<HashSet<Integer>>();

	/** The key binding of every command. */
	private final List<EntityDragger> entityDraggers = new ArrayList<EntityDragger>();

	public UndoRedoHistory() {
		// All snapshot lists exist from the start, so a step is stored by index without growing
		// the list.
		for (int i = 0; i < MAX_OPERATIONS; i++) {
			history.add(new ArrayList<EntityInLevel>());
		}
		// The scene and selection slots start empty until something is saved into them.
		for (int i = 0; i < NB_SLOTS; i++) {
			slots.add(new ArrayList<EntityInLevel>());
			selectionSlots.add(new ArrayList<EntityInLevel>());
		}
	}

	public final Level getModel() {
		return level;
	}

	/**
	 * The raw element type lets each snapshot hold entity copies without a declared type.
	 */
	public final List<List> getHistory() {
		return history;
	}

	public final int getMaxOperations() {
		return MAX_OPERATIONS;
	}

	public final List<List> getSlots() {
		return slots;
	}

	public final List<List<EntityInLevel>> getSelectionSlots() {
		return selectionSlots;
	}

	public final LinkedList<EntityInLevel> getPending() {
		return pending;
	}

	public final List<Integer> getListOfParentEntities() {
		return listOfParentEntities;
	}

	public final List<HashSet<Integer>> getSpawnGroups() {
		return spawnGroups;
	}

	public final List<EntityDragger> getEntityDraggers() {
		return entityDraggers;
	}
}

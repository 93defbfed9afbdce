package dev.editor.actions;

import dev.common.FiveStateConstants;
import dev.common.TripleModeConstants;
import dev.editor.model.EntityInLevel;
import dev.app.ui.EditorWindow;

import java.awt.event.ActionEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JMenuItem;

/**
 * Class that enables undo operation based on level snapshots from the history.
 */
public final class UndoAction extends BaseAction {

	/** Constructor */
	public UndoAction(EditorWindow editor) {

		super(editor);

	}

	
	/**
	 * Restores the previous level snapshot and records an UNDO step in the history.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {

		if ( ! isEditAllowed(e)) return;

		// reset edit mode
		context.setColorMode(TripleModeConstants.FIRST);

		int undo_currentHistoryStep = context.getHistoryIndex();
		int undo_levelCurrentState_undoSnapshotIndex = context.getHistoryCursor();
		
		System.out.println("\n----------> undo_start: current HistoryStep #" + undo_currentHistoryStep + " & levelCurrentState_undoSnapshotIndex=" + undo_levelCurrentState_undoSnapshotIndex);
		
		// undo only happens when the history step and the snapshot index are above 0
		if (undo_currentHistoryStep <= 0
				|| undo_levelCurrentState_undoSnapshotIndex <= 0) {
			// With no earlier snapshot, undo does nothing and no history row is added.
			return;
		}

		// get index of snapshot to get back to
		int undoSnapshotIndexToGetBack = undo_levelCurrentState_undoSnapshotIndex-1;
		// The guard above ensures the index is at least 1, so this clamp never changes the value.
		if (undoSnapshotIndexToGetBack < 0) undoSnapshotIndexToGetBack = 0;
		
		System.out.println("\n----------> undo_updated: current HistoryStep #" + undo_currentHistoryStep + " & undoSnapshotIndexToGetBack=" + undoSnapshotIndexToGetBack);
		
		// update state
		context.setCursorSize(FiveStateConstants.FIRST);

		// turn off the grid and snapping
		context.getGridSnapItem().setSelected(false);
		// The grid and snapping are turned off before the snapshot is loaded.
		gridTargets.getSnapOnXCheck().setSelected(false);
		gridTargets.getSnapOnYCheck().setSelected(false);

		// unlock all entities of the level
		for (EntityInLevel entityInLevel : (List<EntityInLevel>) document.getModel().getEntitiesInLevel()) {
			// Entities are unlocked before the reload, so the snapshot loads into an unlocked
			// level.
			entityInLevel.setLocked(false);
		}

		// load the previous snapshot
		QuickSlotAction qsa = new QuickSlotAction(context, false, document.getHistory(), undoSnapshotIndexToGetBack, false);
		// The snapshot is loaded before the index is stored, so QuickSlotAction reads the context
		// with the old undo index.
		qsa.actionPerformed(null);
		
		// update state
		context.setHistoryCursor(undoSnapshotIndexToGetBack);

		// add history step
		Date date = new Date();
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Undo adds a new history step instead of removing one; the row records the snapshot index
		// it returned to.
		context.setHistoryIndex(context.getHistoryIndex()+1);
		context.scrollController.getHistoryView().addStepRow(
				context.getHistoryIndex(),
				"UNDO",
				false,
				context.getHistoryCursor(),
				dateFormat.format(date),
				document.getModel().getEntitiesInLevel().size() + " entities");
		context.getStateMenu().add(new JMenuItem("# " + context.getHistoryIndex() + " (" + context.getHistoryCursor() + ") : UNDO @" + dateFormat.format(date)), 0);
		// This prints the step number read before the increment, not the new one.
		System.out.println("undo_end: new HistoryStep #" + undo_currentHistoryStep + "\nlevelCurrentState_undoSnapshotIndex=" + context.getHistoryCursor());

	}

}

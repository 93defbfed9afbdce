/*
 * Moves one step forward through the document's undo history by reloading the history scene after
 * the current cursor. Guards stop at the history mark and at the document's operation limit.
 * Otherwise the view is reset, the scene is loaded through QuickSlotAction without confirmation,
 * and the history index and cursor both advance. Each redo is then logged as a timestamped row in
 * the history view and as a new item at the top of the state menu.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.FiveStateConstants;
import dev.common.TripleModeConstants;
import dev.editor.model.EntityInLevel;

import java.awt.event.ActionEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JMenuItem;

public final class RedoAction extends BaseAction
{
  public RedoAction(EditorWindow context)
  { super(context);
  }

  public final void actionPerformed(ActionEvent e)
  { if(this.isEditAllowed(e) == false) return;

    this.context.setColorMode(TripleModeConstants.FIRST);
    final int levelCurrentState_undoSnapshotIndex;
    // The cursor is the position in the history list of the scene now shown. With cursor 3 and
    // mark 3, 3+1 = 4 exceeds the mark and nothing happens; with mark 5 and a limit of 10
    // operations, scene 4 is loaded and the cursor becomes 4.
    levelCurrentState_undoSnapshotIndex = this.context.getHistoryCursor();
    
    System.out.println("\n----------> redo_start: current HistoryStep #"+this.context.getHistoryIndex()+"\nlevelCurrentState_undoSnapshotIndex="+levelCurrentState_undoSnapshotIndex);

    // Cannot redo if this is latest step
    if((levelCurrentState_undoSnapshotIndex + 1) > this.context.getHistoryMark() || (levelCurrentState_undoSnapshotIndex + 1) >= this.document.getMaxOperations()) return;

    // Change editing mode to select / deselect
    this.context.setViewModeIndex(FiveStateConstants.FIRST);
    // Select-move mode and X/Y grid snapping are switched off before the load.
    this.context.getSelectMoveItem().setSelected(false);
    this.gridTargets.getSnapOnXCheck().setSelected(false);
    this.gridTargets.getSnapOnYCheck().setSelected(false);
    // Deselect objects
    for(EntityInLevel eil : this.document.getModel().getEntitiesInLevel()) eil.setLocked(false);
    // Perform REDO
    new QuickSlotAction(this.context, false /*save-load*/, this.document.getHistory(), levelCurrentState_undoSnapshotIndex + 1 , false /*confirm*/).actionPerformed(null);
    // Update history steps
    this.context.setHistoryIndex(this.context.getHistoryIndex() + 1);
    // The history index counts logged steps, while the cursor is a scene position; both advance by
    // one here.
    this.context.setHistoryCursor((levelCurrentState_undoSnapshotIndex + 1));
    // Get current date
    final Date   dateObj = new Date();
    final DateFormat dateFormatObj = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // Both log entries share one timestamp and report the entity count after the reload.
    this.context.scrollController.getHistoryView().addStepRow(this.context.getHistoryIndex(), "REDO", false, this.context.getHistoryCursor(), dateFormatObj.format(dateObj), this.document.getModel().getEntitiesInLevel().size()+ " entities");
    // Inserting at position 0 keeps the newest step first in the state menu.
    this.context.getStateMenu().add(new JMenuItem("# "+this.context.getHistoryIndex()+" ("+this.context.getHistoryCursor()+") : REDO @" + dateFormatObj.format(dateObj)), 0);

    System.out.println("redo_end: new HistoryStep #"+this.context.getHistoryIndex()+"\nlevelCurrentState_undoSnapshotIndex="+this.context.getHistoryCursor());
  }
}// end class

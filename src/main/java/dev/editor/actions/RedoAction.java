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

    this.context.setTripleMode(TripleModeConstants.FIRST);
    final int levelCurrentState_undoSnapshotIndex;
    levelCurrentState_undoSnapshotIndex = this.context.getUndoSnapshotIndex();
    
    System.out.println("\n----------> redo_start: current HistoryStep #"+this.context.getHistoryStep()+"\nlevelCurrentState_undoSnapshotIndex="+levelCurrentState_undoSnapshotIndex);

    // Cannot redo if this is latest step
    if((levelCurrentState_undoSnapshotIndex + 1) > this.context.getHistorySize() || (levelCurrentState_undoSnapshotIndex + 1) >= this.document.getSnapshotCount()) return;

    // Change editing mode to select / deselect
    this.context.setEditMode(FiveStateConstants.FIRST);
    this.context.getSelectModeCheckbox().setSelected(false);
    this.gridTargets.getFirstGridItem().setSelected(false);
    this.gridTargets.getSecondGridItem().setSelected(false);
    // Deselect objects
    for(EntityInLevel eil : this.document.getLevel().getEntities()) eil.setLocked(false);
    // Perform REDO
    new QuickSlotAction(this.context, false /*save-load*/, this.document.getSceneSlots(), levelCurrentState_undoSnapshotIndex + 1 , false /*confirm*/).actionPerformed(null);
    // Update history steps
    this.context.setHistoryStep(this.context.getHistoryStep() + 1);
    // Advanced only after the load so the index names the snapshot now shown.
    this.context.setUndoSnapshotIndex((levelCurrentState_undoSnapshotIndex + 1));
    // Get current date
    final Date   dateObj = new Date();
    final DateFormat dateFormatObj = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    this.context.historyTable.getModel().addRecord(this.context.getHistoryStep(), "REDO", false, this.context.getUndoSnapshotIndex(), dateFormatObj.format(dateObj), this.document.getLevel().getEntities().size()+ " entities");
    // Inserted at position 0 so the newest history entry appears at the top of the menu.
    this.context.getHistoryMenu().add(new JMenuItem("# "+this.context.getHistoryStep()+" ("+this.context.getUndoSnapshotIndex()+") : REDO @" + dateFormatObj.format(dateObj)), 0);

    System.out.println("redo_end: new HistoryStep #"+this.context.getHistoryStep()+"\nlevelCurrentState_undoSnapshotIndex="+this.context.getUndoSnapshotIndex());
  }
}// end class

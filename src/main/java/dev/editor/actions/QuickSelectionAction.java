/*
 * Saves the level's currently selected entities into one of the document's selection slots, or
 * selects them again later from that slot. actionPerformed checks isEditAllowed and then branches
 * on the save flag; the save flag and the slot number are both fixed at construction, and the slot
 * number indexes getSelectionSlots. Saving stores new EntityInLevel objects for the selected
 * entities and records a user-given name in the window, which relabels the matching quickload menu
 * item. Loading matches the stored entries to live entities by spawning id and then redraws the
 * level.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.PairModeConstants;
import dev.editor.model.EntityInLevel;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JOptionPane;

public final class QuickSelectionAction extends BaseAction
{
  private boolean  save;           // TRUE when saving
  private int      selectionIndex; // Index of selection in list (0 to List.size()-1)

  public QuickSelectionAction(EditorWindow context, boolean save, int selectionIndex)
  {
    super(context);
    this.save           = save;
    this.selectionIndex = selectionIndex;
  }

  public final void actionPerformed(ActionEvent e)
  { if(this.isEditAllowed(e) == false) return;

    if(this.save == true) this.saveSelection();
    else this.loadSelection();
  }

  private void saveSelection()
  {
    String selectionName = "";
    // Prefills the name dialog with the slot's current name; an index outside 0 to 3 leaves the
    // prefill empty.
    switch(this.selectionIndex)
    { case (0)  : selectionName = this.context.getQuickSavePath1();  break;
      case (1)  : selectionName = this.context.getQuickSavePath2();  break;
      case (2) : selectionName = this.context.getQuickSavePath3(); break;
      case (3) : selectionName = this.context.getQuickSavePath4(); break;
      default   : break;
    }

    // Get selection name
    final String name = JOptionPane.showInputDialog("Enter a name for the current selection:",selectionName);
    // A cancelled dialog gives null and blank input gives an empty string; both end the save
    // before the slot is touched, so the old contents and name stay.
    if(name == null || (name != null && "".equals(name))) return;
    // Save
    final List selectionFast;
    selectionFast = (List)this.document.getSelectionSlots().get(this.selectionIndex);
    // Clearing first makes a save replace the slot's previous contents instead of appending to
    // them; only entities whose isSelected2 flag is set are stored.
    selectionFast.clear();
    for(EntityInLevel eil : this.entityModel.getEntitiesInLevel())
    { if(eil.isSelected2() == true)
      selectionFast.add(new EntityInLevel(eil,null,true));
    }
    JOptionPane.showMessageDialog(null,"Selection #"+(this.selectionIndex + 1)+" saved.","Info", JOptionPane.INFORMATION_MESSAGE);
    // Update menu item label
    // NOTE: selectionIndex goes from 0 to 3 whereas menu labels go from #1 to #4
    // Exemple1: getQuickLoadItem1 contains "Quickload : selection #2 (name)"
    switch(this.selectionIndex)
    { case 0:
        this.context.setQuickSavePath1(name);
        // The label is rebuilt from the name just stored, so the menu always shows the latest
        // saved name for that slot.
        this.context.getQuickloadSelection1Item().setText("Quickload : selection #1 ("+this.context.getQuickSavePath1()+")");
      break;
      case 1:
        this.context.setQuickSavePath2(name);
        this.context.getQuickloadSelection2Item().setText("Quickload : selection #2 ("+this.context.getQuickSavePath2()+")");
      break;
      case 2:
        this.context.setQuickSavePath3(name);
        this.context.getQuickloadSelection3Item().setText("Quickload : selection #3 ("+this.context.getQuickSavePath3()+")");
      break;
      case 3:
        this.context.setQuickSavePath4(name);
        this.context.getQuickloadSelection4Item().setText("Quickload : selection #4 ("+this.context.getQuickSavePath4()+")");
      break;
    }
  }

  private void loadSelection()
  { if(this.document.getSelectionSlots().size() <= 0) return;
    // showConfirmDialog returns 1 (NO_OPTION) when the user picks No, which ends the load before
    // any selection changes.
    if(JOptionPane.showConfirmDialog(null, "Load selection #"+(this.selectionIndex + 1)+"? (quickload)", "Confirm", JOptionPane.YES_NO_OPTION) == 1) return;
    final List selectionFast;
    selectionFast = (List)this.document.getSelectionSlots().get(this.selectionIndex);
    // Empty ? do nothing and message user
    if(selectionFast.size() <= 0)
    { JOptionPane.showMessageDialog(null,"Selection #"+(this.selectionIndex + 1)+" is empty. Nothing to load.", "Information", JOptionPane.PLAIN_MESSAGE);
      return;
    }
    // Deselect all
    new SelectEntityAction(this.context).setEntitiesSelected(true,PairModeConstants.SECOND,0,false /*commit*/,false /*invert*/);
    // Get entity in selection list. Use their ID for comparison.
    EntityInLevel objectCurrent;
    // Stored entries are matched to live entities by spawning id, so an entity deleted since the
    // save finds no match and is skipped, while each match is marked selected through
    // commitEntityEdit.
    for(EntityInLevel objectCached : (List<EntityInLevel>)selectionFast)
    { objectCurrent = SelectionHelper.findObjectById(this.entityModel.getEntitiesInLevel(), objectCached.getSpawningId());
      if(objectCurrent != null) this.commitEntityEdit(objectCurrent,true /*newStatus*/); // NOTE: entity must be on level for the selection to work
    }
    // Redraws once, after all flags are set, and removes the selection and entity rectangles.
    LevelPainter.drawLevel(this.context, false /*reload*/, true /*removeSelectionRectangle*/, true /*removeEntityRectangles*/);
  }
}// end class

/*
 * Snapshots every entity in the level into one scene of a caller-supplied list of scenes, or
 * rebuilds the level from such a scene. The same class serves numbered quick scenes and undo/redo.
 * When the list passed in is the document's history list, compared by reference, messages are
 * skipped and an empty scene is still loaded, which clears the level. Loading deletes the current
 * entities, re-adds each stored one at its stored position with its spawning id kept, and then
 * restores each entity's selection flag from the scene.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.PairModeConstants;
import dev.common.SelectionScope;
import dev.editor.model.EntityInLevel;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JOptionPane;

public final class QuickSlotAction extends BaseAction
{
  private boolean  save;      // TRUE when saving
  /**
   * Each element is itself a List of EntityInLevel, and slot indexes into this outer list.
   */
  private List     slots;     // List of scenes
  private int      slot;
  private boolean  confirm;   // TRUE to ask confirmation for save/load action

  public QuickSlotAction(EditorWindow context, boolean save, List slots, int scene, boolean confirm)
  {
    super(context);
    this.save   = save;
    this.slots  = slots;
    this.slot   = scene;
    this.confirm = confirm;
  }

  public final void actionPerformed(ActionEvent e)
  { if(this.isEditAllowed(e) == false) return;

    if(this.save == true) this.saveSlot();
    else this.loadSlot();
  }

  private void saveSlot()
  { if(this.slots.size() <= 0) return;
    if(this.confirm == true)
    { if(JOptionPane.showConfirmDialog(null, "Save scene #"+(this.slot + 1)+"? (quicksave)", "Confirm", JOptionPane.YES_NO_OPTION) == 1) return;
    }
    final List scene;
    scene = ((List)this.slots.get(this.slot));
    // Clearing and then refilling overwrites the scene with the whole level, selected entities or
    // not, so the scene holds only the newest snapshot.
    scene.clear();
    if(this.slot >= 0)
    {
      for(EntityInLevel eil : this.entityModel.getEntitiesInLevel())
        scene.add(new EntityInLevel(eil, null, true));
    }
    // No message when saving into the document's scene slots
    if(this.slots != this.document.getHistory())
      JOptionPane.showMessageDialog(null, "Scene #"+(this.slot + 1)+" saved.", "Info", JOptionPane.INFORMATION_MESSAGE);
  }

  private void loadSlot()
  { if(this.slots.size() <= 0) return;
    if(this.confirm == true)
    { if(JOptionPane.showConfirmDialog(null, "Load scene #"+(this.slot + 1)+"? (quickload)", "Confirm", JOptionPane.YES_NO_OPTION) == 1) return;
    }
    final List scene;
    scene = ((List)this.slots.get(this.slot));
    // For quick scenes an empty entry is reported, but only when confirmation is on, and is left
    // alone; history entries skip this check.
    if(scene.size() <= 0 && this.slots != this.document.getHistory())
    {  if(this.confirm == true)
       JOptionPane.showMessageDialog(null, "Scene #"+(this.slot + 1)+" is empty. Nothing to load.", "Information", JOptionPane.PLAIN_MESSAGE);
       return;
    }
    System.out.println("DEBUG_quickLoadScene() #3a: performing Undo: getting back scene #"+this.slot);
    // Remove all entities
    new SelectEntityAction(this.context).setEntitiesSelected(true,PairModeConstants.FIRST,0,false /*commit*/,false /*invert*/);
    // Everything selected in FIRST mode is deleted here, which empties the level before the scene
    // is re-added.
    new DeleteSelectionAction(this.context, false, false, false).actionPerformed(null);
    // Add entities of scene
    System.out.println("DEBUG_quickLoadScene() #3b: performing Undo: getting back scene #"+this.slot);
    for(EntityInLevel eilCached : (List<EntityInLevel>)scene)
    { System.out.println("DEBUG_quickLoadScene() #4: eil.getEntitySpawningId()="+eilCached.getSpawningId()+", eil.getEntityInsertIndexInLevel()="+eilCached.getInsertIndex()+" vs level.getEntitiesInLevel().size()="+this.entityModel.getEntitiesInLevel().size());
      // Each stored entity is added back at its saved position with link recalculation off and its
      // spawning id kept, so the ids still match those stored elsewhere, such as in quick
      // selections.
      new AddEntityAction(this.context).addEntityFromLevel(eilCached, eilCached.getPosition() /*point*/, false /*doRecalcLinks*/, false /*fromPaint*/, true /*keepSpawningId*/);
    }
    // Select model and restore entities 'selected' states
    this.context.setSelectionScope(SelectionScope.ALL);
    this.context.getSelectionFilterItem().setSelected(true);
    new SelectEntityAction(this.context).setEntitiesSelected(true,PairModeConstants.SECOND,0,false /*commit*/,false /*invert*/);
    // Set selection of entities to those of 'scene'
    EntityInLevel eilCached;
    for(EntityInLevel eil : this.entityModel.getEntitiesInLevel())
    { System.out.println("DEBUG_quickLoadScene() #5: eil.getEntitySpawningId()="+eil.getSpawningId()+", eil.getEntityInsertIndexInLevel()="+eil.getInsertIndex()+" vs level.getEntitiesInLevel().size()="+this.entityModel.getEntitiesInLevel().size());
      // The insert index of each re-added entity is used as a position in scene: an entity with
      // insert index 2 takes the isSelected2 flag of scene.get(2), and one whose index is at or
      // past scene.size() keeps the state set just above.
      if(eil.getInsertIndex() < scene.size())
      { eilCached = (EntityInLevel)scene.get(eil.getInsertIndex());
        this.commitEntityEdit(eil, eilCached.isSelected2());
      }
    }
    LevelPainter.drawLevel(this.context, false /*reload*/, true /*removeSelectionRectangle*/, true /*removeEntityRectangles*/);
  }
}// end class

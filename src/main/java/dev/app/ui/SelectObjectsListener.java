/*
 * Calls SelectEntityAction.setEntitiesSelected with true, SECOND, 0, false and false. It then
 * marks each visible, unlocked entity of category Object in the model as selected, and redraws the
 * level once at the end.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import dev.editor.actions.LevelPainter;
import dev.editor.actions.SelectEntityAction;
import dev.editor.model.EntityInLevel;
import dev.common.ItemCategory;
import dev.common.PairModeConstants;

final class SelectObjectsListener
  implements ActionListener
{
  private EditorWindow editor;

  SelectObjectsListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    new SelectEntityAction(this.editor).setEntitiesSelected(true, PairModeConstants.SECOND, 0, false, false);
    Iterator localIterator = this.editor.getEditorContext().getModel().getEntitiesInLevel().iterator();

    while (localIterator.hasNext()) {
      EntityInLevel localEntityInLevel;
      // Entities of other categories, and hidden or locked Object entities, are not touched by
      // this loop.
      if (((localEntityInLevel = (EntityInLevel)localIterator.next()).getTerrain() == ItemCategory.Object) && (localEntityInLevel.isVisible()) && (!localEntityInLevel.isLocked())) {
        localEntityInLevel.setSelected(true);
      }
    }

    // The level is redrawn once after the loop, with the second and third flags true, rather than
    // once per entity.
    LevelPainter.drawLevel(this.editor, false, true, true);
  }
}

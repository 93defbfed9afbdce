/*
 * Handles three kinds of Swing event for the editor. An action event rebuilds the entity lists
 * through TilesetEntityLoader. Item and change events are only printed to standard output.
 */
package dev.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import dev.editor.actions.TilesetEntityLoader;

final class DebugEventListener
  implements ActionListener, ItemListener, ChangeListener
{
  private final EditorWindow editor;

  public DebugEventListener(EditorWindow paramEditorWindow)
  {
    this.editor = paramEditorWindow;
  }

  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    TilesetEntityLoader localTilesetEntityLoader = new TilesetEntityLoader(this.editor);
    // The list is emptied before the entity lists are rebuilt, in the new order, for the entity
    // type selected in the combo box.
    this.editor.entityView.reload();
    // The entity type combo box must have a selected item, because toString is called on it
    // directly.
    localTilesetEntityLoader.refreshEntityLists(this.editor.sidePanel.getEntityTypeBox().getSelectedItem().toString());
  }

  public final void itemStateChanged(ItemEvent paramItemEvent)
  {
    // A state change of 1 is ItemEvent.SELECTED; any other value prints "unselected".
    System.out.println("ItemEvent received: " + paramItemEvent.getItem() + " is now " + (paramItemEvent.getStateChange() == 1 ? "selected." : "unselected"));
  }

  public final void stateChanged(ChangeEvent paramChangeEvent)
  {
    System.out.println("ChangeEvent received from: " + paramChangeEvent.getSource());
  }
}

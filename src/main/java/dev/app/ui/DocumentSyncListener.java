/*
 * Copies the trigger height typed into an ObjectPanel field into a TileEntity on every insert or
 * remove, then repaints the panel's picture.
 */
package dev.app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import dev.editor.model.TileEntity;

final class DocumentSyncListener
  implements DocumentListener
{
  private TileEntity model;
  private ObjectPanel panel;

  DocumentSyncListener(ObjectPanel paramLevelPanel, TileEntity paramTileEntity)
  {
    this.panel = paramLevelPanel;
    this.model = paramTileEntity;
  }

  /**
   * Attribute-only changes leave the text as it is, so there is nothing to copy.
   */
  public final void changedUpdate(DocumentEvent paramDocumentEvent)
  {
  }

  public final void removeUpdate(DocumentEvent paramDocumentEvent) {
    try {
      // Empty or non-integer text throws NumberFormatException, which is caught here; the model
      // then keeps its previous height, but the picture is still repainted.
      this.model.setTriggerHeight(Integer.valueOf(this.panel.triggerHeightField.getText()));
    }
    catch (NumberFormatException localNumberFormatException)
    {
    }

    this.panel.picture.repaint();
  }

  public final void insertUpdate(DocumentEvent paramDocumentEvent) {
    try {
      this.model.setTriggerHeight(Integer.valueOf(this.panel.triggerHeightField.getText()));
    }
    catch (NumberFormatException localNumberFormatException)
    {
    }

    this.panel.picture.repaint();
  }
}

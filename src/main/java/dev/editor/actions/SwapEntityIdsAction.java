/*
 * Exchanges the insert indexes of two level entities named by list position in the entity list
 * panel's source and destination fields, then records an undo step and redraws the level.
 * actionPerformed runs isEditAllowed first and validates both fields, showing an error dialog on
 * bad input. It does nothing when both positions are equal.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.editor.model.EntityInLevel;

import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;

public final class SwapEntityIdsAction extends BaseAction {

	/**
	 * Swap entity IDs, supports undo redo.
	 */

	public SwapEntityIdsAction(final EditorWindow context)
	{
		super( context );
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		if ( isEditAllowed( e ) == false )
		{
			return;
		}
		int src;
		int dst;
		List<EntityInLevel> entities;
		String srcText;
		String dstText;
		srcText = inputTargets.getSrcIdField().getText().trim();
		dstText = inputTargets.getDestIdField().getText().trim();
		// An empty level or a blank field gets the missing-data dialog before any parsing.
		if ( ( ( entities = entityModel
				.getEntitiesInLevel() ).size() <= 0 ) || srcText.length() <= 0 || dstText.length() <= 0 )
		{
			JOptionPane.showMessageDialog( null, "Unable to perform operation:\r\n > missing data", "Error!", JOptionPane.ERROR_MESSAGE );	
			return;
		}
		try
		{
			src = Integer.parseInt( srcText );
			dst = Integer.parseInt( dstText );
		}
		catch ( NumberFormatException ex )
		{
			JOptionPane.showMessageDialog( null, "Unable to perform operation:\r\n > bad entity index", "Error!", JOptionPane.ERROR_MESSAGE );
			return;
		}
		// Both values must be list positions: with 6 entities, "0" to "5" pass, while "6" or "-1"
		// show the bad-index dialog.
		if ( ( src < 0 ) || ( dst < 0 ) || ( src > entities.size() - 1 ) || ( dst > entities.size() - 1 ) )
		{
			JOptionPane.showMessageDialog( null, "Unable to perform operation:\r\n > bad entity index", "Error!", JOptionPane.ERROR_MESSAGE );
			return;
		}
		if ( src != dst )
		{
			EntityInLevel eSrc;
			EntityInLevel eDst;
			int idSrc;
			int idDst;
			eSrc = (EntityInLevel) entities.get( src );
			eDst = (EntityInLevel) entities.get( dst );
			// The field values pick list positions, but the values exchanged are each entity's own
			// insert index. Collections.swap then exchanges the list elements at those two former
			// insert indexes.
			idSrc = eSrc.getInsertIndex();
			idDst = eDst.getInsertIndex();
			eSrc.setInsertIndex( idDst );
			eDst.setInsertIndex( idSrc );
			Collections.swap( entities, idSrc, idDst );		
			// The undo step is recorded after the model has changed, then the level view is
			// redrawn.
			recordEdit( "SWAPENTITYIDS", true );
			LevelPainter.drawLevel( context, false, true, false );
		}
	}

}

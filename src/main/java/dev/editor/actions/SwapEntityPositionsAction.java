/*
 * Exchanges the positions of two level entities chosen by list position in the entity list panel's
 * source and destination fields, then records an undo step and redraws the level. Validation
 * matches the ID swap: an empty level, blank or non-numeric fields, or out-of-range values show an
 * error dialog, and equal values do nothing.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.editor.model.EntityInLevel;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JOptionPane;

public final class SwapEntityPositionsAction extends BaseAction {

	/**
	 * Swap entity positions, supports undo redo.
	 */

	public SwapEntityPositionsAction(final EditorWindow context)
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
		// Blank fields or a level without entities stop here, before parsing.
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
		// With 3 entities, "2" passes, while "3" shows the bad-index dialog.
		if ( ( src < 0 ) || ( dst < 0 ) || ( src > entities.size() - 1 ) || ( dst > entities.size() - 1 ) )
		{
			JOptionPane.showMessageDialog( null, "Unable to perform operation:\r\n > bad entity index", "Error!", JOptionPane.ERROR_MESSAGE );
			return;
		}
		if ( src != dst )
		{
			EntityInLevel eSrc;
			EntityInLevel eDst;
			Point posSrc;
			Point posDst;
			eSrc = (EntityInLevel) entities.get( src );
			eDst = (EntityInLevel) entities.get( dst );
			// Both positions are fetched before either adjustPosition call, and each call then
			// receives the other entity's fetched position.
			posSrc = eSrc.getPosition();
			posDst = eDst.getPosition();
			// Each move goes through adjustPosition with the window and that entity's own terrain,
			// rather than setting the point directly.
			eSrc.adjustPosition( context, eSrc.getTerrain(), posDst );
			eDst.adjustPosition( context, eDst.getTerrain(), posSrc );
			// The undo step is recorded only after both entities have moved, then the level is
			// redrawn.
			recordEdit( "SWAPENTITYPOSITIONS", true );
			LevelPainter.drawLevel( context, false, true, false );
		}
	}

}

/*
 * Mouse motion listener on the entity table that records the hovered cell. It restarts the panel's
 * list timer whenever the pointer moves into a different cell.
 */
package dev.app.ui;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class TableMouseMotionListener extends MouseMotionAdapter 	{



	private EntityListPanel owner;


	//-----------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------
	TableMouseMotionListener(EntityListPanel p)
	{
		this.owner = p;

	}


	@Override
	public final void mouseMoved(MouseEvent e)
	{


        Point p = e.getPoint();
        int rowIndex = this.owner.table.rowAtPoint(p);
        int colIndex = this.owner.table.columnAtPoint(p);

        // Points outside any cell give -1 from rowAtPoint or columnAtPoint, and this branch
        // ignores them.
        if (rowIndex < 0 || rowIndex >= owner.table.getRowCount() ||
        		colIndex < 0 || colIndex >= owner.table.getColumnCount())
        {
        }
        else if (this.owner.dragPoint == null ||
        		this.owner.dragPoint.x != colIndex || this.owner.dragPoint.y != rowIndex)
        {
        	// dragPoint holds the column as x and the row as y, so moving within the same cell
        	// does not restart the timer.
        	this.owner.dragPoint = new Point(colIndex, rowIndex);
        	this.owner.table.getValueAt(rowIndex, colIndex);
        	this.owner.listTimer.restart();
        }
	}


}

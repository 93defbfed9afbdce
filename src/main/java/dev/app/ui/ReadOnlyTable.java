package dev.app.ui;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * This class implements a {@link JTable} which data cannot be edited by a user.
 */

final
class ReadOnlyTable extends JTable
{
	/**
	 * The panel argument is not used; only the model reaches the superclass.
	 */
	ReadOnlyTable (UndoHistoryPanel panel, TableModel model)
		{
		super (model);
		}

	/**
	 * Returning false for every cell blocks all user edits, while the model can still be changed
	 * in code.
	 */
	@Override
	public final boolean isCellEditable (int row, int column)
		{
		return false;
		}
	}

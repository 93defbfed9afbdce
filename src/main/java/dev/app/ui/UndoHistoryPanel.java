package dev.app.ui;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * This panel displays Undo history information.
 */

public final
class UndoHistoryPanel extends JPanel
{
	/**
	 * Row count starts at zero, so the table is empty until addStepRow is called; the six headers
	 * fix the order of each row's values.
	 */
	private JTable table = new ReadOnlyTable (this, new DefaultTableModel
		(new Object[] {"Step #", "Action", "Added to Undo List", "snapshot #", "date", "extra info"}, 0));

	/**
	 * The cast holds because the table above is always built on a DefaultTableModel, which is what
	 * allows addRow.
	 */
	private DefaultTableModel tableModel = (DefaultTableModel) table.getModel ();

	/**
	 * Instantiates a new Undo History panel and its contents.
	 * 
	 * @param history The parent frame
	 */

	public UndoHistoryPanel (EventHistoryDialog history)
		{
		// One row with any number of columns, so the single scroll pane fills the whole panel.
		super (new GridLayout (1, 0));

		// Width 500 and height 70 give a short view; more rows are reached by scrolling.
		table.setPreferredScrollableViewportSize (new Dimension (500, 70));
		// The table stretches to the viewport even when it has fewer rows than fit.
		table.setFillsViewportHeight (true);

		add (new JScrollPane (table));
		}

	/**
	 * Adds a new row with the given data into the Undo list table.
	 *
	 * @param step The step number.
	 * @param action The action name.
	 * @param Added Whether this step was added to the Undo list.
	 * @param id The snapshot identification.
	 * @param ds The date.
	 * @param extra Extra information.
	 */

	public final void addStepRow (int step, String action, boolean Added, int id, String ds, String extra)
		{
		/* Add row. */
		tableModel.addRow (new Object[] {step, action, Added, id, ds, extra});
		}
	}

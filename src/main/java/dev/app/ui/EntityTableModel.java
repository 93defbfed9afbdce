package dev.app.ui;

import javax.swing.table.DefaultTableModel;

/**
 * Table model of the Entities panel's list: one row per entity of the level, filled by
 * ObjectActions; the cells are not editable, since column 0 must keep its "index/..." text.
 */
final class EntityTableModel extends DefaultTableModel {

    /**
     * Every cell reports non-editable here, including rows added later through addRow.
     */
    EntityTableModel(EntityListPanel owner, Object[][] data, String[] columnNames) {
        super(data, columnNames);
    }

    @Override
    public final boolean isCellEditable(int row, int column) {
        return false;
    }
}

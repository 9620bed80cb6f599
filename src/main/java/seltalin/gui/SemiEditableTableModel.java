/*
 * A table model in which only cells in the listed column indices can be edited; storing and
 * changing data is left to DefaultTableModel.
 */
package seltalin.gui;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class SemiEditableTableModel extends DefaultTableModel {
	private static final long serialVersionUID = 3833743278771614514L;
	private int[] editableColumns;
	
	public SemiEditableTableModel(int[] editableColumns) {
		super();
		// The array is stored as given, not copied, so later changes to the caller's array change
		// which columns can be edited.
		this.editableColumns=editableColumns;
	}
	
	public SemiEditableTableModel(Vector data, Vector columnNames, int[] editableColumns) {
		super(data,columnNames);
		this.editableColumns=editableColumns;
	}
	
	public SemiEditableTableModel(Object[] columnNames, int rowCount, int[] editableColumns) {
		super(columnNames, rowCount);
		this.editableColumns=editableColumns;
	}
	
	public SemiEditableTableModel(Object[][] data, Object[] columnNames, int[] editableColumns) {
		super(data,columnNames);
		this.editableColumns=editableColumns;
	}

	/**
	 * The row is ignored and a linear scan of the column list decides. With {0, 2}, column 2
	 * returns true and column 1 false; a null list makes every cell read-only.
	 */
	public boolean isCellEditable(int row, int column) {
		if (editableColumns == null)
			return false;
		for (int i=0; i<editableColumns.length; i++)
			if (editableColumns[i]==column)
				return true;
		return false;
	}
}

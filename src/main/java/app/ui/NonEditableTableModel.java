package app.ui;

import javax.swing.table.DefaultTableModel;

/**
 * Table model whose cells can never be edited from the UI.
 */
final class NonEditableTableModel extends DefaultTableModel {

	/**
	 * 创建无法编辑的表格模型
	 * @param tb    父级面板
	 * @param rowData    数据
	 * @param columnNames    列名
	 */
	NonEditableTableModel(MediaInfoPanel tb, Object[][] rowData, Object[] columnNames) {
		super(rowData,columnNames);
		parent = tb;
	}

	/**
	 * 让所有的格子无法编辑
	 * @param rowIndex    行
	 * @param mColIndex    列
	 * @return    是否可以编辑
	 */
	@Override
	public final boolean isCellEditable(int rowIndex, int mColIndex) {
		return false;
	}

	/**
	 * 存一个父级
	 */
	private MediaInfoPanel parent;

}

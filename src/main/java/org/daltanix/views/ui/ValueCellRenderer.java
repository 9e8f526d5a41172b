/*
 * Reuses the default label rendering and adds the cell value's string as its tooltip; a null value
 * clears the tooltip, so empty cells show none.
 */
package org.daltanix.views.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 媒体信息“值”列的渲染器：较长的值（如文件路径）显示不全时，用提示显示完整内容。
 */
public final class ValueCellRenderer extends DefaultTableCellRenderer {

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setToolTipText(value == null ? null : value.toString());
		return this;
	}
}

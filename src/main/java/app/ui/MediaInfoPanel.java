/*
 * Panel with a title in a dark header bar above a two-column table of property and value rows.
 * Callers set the title, clear the rows, then add rows in order. MediaInfoDialog builds one panel
 * for the format data and one for each stream. Until clearRows runs, the table shows two
 * placeholder rows taken from the starting data array.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableModel;

import ui.font.FontManager;

/**
 * 用来显示媒体文件的基本信息，注意属性一定是在第一列上，而值是在第二列上。
 */
final class MediaInfoPanel extends JPanel {
	// UI相关变量
	private JLabel titleLabel; // 信息板块的标题
	private JTable table;// 用于显示用的表格
	/**
	 * The column names are also the keys passed to getColumn in the constructor, so renaming one
	 * means changing both places.
	 */
	private final String[] columnNames = { "属性", "值" }; // 表格有两列
	/**
	 * Placeholder rows that are shown until clearRows is called.
	 */
	private final String[][] data = { { "Name", "Daltanix" }, { "Version", "Pro 2.2.1" } };
	/**
	 * Backs the table; clearRows and addRow change this model, and the table shows the changes.
	 */
	private DefaultTableModel tableModel = new NonEditableTableModel(this, data, columnNames);
	JPanel contentPanel;
	JLabel iconLabel;

	public MediaInfoPanel() {
		setBorder(null);
		setMinimumSize(new Dimension(100, 32));
		setLayout(new BorderLayout(0, 0));
		setBorder(new LineBorder(ColorPalette.gray60, 2, true));

		JPanel headerPanel;
		headerPanel = new JPanel();
		headerPanel.setBackground(ColorPalette.bgDark);
		headerPanel.setPreferredSize(new Dimension(200, 35));
		// Clicks on the header bar go to ToggleVisibilityListener, which is given this panel.
		headerPanel.addMouseListener(new ToggleVisibilityListener(this));
		add(headerPanel, BorderLayout.NORTH);

		// 信息板块的标题
		titleLabel = new JLabel("Information");
		titleLabel.setForeground(ColorPalette.textStrong);

		iconLabel = new JLabel("\uf0d8");
		iconLabel.setFont(FontManager.awesome14);
		iconLabel.setForeground(ColorPalette.textStrong);
		iconLabel.setHorizontalAlignment(SwingConstants.CENTER);

		GroupLayout gl_headerPanel = new GroupLayout(headerPanel);
		gl_headerPanel.setHorizontalGroup(
				gl_headerPanel.createParallelGroup(Alignment.LEADING)
						.addGroup(Alignment.TRAILING, gl_headerPanel.createSequentialGroup()
								.addContainerGap()
								.addComponent(titleLabel, GroupLayout.DEFAULT_SIZE, 393, Short.MAX_VALUE)
								.addGap(18)
								.addComponent(iconLabel, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
								.addContainerGap()));
		gl_headerPanel.setVerticalGroup(
				gl_headerPanel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_headerPanel.createSequentialGroup()
								.addContainerGap()
								.addGroup(gl_headerPanel.createParallelGroup(Alignment.BASELINE)
										.addComponent(titleLabel, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
										.addComponent(iconLabel))
								.addContainerGap()));
		headerPanel.setLayout(gl_headerPanel);

		// 设置内容
		contentPanel = new JPanel();
		add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(new BorderLayout(0, 0));

		// 初始化表格
		// 传入表头和新的整个的字符串数组
		table = new JTable(tableModel);
		table.setShowHorizontalLines(false);
		// The table is not inside a scroll pane, so its header has to be added on its own to
		// appear at all.
		contentPanel.add(table.getTableHeader(), BorderLayout.NORTH);
		contentPanel.add(table, BorderLayout.CENTER);
		// 设置列宽
		table.getColumn("属性").setPreferredWidth(50);
		table.getColumn("值").setPreferredWidth(250);
		// Only the value column uses the custom renderer; the property column keeps the default
		// one.
		table.getColumn("值").setCellRenderer(new org.daltanix.views.ui.ValueCellRenderer());
	}

	/**
	 * 设置媒体资料板块的标题
	 */
	public final void setTitle(String title) {
		titleLabel.setText(title);
	}

	/**
	 * Removes every row, the placeholders included.
	 */
	public final void clearRows() {
		tableModel.setRowCount(0);
	}

	/**
	 * 向表格中添加一行内容，注意属性是第一列，值是第二列。
	 */
	public final void addRow(final String property, final String value) {
		String[] newRow = { property, value };
		tableModel.addRow(newRow);
	}
}

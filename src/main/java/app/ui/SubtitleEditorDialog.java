/*
 * Builds the subtitle list editor: a table of Timeline segments with ID, start, end, group and
 * text columns, plus a search field, a group filter popup, bulk replace controls and an overlength
 * threshold spinner. Each control is wired to a small listener class in this package that reaches
 * back into the package-private fields here. setVisible reloads the table from Timeline on every
 * call, and applyFilters combines the search text and group choice into one row filter. Edits stay
 * in tableModel until ApplyEditsListener copies the text column back into the segments.
 */
package app.ui;

import app.ffmpeg.FfmpegLocator;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;

import ui.font.FontManager;
import Settings.TrackLayout;
import app.subtitle.Timecode;
import app.subtitle.Timeline;
import app.subtitle2.GroupFilterPanel;

public final class SubtitleEditorDialog extends JDialog{

	// 组件
	
	JXTable table; // 表格

	/**
	 * Columns are addressed by index elsewhere: 0 is the segment ID, 3 the group and 4 the text,
	 * read by the listeners and by applyFilters.
	 */
	private String[] columnNames = {"ID", "开始时间", "结束时间", "小组", "文本内容" }; // 表头

	/**
	 * Placeholder row shown only until setVisible, which empties the model before reloading it.
	 */
	private Object[][] tableData = new Object[][] { new String[] { "0", "00:00:00.000", "00:00:00.000", "1", "-" } };
	
	DefaultTableModel tableModel = new DefaultTableModel(tableData, columnNames);
	
	JTextField replaceFindField;
	JTextField replaceWithField;
	JSpinner fontSizeSpinner;
	JButton replaceButton;
	JButton regexReplaceButton;
	JTextField searchField;
	private JCheckBox ignoreCaseBox;
	JCheckBox regexReplaceBox;
	
	JPopupMenu popupMenu;
	/**
	 * Panel inside popupMenu where groups are picked; the listeners pass enabledColumns to its
	 * setSelection before showing it and to its getSelection on confirm.
	 */
	GroupFilterPanel contextMenu;
	
	// 记录
	
	boolean[] enabledColumns = new boolean[] {true, true, true, true, true, true, true};
	
	// 构造
	
	public SubtitleEditorDialog() {

		setIconImage(icons.ImageResources.icon32); // 窗口图标
		setTitle("Daltanix - 字幕列表编辑器"); // 窗口标题
		setMinimumSize(new Dimension(720, 390)); // 窗口最小尺寸
		addWindowListener(new WindowCloseListener(this)); // 窗口关闭按钮
		setBounds(100, 100, 1200, 680); // 窗口尺寸位置
		// With closing disabled, the window close button only reaches the WindowCloseListener
		// added above.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

		// 右键菜单
		popupMenu = new JPopupMenu();
		contextMenu = new GroupFilterPanel();
		contextMenu.addConfirmListener(new PopupHideListener(this));
		popupMenu.add(contextMenu);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBorder(new CompoundBorder(new EmptyBorder(0, 8, 0, 8), new LineBorder(ColorPalette.darkGray, 1, true)));
		getContentPane().add(scrollPane, BorderLayout.CENTER);

		table = new EmptyStateTable(this);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setBorder(null);
		table.setRowHeight(28);
		table.setFont(FontManager.sans14);
		table.setGridColor(ColorPalette.darkGray);
		table.setForeground(ColorPalette.textStrong);
		table.setSelectionBackground(ColorPalette.darkGray);
		table.setSelectionForeground(ColorPalette.white);
		table.setRequestFocusEnabled(false);
		// Columns are configured below by index, so the model must be set before this.
		table.setModel(tableModel);
		
		table.getColumn(0).setPreferredWidth(60);
		table.getColumn(0).setMinWidth(10);
		table.getColumn(0).setMaxWidth(320);
		// Columns 0 to 3 are made read-only, leaving the text column as the only editable one.
		table.getColumnExt(0).setEditable(false);
		
		table.getColumn(1).setPreferredWidth(100);
		table.getColumn(1).setMinWidth(90);
		table.getColumn(1).setMaxWidth(120);
		table.getColumnExt(1).setEditable(false);
		
		table.getColumn(2).setPreferredWidth(100);
		table.getColumn(2).setMinWidth(90);
		table.getColumn(2).setMaxWidth(120);
		table.getColumnExt(2).setEditable(false);

		table.getColumn(3).setPreferredWidth(32);
		table.getColumn(3).setMinWidth(20);
		table.getColumn(3).setMaxWidth(50);
		table.getColumnExt(3).setEditable(false);
		table.getTableHeader().addMouseListener(new HeaderPopupListener(this));
		
		table.getColumn(4).setPreferredWidth(660);
		// The text column edits through a TransTextArea editor and shows its length badge through
		// RowCountRenderer.
		DefaultCellEditor cellEditor = new DefaultCellEditor(new app.subtitle2.TransTextArea());
		table.getColumn(4).setCellEditor(cellEditor);
		table.getColumn(4).setCellRenderer(new RowCountRenderer(this));
		
		scrollPane.setViewportView(table);

		JPanel footerPanel = new JPanel();
		getContentPane().add(footerPanel, BorderLayout.SOUTH);
		footerPanel.setLayout(new BorderLayout(0, 0));

		// 底部右侧区域
		{
			JPanel bottomRightPanel = new JPanel();
			footerPanel.add(bottomRightPanel, BorderLayout.EAST);
			
			JLabel lblNewLabel_1 = new JLabel("内容过长标识");
			lblNewLabel_1.setHorizontalAlignment(SwingConstants.RIGHT);
			lblNewLabel_1.setPreferredSize(new Dimension(100, 34));
			bottomRightPanel.add(lblNewLabel_1);
			
			// Starts at TrackLayout's max length and accepts 1 to 500 in steps of 1; each change
			// is written straight back to TrackLayout.
			fontSizeSpinner = new JSpinner(new SpinnerNumberModel(TrackLayout.getInstance().getMaxLength(), 1, 500, 1));
			fontSizeSpinner.setToolTipText("输入数字，输入后按回车确定");
			fontSizeSpinner.addChangeListener(new OverlengthMarkListener(this));
			fontSizeSpinner.setPreferredSize(new Dimension(70, 26));
			bottomRightPanel.add(fontSizeSpinner);
		}

		// 底部左侧区域
		{
			JPanel bottomLeftPanel = new JPanel();
			footerPanel.add(bottomLeftPanel, BorderLayout.WEST);

			bottomLeftPanel.add(new JLabel("批量将"));

			replaceFindField = new JTextField();
			replaceFindField.setPreferredSize(new Dimension(50, 28));
			bottomLeftPanel.add(replaceFindField);
			replaceFindField.setColumns(10);

			bottomLeftPanel.add(new JLabel("替换为"));

			replaceWithField = new JTextField();
			replaceWithField.setPreferredSize(new Dimension(50, 28));
			replaceWithField.setColumns(10);
			bottomLeftPanel.add(replaceWithField);
			
			replaceButton = new JButton("替换");
			replaceButton.setPreferredSize(new Dimension(70, 34));
			replaceButton.addActionListener(new ReplaceListener(this));
			replaceButton.setFocusable(false);
			bottomLeftPanel.add(replaceButton);
			
			regexReplaceButton = new JButton("正则替换");
			regexReplaceButton.setPreferredSize(new Dimension(90, 34));
			regexReplaceButton.addActionListener(new RegexReplaceListener(this));
			regexReplaceButton.setFocusable(false);
			bottomLeftPanel.add(regexReplaceButton);
			
			// This box only adds (?i) to the regex replace; the plain replace stays
			// case-sensitive.
			regexReplaceBox = FfmpegLocator.createCheckBox("正则忽略大小写");
			bottomLeftPanel.add(regexReplaceBox);
		}
	
		JPanel backgroundMenu = new JPanel();
		backgroundMenu.setLayout(new BorderLayout(0, 0));
		getContentPane().add(backgroundMenu, BorderLayout.NORTH);

		// 顶部右侧区域
		{
			JPanel toolbarCenterPanel = new JPanel();
			FlowLayout layout = (FlowLayout) toolbarCenterPanel.getLayout();
			layout.setAlignment(FlowLayout.RIGHT);
			backgroundMenu.add(toolbarCenterPanel, BorderLayout.EAST);
			
			searchField = new JTextField();
			searchField.addMouseListener(new SearchFieldMouseListener(this));
			searchField.putClientProperty("JTextField.variant", "search");
			searchField.addKeyListener(new SearchEnterKeyListener(this));
			searchField.setToolTipText("<html>填写搜索条件<br>支持普通字符串和正则表达式<br>输入完后按回车可快速生效</html>");
			searchField.setPreferredSize(new Dimension(200, 32));
			toolbarCenterPanel.add(searchField);
			
			JButton btnNewButton = new JButton("搜索");
			btnNewButton.setToolTipText("搜索出匹配左侧输入框的项");
			btnNewButton.setPreferredSize(new Dimension(60, 34));
			btnNewButton.setFocusable(false);
			btnNewButton.addActionListener(new SearchActionListener(this));
			toolbarCenterPanel.add(btnNewButton);
			
			ignoreCaseBox = FfmpegLocator.createCheckBox("忽略大小写");
			// Ignore-case search is on by default; applyFilters reads the box on each run.
			ignoreCaseBox.setSelected(true);
			toolbarCenterPanel.add(ignoreCaseBox);
		}
		
		JPanel toolbarLeftPanel = new JPanel();
		FlowLayout layout = (FlowLayout) toolbarLeftPanel.getLayout();
		layout.setAlignment(FlowLayout.LEFT);
		backgroundMenu.add(toolbarLeftPanel, BorderLayout.WEST);
		
		JButton btnNewButton = new JButton("放弃所有修改");
		btnNewButton.addActionListener(new DiscardAllListener(this));
		btnNewButton.setPreferredSize(new Dimension(115, 34));
		btnNewButton.setFocusable(false);
		toolbarLeftPanel.add(btnNewButton);

		btnNewButton = new JButton("应用修改并返回主界面");
		btnNewButton.addActionListener(new ApplyEditsListener(this));
		btnNewButton.setPreferredSize(new Dimension(220, 34));
		btnNewButton.setFocusable(false);
		toolbarLeftPanel.add(btnNewButton);
		
		JPanel categoryListPanel = new JPanel();
		categoryListPanel.setBorder(new EmptyBorder(0, 3, 0, 3));
		backgroundMenu.add(categoryListPanel, BorderLayout.SOUTH);
		categoryListPanel.setLayout(new BorderLayout(0, 0));
		
		JPanel tagPanel = new JPanel();
		categoryListPanel.add(tagPanel, BorderLayout.WEST);
		
		JLabel lblNewLabel = new JLabel("过滤：");
		tagPanel.add(lblNewLabel);
		
		JLabel selectedTag = new JLabel("小组");
		tagPanel.add(selectedTag);
		selectedTag.setForeground(ColorPalette.skyBlue);
		
		// Clicking the group label opens the same popup as a right click on the header.
		selectedTag.addMouseListener(new PopupOpenListener(this));
		
		app.daltanix.DaltanixFiles.centerOnScreen(this);
	}

	// 公有方法
	
	// 激活
	@Override
	public void setVisible(boolean b) {
		// Runs for both showing and hiding, so every call empties the model and reloads it from
		// Timeline, dropping unapplied edits.
		table.clearSelection();
		// 清空表格
		tableModel.setRowCount(0);
		// 刷新表格
		Collections.sort(Timeline.getInstance().getSegments());
		// Timeline's segment list is sorted before loading, so rows follow its natural ordering.
		for (int i = 0; i < Timeline.getInstance().getSegments().size(); i++) {
			Segment c = (Segment) Timeline.getInstance().getSegments().get(i);
			// Marked segments get no row and are therefore never touched by ApplyEditsListener.
			if (!c.isMarked()) {
				// Every cell is a String, in the order ID, start, end, group, text; the listeners
				// cast columns 0 and 4 to String.
				tableModel.addRow(new String[] { c.getName(), Timecode.format(c.startTime, 500, 0f), Timecode.format(c.endTime, 500, 0f), c.group + "", c.getFormattedText(false, "")  } );
			}
		}
		// Reapplied so the current search text and group choice survive the reload.
		applyFilters();
		// 同步过长标识长度
		fontSizeSpinner.setValue(TrackLayout.getInstance().getMaxLength());
		super.setVisible(b);
	}

	// 过滤
	final void applyFilters() {
		// andFilter keeps a row only if every collected filter accepts it; with an empty list
		// every row is kept.
		List<RowFilter<Object, Object>> filters = new ArrayList<RowFilter<Object, Object>>();
		// 内容过滤
		if (searchField.getText().length() != 0) {
			// The search text is used as a regex on the text column, so characters such as "(" are
			// not literal; text that is not a valid pattern is matched literally instead.
			String searchText = searchField.getText();
			// Compiling is only a validity test; the compiled pattern is discarded.
			try {
				Pattern.compile(searchText);
			} catch (PatternSyntaxException e) {
				// Example: a(b fails to compile and is then searched as the literal text a(b.
				searchText = Pattern.quote(searchText);
			}
			// The pattern may match anywhere inside the text cell of column 4, and the (?i) prefix
			// makes it case-insensitive.
			filters.add(RowFilter.regexFilter((ignoreCaseBox.isSelected() ? "(?i)" : "") + searchText, 4));
		}
		// 小组过滤：由选中的小组编号组成字符类
		StringBuilder strBuilder = new StringBuilder("[");
		// Group numbers are index + 1, so enabledColumns[0] stands for group 1; only indexes 0 and
		// 2 set gives the class [13].
		for (int i = 0; i < enabledColumns.length; i++) {
			if (enabledColumns[i]) {
				strBuilder.append(i+1);
			}
		}
		strBuilder.append("]");
		// The group filter is left out only when the class is exactly [123456].
		if (!strBuilder.toString().equals("[123456]")) {
			// An empty class [] (length 2) is swapped for (?!), which matches nothing and hides
			// every row; otherwise a row stays if its group cell contains any listed digit.
			filters.add(RowFilter.regexFilter(strBuilder.length() == 2 ? "(?!)" : strBuilder.toString(), 3));
		}
		table.setRowFilter(RowFilter.andFilter(filters));
	}

}

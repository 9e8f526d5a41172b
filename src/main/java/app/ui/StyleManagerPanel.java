/*
 * Builds a panel listing the ASS style names held by AssStyleManager, with buttons to add, edit,
 * rename, duplicate and delete styles, plus controls for the output format, the fade flag and the
 * tempo kept in the TrackLayout singleton. Small listener classes in this package read its
 * package-private fields and call its public methods, so the actions themselves live here and act
 * on the style named by currentStyle. As an Observer it rebuilds the list on AssStyleManager
 * notifications and copies TrackLayout values back into the controls on TrackLayout notifications.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Observable;
import java.util.Observer;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import app.ass.AssStyle;
import app.ass.AssStyleManager;
import Settings.TrackLayout;
import ui.font.FontManager;
import org.daltanix.views.ui.PlainListCellRenderer;
import org.daltanix.views.ui.XScrollThinUI;
import app.subtitle2.ToolButton;

/**
 * 样式编辑主面板
 */
public final class StyleManagerPanel extends JPanel implements Observer {

	/**
	 * Package-private so the listener classes can reach it; backed by styleListModel, whose rows
	 * are plain name strings.
	 */
	JList styleList;
	private DefaultListModel styleListModel;
	/**
	 * Name of the style that edit, rename, duplicate and delete act on; it starts as "Default",
	 * the one name deleteStyle and renameStyle refuse to change.
	 */
	String currentStyle;
	/**
	 * Entry i stands for format letter A, B, C or D in that order; ModeComboListener and the index
	 * chains below rely on the same order.
	 */
	private static final String[] modeLabels = {"A:向下合并", "B:保持轨道结构", "C:保持字幕块独立", "D:保持顶级字幕块独立"};
	JComboBox modeCombo;
	JCheckBox autoFadeCheck;
	private JLabel modeLabel;
	JSpinner durationSpinner;

	/**
	 * Lays out p2 at the top as a two-column grid (mode label and combo in row 0, fade check box
	 * and spinner in row 1, a separator across row 2) and, in the centre, a header with title and
	 * five tool buttons above the scrolling style list. The model starts empty; rows appear only
	 * when refreshStyleList2 runs from setVisible(true) or update.
	 */
	public StyleManagerPanel() {
		currentStyle = "Default";
		styleListModel = new DefaultListModel();
		setBorder(new EmptyBorder(5, 5, 5, 5));
		setBackground(ColorPalette.bgPanel);
		setLayout(new BorderLayout(0, 5));
		JPanel panel = new JPanel(); // 中间
		panel.setBackground(ColorPalette.bgPanel);
		panel.setOpaque(false);
		JPanel p2 = new JPanel(); // 上方
		p2.setBackground(ColorPalette.bgPanel);
		p2.setOpaque(false);
		GridBagLayout p2Layout = new GridBagLayout();
		p2Layout.columnWidths = new int[] {0, 0, 0};
		p2Layout.rowHeights = new int[] {0, 0, 0, 0};
		// Only column 1 takes spare width, so the combo and spinner stretch while column 0 keeps
		// its preferred size.
		p2Layout.columnWeights = new double[] {0.0, 1.0, Double.MIN_VALUE};
		p2Layout.rowWeights = new double[] {0.0, 0.0, 0.0, Double.MIN_VALUE};
		p2.setLayout(p2Layout);
		modeLabel = new JLabel("字幕生成算法：");
		GridBagConstraints gbc_modeLabel = new GridBagConstraints();
		gbc_modeLabel.anchor = GridBagConstraints.EAST;
		gbc_modeLabel.insets = new Insets(0, 0, 5, 5);
		gbc_modeLabel.gridx = 0;
		gbc_modeLabel.gridy = 0;
		p2.add(modeLabel, gbc_modeLabel);
		modeCombo = new JComboBox();
		modeCombo.setPreferredSize(new Dimension(60, 28));
		modeCombo.setFocusable(false);
		modeCombo.setModel(new DefaultComboBoxModel(modeLabels));
		// The selection is set before the listener is added below, so it is not written back to
		// TrackLayout; a format other than A to D leaves the model's first item selected.
		if (TrackLayout.getInstance().getOutputFormat().equals("A")) {
			modeCombo.setSelectedIndex(0);
		} else if (TrackLayout.getInstance().getOutputFormat().equals("B")) {
			modeCombo.setSelectedIndex(1);
		} else if (TrackLayout.getInstance().getOutputFormat().equals("C")) {
			modeCombo.setSelectedIndex(2);
		} else if (TrackLayout.getInstance().getOutputFormat().equals("D")) {
			modeCombo.setSelectedIndex(3);
		}
		GridBagConstraints gbc_modeCombo = new GridBagConstraints();
		gbc_modeCombo.fill = GridBagConstraints.HORIZONTAL;
		gbc_modeCombo.insets = new Insets(0, 0, 5, 0);
		gbc_modeCombo.gridx = 1;
		gbc_modeCombo.gridy = 0;
		p2.add(modeCombo, gbc_modeCombo);
		modeCombo.addItemListener(new ModeComboListener(this));
		panel.setLayout(new BorderLayout(0, 0));
		JPanel panel_1 = new JPanel();
		panel_1.setOpaque(false);
		panel_1.setBackground(ColorPalette.bgPanel);
		panel.add(panel_1, BorderLayout.NORTH);
		panel_1.setLayout(new BorderLayout(0, 0));
		JPanel panel_3 = new JPanel();
		panel_3.setOpaque(false);
		panel_3.setBackground(ColorPalette.bgPanel);
		panel_1.add(panel_3, BorderLayout.EAST);
		panel_3.setLayout(new FlowLayout());
		ToolButton TButton_NewStyle = new ToolButton("\uf067", true);
		panel_3.add(TButton_NewStyle);
		TButton_NewStyle.setPreferredSize(new Dimension(35, 24));
		TButton_NewStyle.setToolTipText("添加新样式");
		ToolButton TButton_Edit = new ToolButton("\uf040", true);
		panel_3.add(TButton_Edit);
		TButton_Edit.setPreferredSize(new Dimension(35, 24));
		TButton_Edit.setToolTipText("编辑选定样式");
		ToolButton TButton_Rename = new ToolButton("\uf246", true);
		panel_3.add(TButton_Rename);
		TButton_Rename.setToolTipText("重命名选定样式");
		TButton_Rename.setPreferredSize(new Dimension(35, 24));
		ToolButton TButton_Dup = new ToolButton("\uf0c5", true);
		panel_3.add(TButton_Dup);
		TButton_Dup.setToolTipText("复制选定样式");
		TButton_Dup.setPreferredSize(new Dimension(35, 24));
		ToolButton TButtonDel = new ToolButton("\uf014", true);
		TButtonDel.setToolTipText("删除选定样式");
		TButtonDel.setPreferredSize(new Dimension(35, 24));
		panel_3.add(TButtonDel);
		JLabel styleLabel = new JLabel("样式管理");
		styleLabel.setFont(FontManager.sans18);
		styleLabel.setForeground(ColorPalette.gray180);
		panel_1.add(styleLabel, BorderLayout.WEST);
		// 样式删除按钮事件
		TButtonDel.addMouseListener(new DeleteStyleListener(this));
		// 样式复制按钮事件
		TButton_Dup.addMouseListener(new CopyStyleListener(this));
		// 样式重命名按钮事件
		TButton_Rename.addMouseListener(new RenameStyleListener(this));
		// 打开样式编辑窗口事件
		TButton_Edit.addMouseListener(new EditStyleListener(this));
		// 添加新样式按钮事件
		TButton_NewStyle.addMouseListener(new NewStyleListener(this));
		JScrollPane scrollPane = new JScrollPane();
		panel.add(scrollPane, BorderLayout.CENTER);
		styleList = new JList();
		// 样式列表选择事件
		styleList.addListSelectionListener(new SelectedValueListener(this));
		styleList.setFont(FontManager.sans16);
		styleList.setFocusable(false);
		styleList.setBackground(ColorPalette.bgDark);
		styleList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		styleList.setModel(styleListModel);
		styleList.setSelectedIndex(0);
		styleList.setCellRenderer(new PlainListCellRenderer());
		styleList.addMouseListener(new DoubleClickListener(this));
		scrollPane.setViewportView(styleList);
		scrollPane.getViewport().setOpaque(false);
		scrollPane.getVerticalScrollBar().setUI(new XScrollThinUI());
		scrollPane.getVerticalScrollBar().setOpaque(false);
		scrollPane.getVerticalScrollBar().setPreferredSize(new Dimension(10, 100));
		scrollPane.setBorder(new LineBorder(ColorPalette.gray60));
		scrollPane.setBackground(ColorPalette.bgDark);
		add(p2, BorderLayout.NORTH);
		autoFadeCheck = new JCheckBox("自动淡入淡出");
		GridBagConstraints gbc_autoFadeCheck = new GridBagConstraints();
		gbc_autoFadeCheck.anchor = GridBagConstraints.EAST;
		gbc_autoFadeCheck.insets = new Insets(0, 0, 5, 5);
		gbc_autoFadeCheck.gridx = 0;
		gbc_autoFadeCheck.gridy = 1;
		p2.add(autoFadeCheck, gbc_autoFadeCheck);
		autoFadeCheck.setFocusable(false);
		autoFadeCheck.setOpaque(false);
		// Set before its listener is attached, so the initial state is not echoed to TrackLayout.
		autoFadeCheck.setSelected(TrackLayout.getInstance().isShowFrames());
		// [自动淡入淡出] 勾选按钮事件
		autoFadeCheck.addItemListener(new ItemToggleListener(this));
		durationSpinner = new JSpinner();
		durationSpinner.setOpaque(false);
		// Starts at the current tempo, range 10 to 10000, step 10; SpinnerNumberModel throws
		// IllegalArgumentException if the stored tempo lies outside that range.
		durationSpinner.setModel(new SpinnerNumberModel(TrackLayout.getInstance().getTempo(), 10, 10000, 10));
		// Every value change, including those made in update, goes through this listener back to
		// TrackLayout.
		durationSpinner.addChangeListener(new DurationChangeListener(this));
		// Enter and Escape are caught on the editor's text field, which only a DefaultEditor
		// exposes; the spinner's default number editor is one.
		if (durationSpinner.getEditor() instanceof JSpinner.DefaultEditor) {
			JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) durationSpinner.getEditor();
			editor.getTextField().addKeyListener(new EnterEscKeyListener(this));
		}
		GridBagConstraints gbc_spinner = new GridBagConstraints();
		gbc_spinner.fill = GridBagConstraints.HORIZONTAL;
		gbc_spinner.insets = new Insets(0, 0, 5, 0);
		gbc_spinner.gridx = 1;
		gbc_spinner.gridy = 1;
		p2.add(durationSpinner, gbc_spinner);
		JSeparator separator = new JSeparator();
		GridBagConstraints gbc_separator = new GridBagConstraints();
		gbc_separator.fill = GridBagConstraints.BOTH;
		gbc_separator.gridwidth = 2;
		gbc_separator.gridx = 0;
		gbc_separator.gridy = 2;
		p2.add(separator, gbc_separator);
		add(panel, BorderLayout.CENTER);
	}

	@Override
	public final void setVisible(boolean flag) {
		super.setVisible(flag);
		if (flag) {
			refreshStyleList2();
		}
	}

	// 单击编辑按钮，打开样式编辑器
	public final void openStyleEditor() {
		// The dialog is created later on the event queue, and StyleEditorOpener reads currentStyle
		// at that moment, not now.
		SwingUtilities.invokeLater(new StyleEditorOpener(this));
	}

	// 删除样式按钮事件
	public final void deleteStyle() {
		// For any style but Default the user picks a replacement from all other names, with
		// Default preselected; cancelling returns null and ends the action.
		if (currentStyle.equals("Default")) {
			ToastDialog.show("默认样式不能删除");
			return;
		} else {
			String msg = "删除" + currentStyle + "样式后\n当前引用该样式的字幕块会被替换为指定的新样式。";
			// currentStyle is left out of the choices, so a style cannot be replaced by itself.
			Object[] array = AssStyleManager.getInstance().getStyleNamesExcept(currentStyle);
			String s = (String) JOptionPane.showInputDialog(this,
			                                                msg,
			                                                "选择替换样式",
			                                                JOptionPane.PLAIN_MESSAGE,
			                                                null,
			                                                array,
			                                                "Default");
			if (s == null) {
				return;
			} else {
				// The manager is asked to replace the style with the chosen one. Only when that
				// returns true is the toast shown and the selection moved to the first row.
				boolean flag = AssStyleManager.getInstance().replaceStyle(currentStyle, s);
				if (flag) {
					ToastDialog.show("样式【" + currentStyle + "】已删除");
					styleList.setSelectedIndex(0);
				}
			}
		}
	}

	// 重命名样式的方法
	public final void renameStyle() {
		// Renaming Default, cancelling, an empty name or a taken one all return with no change and
		// no message; with "Title" current, entering "Default" leaves everything as it was.
		if (currentStyle.equals("Default")) {
			return;
		} else {

			String msg = "请输入ASS样式的名称\n不要带有特殊标点\n尽量只使用英文和数字\n不可以和其他样式的名称重复";
			String title = currentStyle;
			String s = JOptionPane.showInputDialog(this, msg, title);
			if (s != null && !s.equals("")) {
				for (int i = 0; i < AssStyleManager.getInstance().getStyleCount(); i++) {
					if (AssStyleManager.getInstance().getStyle(i).getName().equals(s)) {
						return;
					}
				}
				// The list row is replaced first because indexOf still needs the old name; that
				// name must be in the model, or indexOf gives -1 and setElementAt throws.
				// currentStyle then moves to the new name so later actions target the renamed
				// style.
				AssStyle style = AssStyleManager.getInstance().getStyleByName(currentStyle);
				styleListModel.setElementAt(s, styleListModel.indexOf(currentStyle));
				style.setName(s);
				currentStyle = s;
				return;
			} else {
				return;
			}
		}
	}

	// 复制样式按钮事件
	public final void duplicateStyle() {
		// copy(false) gives the new style; its name is checked once against every existing style,
		// and a match returns without adding the copy.
		AssStyle samp = AssStyleManager.getInstance().getStyleByName(currentStyle);
		AssStyle dup = samp.copy(false);
		boolean b = false;
		while (true) {
			for (int j = 0; j < AssStyleManager.getInstance().getStyleCount(); j++) {
				if (AssStyleManager.getInstance().getStyle(j).getName().equals(dup.getName())) {
					b = true;
					break;
				}
			}
			if (b == true) {
				return;
			} else {
				break;
			}
		}
		AssStyleManager.getInstance().addStyle(dup);
	}

	// 从头更新样式列表
	private void refreshStyleList2() {
		// Rebuilt from scratch in the manager's order, so row i shows style i; the row whose name
		// equals currentStyle is selected, and if none matches this method selects no row.
		styleListModel.clear();
		for (int i = 0; i < AssStyleManager.getInstance().getStyleCount(); i++) {
			String name = AssStyleManager.getInstance().getStyle(i).getName();
			styleListModel.addElement(name);
			if (name.equals(currentStyle)) styleList.setSelectedIndex(i);
		}
		System.out.println("refreshStyleList()");
	}

	@Override
	public final void update(Observable o, Object arg) {
		// An AssStyleManager notification rebuilds the list; a TrackLayout one copies its values
		// into the controls.
		if (o instanceof AssStyleManager) {
			refreshStyleList2();
		}
		if (o instanceof TrackLayout) {
			// Each control is set only when it differs, since setting it fires its listener, which
			// writes the value back to TrackLayout.
			if (TrackLayout.getInstance().isShowFrames() != autoFadeCheck.isSelected()) {
				autoFadeCheck.setSelected(TrackLayout.getInstance().isShowFrames());
			}
			// When the format and the selected item differ, the index matching the letter is
			// selected; JComboBox fires no item event if that index is already selected.
			if (!TrackLayout.getInstance().getOutputFormat().equals(modeCombo.getSelectedItem())) {
				if (TrackLayout.getInstance().getOutputFormat().equals("A")) {
					modeCombo.setSelectedIndex(0);
				} else if (TrackLayout.getInstance().getOutputFormat().equals("B")) {
					modeCombo.setSelectedIndex(1);
				} else if (TrackLayout.getInstance().getOutputFormat().equals("C")) {
					modeCombo.setSelectedIndex(2);
				} else if (TrackLayout.getInstance().getOutputFormat().equals("D")) {
					modeCombo.setSelectedIndex(3);
				}
			}
			// The spinner value is compared through its string form; tempo 250 against a spinner
			// at 240 sets 250, which DurationChangeListener then writes back.
			if (TrackLayout.getInstance().getTempo()
			    != Integer.parseInt(durationSpinner.getValue().toString())) {
				durationSpinner.setValue(TrackLayout.getInstance().getTempo());
			}
		}
	}
}

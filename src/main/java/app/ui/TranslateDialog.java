/*
 * Builds an always-on-top dialog that walks through the timeline's subtitle segments of one group,
 * showing each segment's original text above an editable translation. When shown with a non-empty
 * timeline, it sorts the shared segment list, asks for a group if none is set and picks the first
 * unmarked segment of that group. goNext and goPrevious first write the edited text back through
 * saveTranslation, then scan the sorted list forward or backward for the next unmarked segment of
 * the same group. refresh copies the current segment into the text areas, rebuilds the reference
 * pane from other translated segments with the same original text, and selects the segment through
 * FocusTarget. Listeners such as KeyHandler hold this dialog and reach its package-private fields
 * directly.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.text.BadLocationException;
import javax.swing.undo.UndoManager;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;
import org.apache.commons.validator.GenericValidator;
import org.daltanix.views.ui.XScrollThinUI;

import app.daltanix.DaltanixFiles;
import app.daltanix.SubtitleExporter;
import app.subtitle.Timecode;
import app.subtitle.Timeline;
import icons.ImageResources;
import Settings.Settings;
import lookup.LookupTask;
import ui.font.FontManager;
import app.subtitle2.ToolButton;
import app.subtitle2.TransTextArea;

//显示等待翻译句子的主类，包括初始化窗口、按钮功能

public final class TranslateDialog extends JDialog {
	/**
	 * Five-row grid holding, top to bottom, the original row, translation row, word-chip bar,
	 * action bar and status bar; ArrowToggleListener revalidates it after toggling the reference
	 * pane.
	 */
	final JPanel rowsPanel = new JPanel(); //定义主面板
	/**
	 * Its undo history is cleared whenever goNext or goPrevious moves to another segment.
	 */
	TransTextArea transArea; //声明译文输入区域
	/**
	 * Read-only; translateLine sends its text, and lookupSelected reads its selection whenever the
	 * translation area lacks focus.
	 */
	TransTextArea originalArea; //声明原文标签保持文本编辑插件
	JLabel statusLabel; //状态标签，显示当前操作状态，如翻译状态
	/**
	 * translateLine disables it when a request starts and returns early while it stays disabled.
	 */
	ToolButton translateButton; //声明在线翻译按钮
	JTextArea referenceArea; //声明参照区的文本框
	JScrollPane referencePane; //声明参照区的滚动面板
	JLabel toggleLabel; //声明开关参照区域的小箭头
	/**
	 * lookupSelected disables it when a lookup starts and returns early while it stays disabled.
	 */
	ToolButton lookupButton;
	private JLabel groupLabel; //显示目标小组信息的标签
	JPanel wordsPanel; //声明词汇按钮的主面板
	private JLabel originalTitle; //原文列的文字说明
	private JLabel transTitle; //译文列的文字说明

	private String defaultOriginal = "Here is a line of raw english subtitle content."; //默认显示的原文句子
	private String defaultTrans = "这里是翻译好的一句中文字幕"; //默认显示的译文句子
	/**
	 * Null until a segment is picked; refresh shows the placeholder sentences while it is null.
	 */
	Segment currentLine = null; //当前待操作的时间轴对象
	/**
	 * Values 1 to 5 are the numbered groups, and 6 and 7 are the two special groups. It is set by
	 * the picker in setVisible or by selectLine, and compared with each segment's group field
	 * during every scan.
	 */
	int currentGroup = -1; //当前操作小组编号,默认为-1(未选择)

	/**
	 * Cleared after each move so undo cannot carry text from the previous segment into the new
	 * one.
	 */
	UndoManager undoManager; //声明撤销/重做管理器对象

	public TranslateDialog(){ //构造函数,初始化翻译助手窗口布局
		setTitle("Daltanix - 字幕批量翻译助手"); //设置窗口的标题
		setIconImage(ImageResources.icon32); //设置窗口的图标
		setAlwaysOnTop(true);
		setBounds(100, 100, 1030, 305); //设置窗口的位置和初始大小
		setMinimumSize(new Dimension(870, 250)); //设置窗口的最小尺寸
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE); //设置窗口关闭时隐藏
		getContentPane().setBackground(ColorPalette.bgDark); //设置窗口背景色
		getContentPane().setLayout(new BorderLayout()); //设置窗口的布局管理器

		rowsPanel.setOpaque(false); //设置主面板透明
		rowsPanel.setBorder(null); //不设置主面板边框
		getContentPane().add(rowsPanel, BorderLayout.CENTER);
		// One row for each of the five panels added below, in the order they are added.
		rowsPanel.setLayout(new GridLayout (5, 1, 0, 0));

		JPanel originalPanel = new JPanel(); //新建一个原文面板对象
		originalPanel.setOpaque(false); //设置原文面板透明
		rowsPanel.add(originalPanel); //将原文面板添加到主面板
		originalPanel.setLayout(new BorderLayout(0, 0));
		originalPanel.setBorder(new MatteBorder(0, 0, 1, 0, ColorPalette.accent));
		// A single handler is shared by both text areas so the shortcuts work whichever one has
		// focus.
		KeyHandler keyHandler = new KeyHandler(this);

		originalArea = new TransTextArea(); //新建原文输入区域对象
		originalArea.addKeyListener(keyHandler); //为原文面板增加键盘监听器
		originalArea.setInset(5);
		originalArea.setBorder(new EmptyBorder(0, 5, 0, 0));
		originalArea.setEditable(false); //设置原文区不可编辑
		originalArea.setFont(FontManager.sans18);
		originalArea.setBackground(ColorPalette.bgDark);
		originalArea.setForeground(ColorPalette.textStrong);
		originalArea.setText(defaultOriginal);
		originalPanel.add(originalArea, BorderLayout.CENTER);

		originalTitle = new JLabel("原文"); //新建原文文字提示标签
		originalTitle.setToolTipText("单击设定原文颜色");
		originalTitle.addMouseListener(new OriginalColorPicker(this));
		originalTitle.setBorder(new EmptyBorder(3, 5, 0, 0));
		originalTitle.setForeground(ColorPalette.accent);
		originalPanel.add(originalTitle, BorderLayout.NORTH);

		JLabel copyOriginalLabel = new JLabel("\uf0ab"); //新建复制原文按钮
		copyOriginalLabel.addMouseListener(new CopyOriginalListener(this)); //监听单击复制动作
		copyOriginalLabel.setToolTipText("将原文复制到译文区域(F2)");
		copyOriginalLabel.setFont(FontManager.awesome14);
		copyOriginalLabel.setForeground(ColorPalette.accent);
		copyOriginalLabel.setHorizontalAlignment(SwingConstants.CENTER);
		copyOriginalLabel.setPreferredSize(new Dimension(30, 30));
		originalPanel.add(copyOriginalLabel, BorderLayout.EAST);


		JPanel transPanel = new JPanel(); //新建一个译文面板对象
		transPanel.setOpaque(false); //设置译文面板透明
		transPanel.setBorder(new MatteBorder(0, 0, 1, 0, ColorPalette.accent));
		rowsPanel.add(transPanel); //将译文面板添加到主面板
		transPanel.setLayout(new BorderLayout(0, 0));

		transArea = new TransTextArea(); //新建译文输入区域对象
		// Allows selected text to be dragged out of this area; the add chip's tooltip invites
		// dropping words on it.
		transArea.setDragEnabled(true);
		transArea.addKeyListener(keyHandler); //为译文面板增加键盘监听器
		transArea.setInset(5);
		transArea.setBorder(new EmptyBorder(0, 5, 0, 0));
		transArea.setFont(FontManager.sans18);
		transArea.setBackground(ColorPalette.bgDark);
		transArea.setCaretColor(ColorPalette.textStrong);
		transArea.setText(defaultTrans);
		transPanel.add(transArea, BorderLayout.CENTER);
		transArea.setColumns(10);

		transTitle = new JLabel("译文"); //新建译文文字提示标签
		transTitle.setToolTipText("单击设定译文颜色");
		transTitle.addMouseListener(new TranslationColorPicker(this));
		transTitle.setBorder(new EmptyBorder(3, 5, 0, 0));
		transTitle.setForeground(ColorPalette.accent);
		transPanel.add(transTitle, BorderLayout.NORTH);

		JLabel clearTransLabel = new JLabel("\uf057"); //新建清空译文按钮
		clearTransLabel.addMouseListener(new ClearTranslationListener(this)); //监听单击清空动作
		clearTransLabel.setToolTipText("清空译文内容(F1)");
		clearTransLabel.setFont(FontManager.awesome14);
		clearTransLabel.setForeground(ColorPalette.accent);
		clearTransLabel.setHorizontalAlignment(SwingConstants.CENTER);
		clearTransLabel.setPreferredSize(new Dimension(30, 30));
		transPanel.add(clearTransLabel, BorderLayout.EAST);

		JScrollPane wordsScroll = new JScrollPane(); //新建一个词汇栏滚动面板对象
		wordsScroll.setOpaque(false); //设置滚动面板透明
		wordsScroll.getViewport().setOpaque(false);
		wordsScroll.setBorder(new MatteBorder(0, 0, 1, 0, ColorPalette.accent)); //设置滚动面板边框(下边一个像素)
		wordsScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER); //设置不显示垂直滚动条,仅显示水平滚动条
		wordsScroll.getHorizontalScrollBar().setOpaque(false); //设置水平滚动条透明
		wordsScroll.getHorizontalScrollBar().setPreferredSize(new Dimension(200, 10)); //设置水平滚动条高度
		wordsScroll.getHorizontalScrollBar().setUI(new XScrollThinUI()); //设置水平滚动条样式,采用自定义样式
		rowsPanel.add(wordsScroll); //将滚动面板加入主面板,位于第三行

		wordsPanel = new JPanel(); //初始化词汇按钮的主面板对象
		wordsPanel.setOpaque(false); //设置词汇主面板透明
		wordsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 8)); //设置词汇面板的按钮布局方式
		wordsScroll.setViewportView(wordsPanel); //将词汇按钮栏主面板添加到滚动条面板中

		// Stays component 0 of wordsPanel, so saved words start at index 1, which is what
		// insertWord relies on.
		WordChip addWordButton = new WordChip(this, "<html>＋</html>"); //新建一个特殊的按钮,作为词汇栏最前端的添加按钮
		addWordButton.setPreferredSize(new Dimension(50, 37)); //设定添加词汇按钮大小
		addWordButton.setToolTipText("将词汇拖拽到此按钮来添加常用词");
		wordsPanel.add(addWordButton); //将添加词汇按钮加入到滚动面板中

		JPanel actionPanel = new JPanel(); //新建一个按钮区面板,将试听等功能集中到此区
		actionPanel.setOpaque(false); //设置按钮区面板透明
		actionPanel.setBorder(new MatteBorder(0, 0, 1, 0, ColorPalette.accent)); //设置边框(下边一个像素)
		rowsPanel.add(actionPanel); //将按钮面板添加到底面板,位于第四行
		actionPanel.setLayout(new BorderLayout(0, 0));

		JPanel buttonRow = new JPanel(); //新建一个在中间排列按钮的面板
		FlowLayout centerLayout = (FlowLayout)buttonRow.getLayout(); //获取其流式布局管理器类
		centerLayout.setVgap(13); //设置按钮上下空白
		centerLayout.setHgap(10); //设置按钮左右空白
		buttonRow.setBackground(ColorPalette.bgPanel); //设置按钮面板背景色
		actionPanel.add(buttonRow, BorderLayout.CENTER); //添加到主面板中央

		lookupButton = new ToolButton("查询选中词汇");
		lookupButton.setPreferredSize(new Dimension(110, 28)); //设置查询按钮大小
		lookupButton.addMouseListener(new PrimaryActionClickListener(this)); //监听单击查询选中词汇
		lookupButton.setToolTipText("仅支查询中英文词汇(F3)");
		buttonRow.add(lookupButton);

		translateButton = new ToolButton("在线翻译整句"); //新建在线翻译按钮
		translateButton.setPreferredSize(new Dimension(110, 28)); //设置翻译按钮大小
		translateButton.setToolTipText("仅支持中英互译，不支持其他语言(F4)");
		translateButton.addMouseListener(new SecondaryActionClickListener(this)); //监听单击界面开启翻译
		buttonRow.add(translateButton); //添加到按钮主面板中,显示在播放按钮左边

		ToolButton playButton = new ToolButton("播放该句"); //新建播放当前句子音频的按钮
		playButton.setPreferredSize(new Dimension(80, 28)); //设置按钮大小
		playButton.addMouseListener(new PlayListener(this)); //监听单击鼠标播放音频的动作
		playButton.setToolTipText("<html>播放当前句子的音频(F5)<br>便于反复聆听音频内容</html>"); //设置提示信息
		buttonRow.add(playButton); //添加到按钮主面板中

		ToolButton markButton = new ToolButton("插入标记"); //新建在时间处插入标记按钮
		markButton.setPreferredSize(new Dimension(80, 28)); //设置按钮大小
		markButton.addMouseListener(new InsertMarkListener(this)); //监听单击插入标记的动作
		markButton.setToolTipText("<html>在时间轴里插入标记,方便后续检查(F6)<br>标记位置为当前字幕开始时间</html>");
		buttonRow.add(markButton);

		// Clickable panel acting as the previous-line button, wired to goPrevious like F9.
		JPanel prevPanel = new JPanel();
		prevPanel.setBackground(ColorPalette.bgLight);
		prevPanel.setPreferredSize(new Dimension(80, 60));
		prevPanel.setBorder(new MatteBorder(0, 0, 0, 1, ColorPalette.accent));
		prevPanel.setLayout(new BorderLayout(0, 0));
		prevPanel.addMouseListener(new PrevClickListener(this));

		actionPanel.add(prevPanel, BorderLayout.WEST);

		JLabel prevKeyLabel = new JLabel("F9");
		prevKeyLabel.setHorizontalAlignment(SwingConstants.CENTER);
		prevPanel.add(prevKeyLabel, BorderLayout.SOUTH);

		JLabel prevIconLabel = new JLabel("\uf137");
		prevIconLabel.setFont(FontManager.awesome24);
		prevIconLabel.setHorizontalAlignment(SwingConstants.CENTER);
		prevPanel.add(prevIconLabel, BorderLayout.CENTER);

		// Mirror of prevPanel on the right edge, wired to goNext like F10 and Enter.
		JPanel nextPanel = new JPanel();
		nextPanel.setBackground(ColorPalette.bgLight);
		nextPanel.setPreferredSize(new Dimension(80, 60)); //设置下一句按钮面板大小
		nextPanel.setBorder(new MatteBorder(0, 1, 0, 0, ColorPalette.accent)); //设置边框
		nextPanel.setLayout(new BorderLayout(0, 0));
		nextPanel.addMouseListener(new NextClickListener(this)); //监听鼠标单击动作,移动到下一条记录

		actionPanel.add(nextPanel, BorderLayout.EAST); //添加到按钮面板,位于右边

		JLabel nextKeyLabel = new JLabel("F10");
		nextKeyLabel.setHorizontalAlignment(SwingConstants.CENTER);
		nextPanel.add(nextKeyLabel, BorderLayout.SOUTH);

		JLabel nextIconLabel = new JLabel("\uf138");
		nextIconLabel.setFont(FontManager.awesome24);
		nextIconLabel.setHorizontalAlignment(SwingConstants.CENTER);
		nextPanel.add(nextIconLabel, BorderLayout.CENTER);

		JPanel statusPanel = new JPanel(); //新建状态提示与开关面板
		statusPanel.setBackground(ColorPalette.bgPanel); //设置面板背景色
		statusPanel.setLayout(new BorderLayout(0, 0));

		statusLabel = new JLabel("就绪"); //建立一个状态标签,显示当前状态信息
		statusLabel.setBorder(new EmptyBorder(0, 10, 0, 0));
		statusPanel.add(statusLabel);
		rowsPanel.add(statusPanel); //将状态面板添加到主面板,位于第五行

		// Starts with the glyph ArrowToggleListener uses for the visible state, matching
		// referencePane, which is visible by default.
		toggleLabel = new JLabel("\uf0da");
		toggleLabel.setFont(FontManager.awesome14);
		toggleLabel.addMouseListener(new ArrowToggleListener(this)); //监听鼠标单击动作,显示或隐藏参照区
		toggleLabel.setPreferredSize(new Dimension(50, 30));
		toggleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		statusPanel.add(toggleLabel, BorderLayout.EAST); //添加到状态面板

		// Placeholder text until setVisible or selectLine settles a group.
		groupLabel = new JLabel("<html>目标小组：<br>未指定<html>");
		groupLabel.setPreferredSize(new Dimension(80, 32));
		groupLabel.setBorder(new MatteBorder(0, 0, 0, 1, ColorPalette.accent));
		statusPanel.add(groupLabel, BorderLayout.WEST); //添加到状态面板,位于左边

		referencePane = new JScrollPane(); //新建一个滚动面板
		referencePane.setOpaque(false); //设置滚动面板透明
		referencePane.setBorder(new MatteBorder(0, 1, 0, 0, ColorPalette.accent)); //设置左边框,1个像素宽
		referencePane.setPreferredSize(new Dimension(300, 200)); //设定滚动面板大小
		referenceArea = new JTextArea(); //新建一个用于显示词典参考内容的文本域
		referenceArea.setOpaque(false); //设置文本域透明,亦即没有背景色
		referenceArea.setEditable(false); //设置文本域不可编辑
		referencePane.setViewportView(referenceArea); //将文本域置入滚动面板区域
		// Sits on the content pane's east side, outside the five-row grid, so hiding it gives the
		// rows the full width.
		getContentPane().add(referencePane, BorderLayout.EAST); //将滚动面板添加到窗口主面板,位于右边

		String rawWords;
		// The sentinel "NULL" marks a missing key, and an empty value is skipped because splitting
		// it would yield one empty entry.
		if(!(rawWords = Settings.prefs.get("ui.transtelper.words", "NULL")).equals("NULL") &&
				!(rawWords.equals(""))) { //尝试从配置文件中获取词汇列表
			// Each word is stored Base64-encoded, and the Base64 alphabet has no @, so words
			// containing @ survive the split; addWord drops duplicates.
			String[] words = rawWords.split("@"); //用@分隔符分割词汇列表
			for (int i = 0; i < words.length; i++) { //增加每个单词到词汇按钮栏
				addWord(StringUtils.newStringUtf8(Base64.decodeBase64(words[i]))); //转码还原字符串
			}
		}

		int oriColor;
		// -1 means no saved color; a stored int is read as RGB with its alpha bits ignored.
		if((oriColor = Settings.prefs.getInt("ui.transhelper.oricolor", -1)) != -1) //尝试读出原文颜色配置
			originalArea.setForeground(new Color(oriColor));
		int transColor;
		if((transColor = Settings.prefs.getInt("ui.transhelper.transcolor", -1)) != -1) //尝试读出译文颜色配置
			transArea.setForeground(new Color(transColor));

		addWindowListener(new WordbookSaveOnClose(this)); //增加窗口关闭监听器
		undoManager = SubtitleExporter.installUndoRedo(transArea); //设置译文区支持撤销/重做功能
		DaltanixFiles.centerOnScreen(this); //居中显示窗口
	}

	@Override
	public final void setVisible(boolean visible) { //重写窗口显示函数
		// The superclass call comes first, so the window appears even when the checks below return
		// early.
		super.setVisible(visible); //先处理正常的显示函数
		if (visible) { //当窗口显示的时候
			// With no segments, nothing is sorted, picked or refreshed, and the current texts
			// stay.
			if (Timeline.getInstance().getSegments().size() == 0) { //没有时间轴字幕片段的时候
				return; //忽略该动作
			}
			if (currentGroup == -1) { //没有指定小组
				String[] options = new String[] //定义小组列表
						{"1", "2", "3", "4", "5", "专用组A", "专用组B"};
				// Preselects "2"; a null result means the picker was closed or cancelled.
				String selectedGroup = (String) JOptionPane.showInputDialog(this,
						"选择要翻译的分组", "选择分组", JOptionPane.PLAIN_MESSAGE,
						null, options, "2"); //显示小组选择对话框
				if (selectedGroup != null) { //选择了小组
					if (selectedGroup.equals("专用组A")) { //选择了专用组A
						currentGroup = 6; //字幕组对象值为6
					} else if (selectedGroup.equals("专用组B")) { //选择了专用组B
						currentGroup = 7; //字幕组对象值为7
					} else { //是1~5的通用组
						// Only the strings "1" to "5" reach here, so parseInt receives a single
						// digit.
						currentGroup = Integer.parseInt(selectedGroup); //转换为对应整数值
					}
				} //结束查找字幕组对象的代码
				// After a cancel, the group falls back to 1 and the method returns, so no segment
				// is loaded now, but the next show skips the picker.
				if (currentGroup == -1) { //仍然没有选择小组,说明用户取消了选择动作
					currentGroup = 1; //第1组为默认
					return; //取消下面的动作
				}
			}
			
			// Sorts the shared list in place by the segments' natural ordering; goNext and
			// goPrevious step by list index, so they follow this order.
			Collections.sort(Timeline.getInstance().getSegments());

			boolean scanAll = false; //设置不需要从首条记录开始的标志
			if (currentLine == null) { //当前没有处理对象
				scanAll = true; //设置需要全盘扫描标志
			} else { //有当前记录
				if (Timeline.getInstance().getSegments().indexOf(currentLine) == -1) { //如果当前记录已经被删除无法找到
					currentLine = null; //取消该记录
				}
			}

			// Takes the first unmarked segment of the chosen group in sorted order; if none
			// exists, currentLine stays null and refresh shows the placeholders.
			if (scanAll) { //当前没有处理对象
				for (Segment segment : (Vector<Segment>) Timeline.getInstance().getSegments()) { //遍历整个时间轴片段列表
					if (segment.isMarked() == false) { //该片段未被禁用
						if (segment.group == currentGroup) { //该片段是指定小组的
							currentLine = segment; //设置为当前记录对象
							break; //取消继续扫描的动作
						}
					}
				}
			}

			refresh(); //启刷新界面动作,会自动将当前字幕的文本数据更新
			
			// Groups up to 5 get a numbered label; 6 and 7 get the special-group names.
			if (currentGroup <= 5) { //1~5组
				groupLabel.setText("<html>目标小组：<br>" + "组" + currentGroup + "<html>");
			} else if (currentGroup == 6) { //6组
				groupLabel.setText("<html>目标小组：<br>" + "专用组A" + "<html>");
			} else if (currentGroup == 7) { //7组
				groupLabel.setText("<html>目标小组：<br>" + "专用组B" + "<html>");
			}
			groupLabel.setForeground(ColorPalette.accentColor(currentGroup));
		} //结束窗口显示时要进行的初始化动作
	}

	/**根据当前记录对象刷新文本信息和时间轴信息**/
	final void refresh() {
		// Only the two text areas change here; the status, reference pane and timeline selection
		// keep their previous state.
		if (currentLine == null) { //没有选定的对象
			originalArea.setText(defaultOriginal);
			transArea.setText(defaultTrans);
			return;
		} else {
			// The label holds the segment's original text. On the first visit it is filled from
			// the current formatted text, so whatever the segment held before translation becomes
			// the original.
			if (currentLine.getLabel() == null) { //原文为空
				currentLine.setLabel(currentLine.getFormattedText(false, "")); //从内容中获取原文内容
			}
		}
		originalArea.setText(currentLine.getLabel()); //获取原文内容,显示到原文区
		// On a first visit both areas show the same text, since the label was just copied from it.
		transArea.setText(currentLine.getFormattedText(false, "")); //获取译文内容
		statusLabel.setText("就绪"); //重置状态标签为就绪状态
		// Called after the label is set, because updateReference returns early on a blank label.
		updateReference();
		FocusTarget.getInstance().selectOnly(currentLine); //设置时间轴内对应的片段为选中状态
		FocusTarget.getInstance().scrollRectToVisible(currentLine.getBounds()); //滚动时间轴到该片段的位置
	}

	/**更新参考内容**/
	private void updateReference() {
		if (currentLine == null) return; //没有选中记录
		if (GenericValidator.isBlankOrNull(currentLine.getLabel())) return; //原文为空
		
		boolean hasReference = false; //存在参照记录的标志
		StringBuilder referenceText = null; //存储参考内容的文本变量
		for (Segment segment : (Vector<Segment>) Timeline.getInstance().getSegments()) { //遍历整个时间轴片段
			// Skips marked segments and those never visited, whose label is still null.
			if (!segment.isMarked() && segment.getLabel() != null) { //不是禁止使用的片段
				// A segment whose formatted text still equals its label counts as untranslated and
				// is left out.
				if (!segment.getFormattedText(false, "").equals(segment.getLabel())) { //不是没有完成翻译的记录
					if (!segment.equals(currentLine)) { //不是当前记录本身,亦即与自己对比
						// Matching uses exact, case-sensitive label equality.
						if (segment.getLabel().equals(currentLine.getLabel())) { //原文是相同的
							if (!hasReference) { //第一次发现参照记录
								referenceText = new StringBuilder("[前后文参考]\n"); //新建参考文本串
								referenceText.append("[原文]" + segment.getLabel() + "\n\n");
								hasReference = true;
							}

							// Each match adds its start time, formatted by Timecode, and then its
							// translated text; for example, two other matching segments give one
							// header followed by two timed entries.
							referenceText.append("[" + Timecode.format(segment.startTime, 100, 0.0F) + "]" + "处译为：\n");
							referenceText.append(segment.getFormattedText(false, ""));
							referenceText.append("\n\n");
						}
					}
				}
			}
		}

		if (hasReference) { //如果存在参考内容,更新显示
			referenceArea.setText(referenceText.toString());
		}
	}

	/**手动选择句子,跳转到句子窗口**/
	public final void selectLine(Segment selectedLine){ //接受根据子输入的时间轴对象
		if (selectedLine.isMarked()) return; //不允许处理被忽略禁用的对象
		currentLine = selectedLine; //保存当前活的的片段记录
		currentGroup = selectedLine.group; //将目标小组设置为当前选中小组
		// Queues WindowShowTask on the event dispatch thread, so its work runs after this method
		// returns. Because currentGroup is now set, setVisible does not show the group picker
		// unless the segment's group is -1.
		SwingUtilities.invokeLater(new WindowShowTask(this));
	}

	/**更新翻译结果到字幕内容**/
	final void saveTranslation() {
		if (currentLine == null) return; //没有选中记录
		// The edited text is handed to the segment through setToolTipText. goNext and goPrevious
		// call this before any other check, so edits are written even when no move happens.
		currentLine.setToolTipText(transArea.getText());
	}
	
	/**增加常用词汇到词库**/
	void addWord(String word) { //增加词库对应的按钮
		// Checks every WordChip in the bar, including the add chip, whose text is its html label.
		Component[] buttons = wordsPanel.getComponents(); //获取面板内的所有按钮
		for (int i = 0; i < buttons.length; i ++) { //遍历从句整个词库
			if (buttons[i] instanceof WordChip) { //判断是否是词汇按钮
				WordChip button = (WordChip) buttons[i]; //转换到词汇按钮对象
				// A duplicate only updates the status label; statusLabel is already built when the
				// constructor loads saved words, so duplicates in the stored list are reported
				// there too.
				if (button.getText().equals(word)) { //如果当前词汇已经在词库中
					statusLabel.setText("词汇已存在"); //提示词汇已存在
					return; //取消添加动作
				}
			}
		}
		// New chips go to the end, so a word's insertWord index is its position after the add
		// chip.
		wordsPanel.add(new WordChip(this, word)); //新建按钮
		wordsPanel.revalidate(); //重新布局按钮内容
	}

	void goNext() { //尝试移动到下一条字幕
		// Saves first, so the text is written even when no next segment exists.
		saveTranslation(); //保存翻译结果

		if (Timeline.getInstance().getSegments().size() == 0) { //没有时间轴字幕片段的时候
			return; //忽略该动作
		}

		boolean found = false; //达到末尾未找到的标志
		// A null or removed current line gives -1, and the method stops without a status message.
		int currentIndex = Timeline.getInstance().getSegments().indexOf(currentLine); //获取当前对象在序列中的索引
		if (currentIndex == -1) return; //未找到对象
		// Scans forward from the next index for the first unmarked segment of the current group;
		// for example, from index 3, with index 4 marked and index 5 in the group, it lands on 5.
		for (int i = currentIndex + 1; i < Timeline.getInstance().getSegments().size(); i ++) { //遍历整个时间轴片段列表
			Segment segment = (Segment) Timeline.getInstance().getSegments().get(i);
			if (segment.isMarked() == false) { //如果该片段未被禁用
				if (segment.group == currentGroup) { //如果片段属于指定小组
					currentLine = segment; //设置为当前对象
					found = true; //找到的标志
					break; //停止继续循环
				}
			}
		}
		
		// At the end of the list, the current line and text areas stay as they are.
		if (!found) {
			statusLabel.setText("后面没有了…");
		} else { //找到了下一条记录,刷新界面内容
			refresh();
			// Runs after refresh, so the setText calls refresh made on transArea are not undoable
			// back into the old segment's text.
			undoManager.discardAllEdits(); //重置撤销/重做
		}
	}

	void insertWord(int pos) { //传入插入的词汇按钮的坐标
		// Index 0 is the add chip, so pos maps straight to the pos-th saved word. With two words
		// the count is 3, so pos 3 gives 3+1 > 3 and returns.
		if (pos + 1 > wordsPanel.getComponentCount()) return; //越界,超出词汇列表长度
		WordChip choosedButton = (WordChip) wordsPanel.getComponent(pos); //获取到选中词汇对象
		try { //在译文当前位置插入该词汇
			// Inserts at the caret and leaves any selection in place instead of replacing it.
			transArea.getDocument().insertString(transArea.getCaretPosition(),
					choosedButton.getText(), null);
		} catch (BadLocationException e1) {  }
	}

	void lookupSelected() {
		if (!lookupButton.isEnabled()) return; //按钮不可用
		String selectedText;
		// Uses the translation area's selection only while it has focus; otherwise it uses the
		// original area's selection.
		if (transArea.hasFocus()) {
			selectedText = transArea.getSelectedText(); //获取译文选中文本
		} else {
			selectedText = originalArea.getSelectedText();
		}
		// Null, empty and whitespace-only selections are treated alike.
		if (org.apache.commons.lang3.StringUtils.isBlank(selectedText)) {
			statusLabel.setText("没有选中词汇");
			return;
		}

		LookupTask lkt = new LookupTask(); //新建查词任务对象
		// A visible reference pane gets QueryResultHandler with startQuery; otherwise
		// QueryResultDisplay with start is used, so the result handling depends on the pane's
		// state.
		if (referencePane.isVisible()) { //参照区可见
			lkt.setCallback(new QueryResultHandler(this)); //设置查询回调
			lkt.startQuery(selectedText); //启动查询任务
		} else { //参照区不可见
			lkt.setCallback(new QueryResultDisplay(this)); //使用另一个回调处理查询结果
			lkt.start(selectedText); //开始查询
		}
		statusLabel.setText("查询中…");
		// While the button is disabled, the check at the top makes further calls return at once.
		lookupButton.setEnabled(false);
	}

	void translateLine() { //在线翻译当前句子
		if (!translateButton.isEnabled()) return; //按钮不可用
		// Needs non-empty original text; whitespace-only text still passes.
		if (originalArea.getText().equals("")) return;

		// Uses the same LookupTask class as word lookup, with TranslateResultHandler as the
		// callback and start for the whole line.
		LookupTask tlt = new LookupTask(); //建立翻译请求对象
		tlt.setCallback(new TranslateResultHandler(this)); //注册回调函数
		tlt.start(originalArea.getText()); //开始翻译整句
		statusLabel.setText("翻译中…");
		translateButton.setEnabled(false); //禁用按钮
	}

	void goPrevious() {
		// Saves first, so the text is written even when no previous segment exists.
		saveTranslation(); //保存翻译结果

		if (Timeline.getInstance().getSegments().size() == 0) { //没有时间轴字幕片段的时候
			return; //忽略该动作
		}

		boolean found = false; //达到首部未找到的标志
		int currentIndex = Timeline.getInstance().getSegments().indexOf(currentLine); //获取当前对象在序列中的索引
		if (currentIndex == -1) return; //未找到对象
		// Scans backward from the previous index; at index 0 the loop body never runs, and the
		// "nothing before" status is shown.
		for (int i = currentIndex - 1; i >= 0; i --) { //遍历整个时间轴片段列表
			Segment segment = (Segment) Timeline.getInstance().getSegments().get(i);
			if (segment.isMarked() == false) { //如果该片段未被禁用
				if (segment.group == currentGroup) { //如果片段属于指定小组
					currentLine = segment; //设置为当前对象
					found = true; //找到的标志
					break; //停止继续循环
				}
			}
		}

		// At the start of the list, the current line and text areas stay as they are.
		if (!found) {
			statusLabel.setText("前面没有了…");
		} else { //找到了上一条记录,刷新界面内容
			refresh();
			undoManager.discardAllEdits(); //重置撤销/重做
		}
	}
}

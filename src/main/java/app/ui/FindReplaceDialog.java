/*
 * Gives a text component's content a separate, modal editing window. The text is copied into a
 * JXTextArea on open and copied back only by the save action; cancel, the close button and reset
 * leave the source untouched. The constructor builds all widgets and hands each one a small
 * listener class from the same package, which reads and writes this dialog's package-private
 * fields directly. Searching runs through buildPattern into highlightMatches, which rebuilds all
 * highlights from the current text and marks the one at currentIndex. Navigation adjusts
 * currentIndex first, and the replace actions call highlightMatches afterwards. mergeLines
 * rewrites the whole text while keeping the caret and scroll position.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Document;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;
import javax.swing.undo.UndoManager;

import org.apache.commons.lang3.StringUtils;
import org.jdesktop.swingx.JXTextArea;
import ui.font.FontManager;

public final class FindReplaceDialog
        extends JDialog {

    /* 用于切换目标高亮样式 */
    private final transient Highlighter.HighlightPainter
            currentMatchPainter = new DefaultHighlighter.DefaultHighlightPainter(ColorPalette.accent);
    /**
     * Paints every search match. highlightMatches repaints only the current match with
     * currentMatchPainter, so the two colours tell the selected match from the rest.
     */
    private final transient Highlighter.HighlightPainter
            matchPainter = new DefaultHighlighter.DefaultHighlightPainter(ColorPalette.orangeGlow);

    // 导航按钮监听器，用于切换目标
    private final transient NavigationListener navigationListener = new NavigationListener(this);

    // 源文本组件，保存修改时写回
    JTextComponent target;
    /**
     * Is -1 when nothing matches and may step one past either end after prev or next;
     * highlightMatches folds it back into 0 to count-1 before use.
     */
    int currentIndex; // 当前的匹配项索引
    /**
     * Comes from installUndoRedo on the text area; ResetAction empties it so the reloaded text
     * starts a fresh history.
     */
    UndoManager undoManager;

    JXTextArea textArea;
    JTextField findField, replaceField;
    JSpinner maxLengthSpinner;
    JButton replaceButton, regexReplaceButton;
    JTextField searchField;
    JLabel statusLabel; // 状态显示标签
    private JCheckBox wholeWordBox;
    private JCheckBox ignoreCaseBox;
    private JScrollPane scrollPane;
    private JButton nextButton, prevButton;
    private JTabbedPane tabbedPane;
    private JPanel splitPanel;
    JLabel lineCountLabel; // 行数统计标签
    private JPanel countPanel;
    JLabel charCountLabel; // 字数统计标签
    private JRadioButton lineNumberRadio;
    JRadioButton lineLengthRadio;
    // 添加按钮组管理单选状态
    private final ButtonGroup radioGroup = new ButtonGroup();
    /**
     * Created only when a source component was given; the line-mode and max-length listeners
     * redraw it.
     */
    EditorViews.LineNumberView lineNumberView;
    JTextField separatorField;
    private JButton splitButton;
    private JSeparator separatorSeparator;
    private JLabel separatorLabel;
    private JTextField mergeSeparatorField;
    private JLabel helpLabel;
    
    /**
     * Builds the window from top to bottom: a toolbar with save, cancel and search controls, a tab
     * strip of tool panels, the text area in a scroll pane, and a status bar. The source text is
     * loaded near the end, after the document listener is attached, so that listener also sees the
     * initial load.
     */
    public FindReplaceDialog(JTextComponent editorInstance) {
        target = editorInstance;
        setTitle("Daltanix - 高级文本编辑器");
        setIconImage(icons.ImageResources.icon32);
        setAlwaysOnTop(true);
        // Modal, so a caller that shows the dialog waits until save, cancel or closing disposes
        // it.
        setModal(true);
        // Closing the window disposes it as cancel does, so the source text is left unchanged.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setBounds(100, 100, 811, 660);
        setMinimumSize(new Dimension(800, 500));
        
        var topPanel = new JPanel();
        getContentPane().add(topPanel, BorderLayout.NORTH);
        topPanel.setLayout(new BorderLayout(0, 0));
        
        var searchPanel = new JPanel();
        ((FlowLayout) searchPanel.getLayout()).setAlignment(FlowLayout.RIGHT);
        topPanel.add(searchPanel, BorderLayout.EAST);
        
        searchField = new JTextField();
        // Clicks near either edge of the field and the Enter key both rerun the search; typing
        // alone does not.
        searchField.addMouseListener(new SearchFieldClickListener(this));
        searchField.putClientProperty("JTextField.variant", "search");
        searchField.addKeyListener(new SearchEnterListener(this));
        searchField.setToolTipText("<html>填写搜索条件<br>支持普通字符串和正则表达式<br>输入完后按回车可快速生效</html>");
        searchField.setPreferredSize(new Dimension(200, 32));
        searchPanel.add(searchField);
        
        prevButton = new JButton("▲");
        prevButton.setToolTipText("查找上一个");
        prevButton.setFocusable(false);
        prevButton.setActionCommand("prev");
        prevButton.setPreferredSize(new Dimension(50, 34));
        // prev and next share one listener, which tells them apart by these action commands.
        prevButton.addActionListener(navigationListener);
        searchPanel.add(prevButton);
        
        nextButton = new JButton("▼");
        nextButton.setToolTipText("查找下一个");
        nextButton.setFocusable(false);
        nextButton.setActionCommand("next");
        nextButton.setPreferredSize(new Dimension(50, 34));
        nextButton.addActionListener(navigationListener);
        searchPanel.add(nextButton);
        
        ignoreCaseBox = new JCheckBox("忽略大小写");
        ignoreCaseBox.setFocusable(false);
        ignoreCaseBox.setSelected(true);
        // Toggling an option reruns the search with the new flags; currentIndex is kept, then
        // wrapped to the new match count.
        ignoreCaseBox.addActionListener(navigationListener);
        searchPanel.add(ignoreCaseBox);
        
        wholeWordBox = new JCheckBox("匹配整词");
        wholeWordBox.setToolTipText("一般针对英文使用，需要目标词汇前后都有空格");
        wholeWordBox.setFocusable(false);
        wholeWordBox.addActionListener(navigationListener);
        searchPanel.add(wholeWordBox);
        
        var westPanel = new JPanel();
        topPanel.add(westPanel, BorderLayout.WEST);
        
        var cancelButton = new JButton("舍弃修改");
        // Disposes the dialog only; the edits are dropped.
        cancelButton.addActionListener(new CancelAction(this));
        cancelButton.setFocusable(false);
        cancelButton.setPreferredSize(new Dimension(100, 34));
        westPanel.add(cancelButton);
        
        var saveButton = new JButton("保存修改");
        // Writes the edited text to the source component, when there is one, then closes.
        saveButton.addActionListener(new SaveAction(this));
        saveButton.setFocusable(false);
        saveButton.setPreferredSize(new Dimension(120, 34));
        westPanel.add(saveButton);
        
        helpLabel = new JLabel("\uf059");
        helpLabel.setFont(FontManager.awesome14);
        helpLabel.setHorizontalAlignment(SwingConstants.CENTER);
        helpLabel.setToolTipText("<html>操作说明<br><br>1、搜索框可用于搜索，支持正则表达式<br>2、工具栏中可进行分行、替换等操作<br>" +
                                 "3、文本区域支持以下快捷键：<br><font color=\"#666666\">——</font>撤销、重做<br>" +
                                 "<font color=\"#666666\">——</font>F2向上合并<br><font color=\"#666666\">——</font>F3向下合并" +
                                 "<br>4、左侧默认显示行序号，可切换为显示每行字数" +
                                 "<br><br>编辑完毕后保存修改并返回主界面<br><br>更详细说明请看：docs.example/guide.html</html>");
        westPanel.add(helpLabel);
        
        tabbedPane = new JTabbedPane();
        tabbedPane.setBorder(new EmptyBorder(0, 8, 0, 8));
        tabbedPane.setPreferredSize(new Dimension(500, 70));
        topPanel.add(tabbedPane, BorderLayout.SOUTH);
        
        splitPanel = new JPanel();
        tabbedPane.addTab("整理与切分", null, splitPanel, null);
        
        separatorField = new JTextField();
        separatorField.setPreferredSize(new Dimension(80, 28));
        splitPanel.add(separatorField);
        
        splitButton = new JButton("切分");
        splitButton.setToolTipText("按照左侧的字符进行切分换行，支持正则表达式");
        // Replaces every match of the separator field, read as a regex, with a line break.
        splitButton.addActionListener(new SplitAction(this));
        splitButton.setPreferredSize(new Dimension(70, 34));
        splitButton.setFocusable(false);
        splitPanel.add(splitButton);
        
        separatorSeparator = new JSeparator();
        separatorSeparator.setPreferredSize(new Dimension(16, 16));
        separatorSeparator.setOrientation(SwingConstants.VERTICAL);
        splitPanel.add(separatorSeparator);
        
        separatorLabel = new JLabel("F2、F3合并间隔符");
        splitPanel.add(separatorLabel);
        
        mergeSeparatorField = new JTextField();
        // The default separator for F2 and F3 merges is one space; an empty field joins lines
        // directly.
        mergeSeparatorField.setText(" ");
        mergeSeparatorField.setPreferredSize(new Dimension(40, 28));
        splitPanel.add(mergeSeparatorField);
        
        var replacePanel = new JPanel();
        tabbedPane.addTab("查找与替换", null, replacePanel, null);
        
        var findLabel = new JLabel("批量将");
        replacePanel.add(findLabel);
        
        findField = new JTextField();
        findField.setPreferredSize(new Dimension(100, 28));
        replacePanel.add(findField);
        
        var replaceWithLabel = new JLabel("替换为");
        replacePanel.add(replaceWithLabel);
        
        replaceField = new JTextField();
        replaceField.setPreferredSize(new Dimension(100, 28));
        replacePanel.add(replaceField);
        
        replaceButton = new JButton("替换");
        replaceButton.setPreferredSize(new Dimension(70, 34));
        replaceButton.addActionListener(new ReplaceAction(this));
        replaceButton.setFocusable(false);
        replacePanel.add(replaceButton);
        
        regexReplaceButton = new JButton("正则替换");
        regexReplaceButton.setPreferredSize(new Dimension(90, 34));
        regexReplaceButton.addActionListener(new RegexReplaceAction(this));
        regexReplaceButton.setFocusable(false);
        replacePanel.add(regexReplaceButton);
        
        var settingsPanel = new JPanel();
        tabbedPane.addTab("设置", null, settingsPanel, null);
        
        // 行号显示方式的单选按钮组
        lineNumberRadio = new JRadioButton("左侧显示行号");
        lineNumberRadio.setFocusable(false);
        lineNumberRadio.setSelected(true);
        // The group keeps exactly one of the two row-header modes selected.
        radioGroup.add(lineNumberRadio); // 添加到按钮组
        settingsPanel.add(lineNumberRadio);

        lineLengthRadio = new JRadioButton("左侧显示每行字数");
        lineLengthRadio.setFocusable(false);
        // Only this button has a listener; an ItemEvent fires on deselect too, so choosing line
        // numbers is also handled there.
        lineLengthRadio.addItemListener(new LineModeListener(this));
        radioGroup.add(lineLengthRadio); // 添加到按钮组
        settingsPanel.add(lineLengthRadio);
        
        var separator = new JSeparator();
        separator.setPreferredSize(new Dimension(16, 16));
        separator.setOrientation(SwingConstants.VERTICAL);
        settingsPanel.add(separator);
        
        var maxLengthLabel = new JLabel("内容过长标识");
        settingsPanel.add(maxLengthLabel);
        
        // Starts at the stored max length, within 1 to 500 in steps of 1; SpinnerNumberModel
        // throws IllegalArgumentException if the stored value lies outside that range.
        maxLengthSpinner = new JSpinner(
                new SpinnerNumberModel(
                        Settings.TrackLayout.getInstance().getMaxLength(), 1, 500, 1
                )
        );
        maxLengthSpinner.setToolTipText("输入数字，输入后按回车确定");
        // Each new spinner value is stored in the settings right away and redraws the row header.
        maxLengthSpinner.addChangeListener(new MaxLengthListener(this));
        maxLengthSpinner.setPreferredSize(new Dimension(70, 26));
        settingsPanel.add(maxLengthSpinner);
        
        var secondSeparator = new JSeparator();
        secondSeparator.setPreferredSize(new Dimension(16, 16));
        secondSeparator.setOrientation(SwingConstants.VERTICAL);
        settingsPanel.add(secondSeparator);
        
        var clearButton = new JButton("重置内容");
        clearButton.setPreferredSize(new Dimension(100, 34));
        clearButton.setFocusable(false);
        clearButton.addActionListener(new ResetAction(this));
        settingsPanel.add(clearButton);
        
        scrollPane = new JScrollPane();
        scrollPane.setBorder(new CompoundBorder(new EmptyBorder(8, 8, 8, 8), new LineBorder(ColorPalette.gray60, 1, true)));
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        
        // 正文显示
        textArea = new JXTextArea();
        // F2 merges the caret's line upward and F3 downward, using the merge separator field.
        textArea.addKeyListener(new MergeKeyListener(this));
        textArea.setBorder(new EmptyBorder(0, 5, 0, 0));
        textArea.setForeground(ColorPalette.textStrong);
        textArea.setBackground(ColorPalette.bgDark);
        textArea.setSelectedTextColor(ColorPalette.textStrong);
        textArea.setCaretColor(ColorPalette.accent);
        textArea.setFont(FontManager.sans16);
        textArea.getDocument().addDocumentListener(new DocumentStatsListener(this));
        scrollPane.setViewportView(textArea);
        
        // 添加行号视图
        if (target != null) {
            // Without a source component no row header is made, and lineNumberView stays null.
            lineNumberView = new EditorViews.LineNumberView(textArea);
            lineNumberView.setBackground(ColorPalette.bgDark);
            lineNumberView.setForeground(ColorPalette.gray120);
            lineNumberView.setHighlightColor(ColorPalette.accent);
            scrollPane.setRowHeaderView(lineNumberView);
        }
        
        var infoPanel = new JPanel();
        infoPanel.setLayout(new BorderLayout(0, 0));
        infoPanel.setBorder(new EmptyBorder(4, 8, 4, 8));
        infoPanel.setBackground(ColorPalette.gray60);
        getContentPane().add(infoPanel, BorderLayout.SOUTH);
        
        // 状态显示
        statusLabel = new JLabel("就绪");
        infoPanel.add(statusLabel, BorderLayout.CENTER);

        countPanel = new JPanel();
        countPanel.setPreferredSize(new Dimension(240, 16));
        countPanel.setOpaque(false);
        infoPanel.add(countPanel, BorderLayout.EAST);
        countPanel.setLayout(new GridLayout(1, 2, 0, 0));
        
        // 显示总行数统计
        lineCountLabel = new JLabel("行数：0");
        countPanel.add(lineCountLabel);
        
        // 显示字数统计
        charCountLabel = new JLabel("字数：0");
        countPanel.add(charCountLabel);
        
        // 初始化数据
        if (target != null)
            textArea.setText(target.getText());
        // Installed after the initial text is set; the returned manager is kept for ResetAction.
        undoManager = app.daltanix.SubtitleExporter.installUndoRedo(textArea);
        app.daltanix.DaltanixFiles.centerOnScreen(this);
    }
    
    /**
     * Builds the search regex from searchField. It returns null when the text is blank or does not
     * compile, and in the second case the status shows a syntax error. The text is not escaped, so
     * . or ( keep their regex meaning, and a search for a literal dot needs a backslash before it.
     */
    private Pattern buildPattern() {
        String text;
        // Blank, including whitespace only, returns null, so highlightMatches clears everything
        // and shows no match.
        if (StringUtils.isBlank(text = searchField.getText()))
            return null;
        
        Pattern result = null;
        try {
            // With whole word on, cat becomes \bcat\b, so it matches in "a cat." but not in
            // "cats".
            String regex, boundary = wholeWordBox.isSelected() ? "\\b" : "";
            regex = String.format("%s%s%s", boundary, text, boundary);
            // UNICODE_CASE with CASE_INSENSITIVE folds case for non-ASCII letters as well, not
            // just A to Z.
            result = Pattern.compile(regex,
                    ignoreCaseBox.isSelected() ? Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE : 0);
        } catch (PatternSyntaxException e) {
            statusLabel.setText("语法错误");
        }
        
        return result;
    }
    
    /**
     * Rebuilds all highlights from the whole current text, so it can follow any edit or option
     * change. It then marks the match at currentIndex, scrolls to it and, when selecting is true,
     * shows the position and count in the status label. The replace actions pass false to keep
     * their own message.
     */
    final void highlightMatches(boolean selecting) {
        Highlighter hilitor = textArea.getHighlighter();
        // Old highlights are removed first so that a blank or broken pattern leaves none, and the
        // count below is then zero.
        hilitor.removeAllHighlights();
        
        Document doc = textArea.getDocument();
        try {
            Pattern pattern;
            if ((pattern = buildPattern()) != null) {
                String text = doc.getText(0, doc.getLength());
                Matcher matcher = pattern.matcher(text);
                int start, end;
                // find() 在空匹配后会自动前进，避免死循环
                while (matcher.find()) {
                    start = matcher.start();
                    end = matcher.end();
                    hilitor.addHighlight(start, end, matchPainter);
                }
            }
            
            var highlights =
                    hilitor.getHighlights();
            int len; // 获取匹配项的数量，如果为0，索引置为-1且不选中任何匹配项，反之，按当前索引选中
            if ((len = highlights.length) == 0) {
                currentIndex = -1;
            } else {
                // Wraps the index. With 3 matches, -1 becomes 2, so prev from the first goes to
                // the last, and 3 becomes 0, so next from the last goes to the first.
                currentIndex = (currentIndex + len) % len;

                var highlight = hilitor.getHighlights()[currentIndex];
                // Swaps the chosen match's plain highlight for an accent one over the same range.
                hilitor.removeHighlight(highlight);
                hilitor.addHighlight(
                        highlight.getStartOffset(), highlight.getEndOffset(), currentMatchPainter);

                // 滚动视图使当前匹配项可见
                var component = textArea;
                Rectangle rect = component.modelToView(highlight.getStartOffset());
                final Container viewport =
                        SwingUtilities.getAncestorOfClass(JViewport.class, component);

                if (rect != null && viewport instanceof JViewport) {
                    // Widens the target to the viewport's width, shifted left by half of it, and
                    // to half its height, so scrolling shows context around the match instead of
                    // stopping with it at the edge. For example, in a 600-pixel view a match at x
                    // 900 asks for x 600 to 1200.
                    rect.x -= viewport.getWidth() * 0.5;
                    rect.width = viewport.getWidth();
                    rect.height = (int) (viewport.getHeight() * 0.5);
                    component.scrollRectToVisible(rect);
                }
            }

            // Shows the one-based position over the count, for example 03 / 12; with no matches it
            // reads 00 / 00.
            if (selecting)
                statusLabel.setText(String.format("%02d / %02d%n", currentIndex + 1, len));
        } catch (BadLocationException e) {
            e.printStackTrace();
        }

        searchField.repaint();
    }
    
    // 以光标为界合并相邻行，combineUp 为 true 时向上合并，否则向下合并
    public final void mergeLines(boolean combineUp) {
        // The scroll offset and caret are saved first because setText replaces the whole text;
        // both are restored at the end.
        int value = scrollPane.getVerticalScrollBar().getValue();
        int caretPosition = textArea.getCaretPosition();
        String content;
        
        if (combineUp) {
            content = textArea.getText();
            final String separator = mergeSeparatorField.getText();
            
            // With empty text, or text that has no newline before the caret, nothing changes, but
            // the text is still reset.
            if (!content.equals("") && content.substring(0, caretPosition).contains("\n")) {
                // Example at a line start: "a\n|b" with a space separator gives "a b".
                String before = content.substring(0, caretPosition);
                final String after = content.substring(caretPosition);
                // If the caret is at the start of a line, the preceding newline becomes the
                // separator. Otherwise the caret's line is joined to the one above and the
                // remainder after the caret is split onto a new line. Example, "a\nbc|d" with a
                // space separator gives "a bc\nd". The check above ensures a newline lies before
                // the caret.
                content = (before.endsWith("\n") ?
                        new StringBuilder(before.substring(0, before.length() - 1))
                                .append(separator) :
                        new StringBuilder(before.substring(0, before.lastIndexOf("\n")))
                                .append(separator)
                                .append(before.substring(before.lastIndexOf("\n") + 1))
                                .append(after.startsWith("\n") ? "" : "\n"))
                        .append(after).toString();
            }
        } else {
            content = textArea.getText();
            final String separator = mergeSeparatorField.getText();
            
            // Examples with a space separator: "ab|c\nd" gives "ab\nc d", and "ab|\ncd" gives "ab
            // cd".
            if (!content.equals("") && content.substring(caretPosition).contains("\n")) {
                String before = content.substring(0, caretPosition);
                final String after = content.substring(caretPosition);
                // Mirror of the upward case. A newline right after the caret becomes the
                // separator; otherwise the line below the caret is joined onto the next one. The
                // check above ensures a newline lies after the caret.
                content =
                        after.startsWith("\n") ?
                                new StringBuilder(before).append(separator)
                                        .append(after.substring(1)).toString() :
                                new StringBuilder(before)
                                        .append(before.endsWith("\n") ? "" : "\n")
                                        .append(after.substring(0, after.indexOf("\n")))
                                        .append(separator)
                                        .append(after.substring(after.indexOf("\n") + 1))
                                        .toString();
            }
        }
        
        textArea.setText(content);
        // Clamps the caret, which may lie past the end after a merge. For example, "a\n|" merged
        // upward with an empty separator becomes "a", so caret 2 moves to 1.
        if (caretPosition < content.length())
            // 保持编辑前的光标位置
            textArea.setCaretPosition(caretPosition);
        else
            textArea.setCaretPosition(content.length());
        // Restoring the saved offset keeps the view from jumping after the text is replaced.
        scrollPane.getVerticalScrollBar().setValue(value);
    }
}

/*
 * Panel holding the subtitle script text area, a toolbar of pick, restore and advanced-edit
 * buttons, and two checkboxes that filter batch inserts. The text area is unfocusable until
 * clicked: TextAreaClickListener turns focus on, TextAreaFocusListener turns it off again on focus
 * loss, and TextAreaKeyListener handles the function keys while it has focus. pollLine hands out
 * the first non-blank line, optionally cutting it and everything above it from the text, and
 * returns an empty string while the pick button is off. The checkboxes mirror flags in the shared
 * TrackLayout, and the undo manager from SubtitleExporter backs the restore button.
 */
package app.ui;

import org.apache.commons.lang3.StringUtils;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.text.BadLocationException;
import javax.swing.undo.UndoManager;

import app.daltanix.SubtitleExporter;
import Settings.TrackLayout;
import app.ffmpeg.FfmpegLocator;
import app.subtitle2.ToolButton;
import org.jdesktop.swingx.JXTextArea;
import ui.font.FontManager;

public final class SubtitleInputPanel extends JPanel {
    private JScrollPane scrollPane;
    JCheckBox ignoreBlankBox;
    JCheckBox chineseOnlyBox;
    JXTextArea textArea;
    ToolButton pickButton;
    private ToolButton restoreButton;
    private ToolButton advancedButton;
    /**
     * Installed at the end of the constructor on the text area. clear discards its history, and
     * UndoClickListener steps it back one edit.
     */
    UndoManager undoManager;

    public SubtitleInputPanel() {
        this.setBackground(ColorPalette.bgPanel);

        this.textArea = new JXTextArea(
                "单击这里编辑字幕稿\n[在这里按F1键控制播放与暂停]\n[按F9缩小字体，按F10放大字体]\n[按Esc键将焦点返回时间轴]\n[在底部设定过滤条件]",
                ColorPalette.borderGray);
        this.textArea.setToolTipText(null);
        this.textArea.setTabSize(4);
        this.textArea.setBackground(ColorPalette.bgDark);
        this.textArea.setSelectedTextColor(ColorPalette.frost);
        this.textArea.setSelectionColor(ColorPalette.accent);
        this.textArea.setCaretColor(ColorPalette.accent);
        this.textArea.setFont(FontManager.sans16);
        this.textArea.setBorder(new EmptyBorder(0, 5, 0, 0));
        // Starts unfocusable so keyboard focus stays off the text until the user clicks into it;
        // the click and focus listeners toggle this flag.
        this.textArea.setFocusable(false);
        this.textArea.addFocusListener(new TextAreaFocusListener(this));
        this.textArea.addMouseListener(new TextAreaClickListener(this));
        this.textArea.addKeyListener(new TextAreaKeyListener(this));

        this.scrollPane = FfmpegLocator.createScrollPane();
        this.scrollPane.getViewport().setBackground(ColorPalette.bgDark);
        this.scrollPane.setBackground(ColorPalette.bgDark);
        this.scrollPane.setViewportView(this.textArea);
        this.scrollPane.setBorder(BorderFactory.createLineBorder(ColorPalette.bgDark));

        JPanel optionsPanel = new JPanel();
        FlowLayout fl_optionsPanel = (FlowLayout) optionsPanel.getLayout();
        fl_optionsPanel.setAlignment(FlowLayout.LEADING);
        optionsPanel.setBackground(ColorPalette.bgPanel);
        optionsPanel.setOpaque(false);

        this.pickButton = new ToolButton("\uf150", true);
        this.pickButton.setToolTipText("启用从文本区域取字");
        this.pickButton.setPreferredSize(new Dimension(25, 25));
        this.pickButton.setToggleable(true);
        // Picking starts enabled. While it is off, pollLine returns an empty string.
        this.pickButton.setActive(true);
        this.pickButton.addMouseListener(new PickToggleListener(this));
        optionsPanel.add(this.pickButton);

        this.restoreButton = new ToolButton("\uf112", true);
        this.restoreButton.setToolTipText("恢复一句原文");
        this.restoreButton.setPreferredSize(new Dimension(25, 25));
        this.restoreButton.addMouseListener(new UndoClickListener(this));
        optionsPanel.add(this.restoreButton);

        this.advancedButton = new ToolButton("\uf040", true);
        this.advancedButton.setToolTipText("进入高级编辑模式");
        this.advancedButton.setPreferredSize(new Dimension(25, 25));
        this.advancedButton.addMouseListener(new AdvancedClickListener(this));
        optionsPanel.add(this.advancedButton);

        this.ignoreBlankBox = FfmpegLocator.createCheckBox("忽略空白行");
        this.ignoreBlankBox.setToolTipText("<html>将内容区域的文本批量插入到时间轴时<br>忽略空白行以及只包含空格的行</html>");
        // The state is loaded before the listener is added, so this setSelected does not write
        // back into TrackLayout. The same order holds for the chinese-only box below.
        this.ignoreBlankBox.setSelected(TrackLayout.getInstance().isIgnoreBlankLines());
        this.ignoreBlankBox.addItemListener(new IgnoreBlankListener(this));
        optionsPanel.add(this.ignoreBlankBox);

        this.chineseOnlyBox = FfmpegLocator.createCheckBox("仅保留包含中文的行");
        this.chineseOnlyBox.setToolTipText("<html>将内容区域的文本批量插入到时间轴时<br>仅保留包含中文的行<br>不包含中文的行将被抛弃</html>");
        this.chineseOnlyBox.setSelected(TrackLayout.getInstance().isChineseOnly());
        this.chineseOnlyBox.addItemListener(new ChineseOnlyListener(this));
        optionsPanel.add(this.chineseOnlyBox);

        this.setLayout(new BorderLayout(0, 0));
        this.add(this.scrollPane, BorderLayout.CENTER);
        this.add(optionsPanel, BorderLayout.SOUTH);

        // From here on, edits to the text area's document can be stepped back by the restore
        // button.
        this.undoManager = SubtitleExporter.installUndoRedo(this.textArea);
    }

    /**
     * History is discarded after emptying the text, so restore cannot bring back anything from
     * before the clear, including the text just removed.
     */
    public final void clear() {
        this.textArea.setText("");
        this.undoManager.discardAllEdits();
    }

    public final String getText() {
        return this.textArea.getText();
    }

    public final void setText(String text) {
        this.textArea.setText(text);
    }

    /**
     * Returns the first line that is not blank under StringUtils.isBlank. With removeTop it also
     * deletes that line, every line above it and the newline after it from the document, then puts
     * the caret at the start.
     */
    public final String pollLine(boolean removeTop) {
        // When picking is inactive, or the text is made only of newlines, this returns an empty
        // string without touching the document.
        if (!this.pickButton.isActive() || this.textArea.getText().replace("\n", "").equals("")) {
            return "";
        }
        // split drops trailing empty strings, so 'Hello\n' gives a single part. The newline after
        // the last part is therefore never counted or removed.
        String[] parts = this.textArea.getText().split("\n");
        if (parts.length == 0) {
            return "";
        }
        int i = 0;
        do {
            if (!StringUtils.isBlank(parts[i])) {
                if (removeTop) {
                    int totalLen = 0;
                    // Sums each line up to i, plus one for its newline except after the last part.
                    // Example: '\n\nHello\nWorld' splits to ['', '', 'Hello', 'World'], so i is 2
                    // and totalLen is 1 + 1 + 6 = 8. That removes '\n\nHello\n' and leaves
                    // 'World'.
                    for (int j = 0; j <= i; j++) {
                        totalLen = totalLen + parts[j].length();
                        if (j < parts.length - 1) {
                            totalLen++;
                        }
                    }
                    try {
                        this.textArea.getDocument().remove(0, totalLen);
                        this.textArea.setCaretPosition(0);
                        return parts[i];
                    } catch (BadLocationException e) {
                        e.printStackTrace();
                        return parts[i];
                    }
                }
                return parts[i];
            }
            i++;
        } while (i != parts.length);
        // Every part was blank, for example lines of spaces only, so nothing is removed.
        return "";
    }
}

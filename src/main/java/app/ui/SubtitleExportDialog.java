/*
 * Builds a modal dialog that lets the user tick any number of subtitle output formats and set each
 * one's options before a single export. Components sit in a three-column GridBag grid with one row
 * per format: the format check box, then its first option, then a second option where there is
 * one. Option widgets are package-private so ExportButtonListener can read them on click, and
 * CancelButtonListener disposes the dialog. readFps normalizes the EXO frame-rate field, both on
 * Enter through FpsKeyListener and at export time.
 */
package app.ui;

import app.daltanix.DaltanixFiles;
import app.ffmpeg.FfmpegLocator;
import app.subtitle.FontSizeModel;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.validator.GenericValidator;

public final class SubtitleExportDialog extends JDialog {

    /**
     * Frame rates for Micro DVD; the export parses the selected item's string form as a float.
     */
    JComboBox fpsCombo;
    JCheckBox srtCheck;
    JCheckBox microDvdCheck;
    JCheckBox encoreCheck;
    /**
     * Encodings for SRT; the selected name is passed unchanged to FfmpegLocator.export.
     */
    JComboBox encodingCombo;
    JCheckBox excelCheck;
    JCheckBox plainTextCheck;
    JCheckBox webVttCheck;
    private JPanel buttonPanel;
    private JLabel formatLabel;
    private JLabel optionsLabel;
    JCheckBox ttextCheck;
    JComboBox plainTextEncodingCombo;
    JComboBox webVttEncodingCombo;
    private JLabel noticeLabel;
    private JLabel ttextLabel;
    /**
     * Holds NTSC or PAL; the export passes true to the Encore builder only when the selected item
     * equals PAL.
     */
    JComboBox ntscPalCombo;
    /**
     * Line-numbering option, passed as the first argument to the Encore builder.
     */
    JCheckBox lineNumberCheck;
    /**
     * Spruce STL check box; its export takes no options from this dialog.
     */
    JCheckBox spruceStlCheck;
    private JLabel fixedTimecodeLabel;
    JCheckBox lrcCheck;
    /**
     * Option passed to the LRC content builder.
     */
    JCheckBox mergeBlankCheck;
    /**
     * When ticked, plain-text export keeps the brace-and-backslash codes instead of stripping
     * them.
     */
    JCheckBox plainKeepEffectCheck;
    /**
     * Keep-style option for SRT, copied into FfmpegLocator before each SRT export.
     */
    JCheckBox keepStyleCheck;
    private JLabel fpsLabel;
    /**
     * EXO check box; its frame rate comes from readFps, not from fpsCombo.
     */
    JCheckBox aviutlExoCheck;
    private JLabel exoFpsLabel;
    /**
     * Free-typed EXO frame rate; readFps cleans it and writes the normalized text back.
     */
    private JTextField fpsField;
    private JPanel fpsPanel;
    /**
     * EXO option passed together with the frame rate to FfmpegLocator.setExoOptions.
     */
    JCheckBox alignFirstFrameCheck;
    private JPanel exoPanel;
    private JSeparator separator;

    /**
     * Builds every component up front and sets the defaults the export relies on: SRT ticked, SRT
     * encoding UTF-8 (BOM), PAL, line numbers on, EXO at 25 fps, and UTF-8 for WebVTT and plain
     * text. Closing the window only hides the dialog, whereas the cancel button disposes it.
     */
    public SubtitleExportDialog() {
        setIconImage(icons.ImageResources.icon32);
        this.setMinimumSize(new Dimension(580, 520));
        // Bounds start at the origin; centerOnScreen at the end of the constructor moves the
        // dialog once its content is built.
        this.setBounds(0, 0, 580, 530);
        setTitle("导出字幕文件");
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        setModal(true);

        JPanel contentPanel = new JPanel();
        contentPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

        buttonPanel = new JPanel();
        // A new JPanel uses FlowLayout by default, which is what lets this cast succeed; right
        // alignment pushes the buttons to the trailing edge.
        FlowLayout fl_buttonPanel = (FlowLayout) buttonPanel.getLayout();
        fl_buttonPanel.setAlignment(FlowLayout.RIGHT);

        // The label's text is drawn in an icon font and carries an HTML tooltip, so it appears as
        // a symbol beside the buttons.
        JLabel link_4 = new JLabel(" \uF059");
        buttonPanel.add(link_4);
        link_4.setHorizontalAlignment(SwingConstants.CENTER);
        link_4.setFont(ui.font.FontManager.awesome14);
        link_4.setToolTipText("<html>\u52FE\u9009\u4F60\u9700\u8981\u7684\u683C\u5F0F\uFF0C\u53EF\u4EE5\u4E00\u6B21\u6027\u5BFC\u51FA</html>");

        JButton cancelButton = new JButton("\u53D6\u6D88");
        cancelButton.setPreferredSize(new Dimension(80, 29));
        // Non-focusable buttons can't be reached from the keyboard, so they respond to the mouse
        // only.
        cancelButton.setFocusable(false);
        buttonPanel.add(cancelButton);
        cancelButton.addActionListener(new CancelButtonListener(this));

        JButton ok = new JButton("\u5BFC\u51FA");
        ok.setFocusable(false);
        buttonPanel.add(ok);
        ok.setPreferredSize(new Dimension(150, 29));

        // Export runs from mouseClicked rather than an ActionListener, so it fires on a completed
        // press and release over the button.
        ok.addMouseListener(new ExportButtonListener(this));
        getContentPane().setLayout(new BorderLayout(0, 0));

        GridBagLayout gbl_contentPanel = new GridBagLayout();
        // Three real columns of 175, 160 and 140 pixels; only the third has weight, so it absorbs
        // any extra width, and the final zero width and Double.MIN_VALUE weight fill an extra slot
        // after the last used column and row.
        gbl_contentPanel.columnWidths = new int[]{175, 160, 140, 0};
        // Row 2, the SRT row, gets a 20-pixel minimum height; the other rows size to their
        // contents.
        gbl_contentPanel.rowHeights = new int[]{0, 0, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        gbl_contentPanel.columnWeights = new double[]{0.0, 0.0, 1.0, Double.MIN_VALUE};
        gbl_contentPanel.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
        contentPanel.setLayout(gbl_contentPanel);

        // Row 0 holds the two headers and row 1 a separator spanning all three columns, so format
        // rows start at row 2.
        formatLabel = new JLabel("字幕格式");
        formatLabel.setFont(ui.font.FontManager.sans18);
        formatLabel.setForeground(ColorPalette.gray150);
        GridBagConstraints gbc_formatLabel = new GridBagConstraints();
        gbc_formatLabel.fill = GridBagConstraints.HORIZONTAL;
        gbc_formatLabel.insets = new Insets(0, 0, 5, 5);
        gbc_formatLabel.gridx = 0;
        gbc_formatLabel.gridy = 0;
        contentPanel.add(formatLabel, gbc_formatLabel);

        optionsLabel = new JLabel("格式选项/文件编码");
        optionsLabel.setFont(ui.font.FontManager.sans18);
        optionsLabel.setForeground(ColorPalette.gray150);
        GridBagConstraints gbc_optionsLabel = new GridBagConstraints();
        gbc_optionsLabel.fill = GridBagConstraints.HORIZONTAL;
        gbc_optionsLabel.gridwidth = 2;
        gbc_optionsLabel.insets = new Insets(0, 0, 5, 0);
        gbc_optionsLabel.gridx = 1;
        gbc_optionsLabel.gridy = 0;
        contentPanel.add(optionsLabel, gbc_optionsLabel);

        separator = new JSeparator();
        GridBagConstraints gbc_separator = new GridBagConstraints();
        gbc_separator.fill = GridBagConstraints.BOTH;
        gbc_separator.gridwidth = 3;
        gbc_separator.insets = new Insets(0, 0, 5, 5);
        gbc_separator.gridx = 0;
        gbc_separator.gridy = 1;
        contentPanel.add(separator, gbc_separator);

        srtCheck = new JCheckBox("SRT");
        srtCheck.setPreferredSize(new Dimension(100, 25));
        srtCheck.setMinimumSize(new Dimension(100, 25));
        // SRT is the only format check box ticked by default.
        srtCheck.setSelected(true);
        GridBagConstraints gbc_srtCheck = new GridBagConstraints();
        gbc_srtCheck.fill = GridBagConstraints.HORIZONTAL;
        gbc_srtCheck.anchor = GridBagConstraints.NORTH;
        gbc_srtCheck.insets = new Insets(0, 0, 5, 5);
        gbc_srtCheck.gridx = 0;
        gbc_srtCheck.gridy = 2;
        contentPanel.add(srtCheck, gbc_srtCheck);

        encodingCombo = new JComboBox();
        GridBagConstraints gbc_encodingCombo = new GridBagConstraints();
        gbc_encodingCombo.fill = GridBagConstraints.HORIZONTAL;
        gbc_encodingCombo.insets = new Insets(0, 0, 5, 5);
        gbc_encodingCombo.gridx = 1;
        gbc_encodingCombo.gridy = 2;
        contentPanel.add(encodingCombo, gbc_encodingCombo);
        encodingCombo.setFocusable(false);
        // Index 4 selects UTF-8 (BOM); the selected label is passed unchanged to
        // FfmpegLocator.export, so renaming an entry changes what that method receives.
        encodingCombo.setModel(new DefaultComboBoxModel(new String[]{"GBK", "GB18030", "BIG5", "UTF-8", "UTF-8 (BOM)", "UTF-16"}));
        encodingCombo.setSelectedIndex(4);

        // Created through FfmpegLocator's check-box helper, then given a longer caption by
        // setText.
        keepStyleCheck = FfmpegLocator.createCheckBox("保留特效代码");
        keepStyleCheck.setText("保留样式与特效代码");
        GridBagConstraints gbc_keepStyleCheck_1 = new GridBagConstraints();
        gbc_keepStyleCheck_1.fill = GridBagConstraints.HORIZONTAL;
        gbc_keepStyleCheck_1.insets = new Insets(0, 0, 5, 0);
        gbc_keepStyleCheck_1.gridx = 2;
        gbc_keepStyleCheck_1.gridy = 2;
        contentPanel.add(keepStyleCheck, gbc_keepStyleCheck_1);

        microDvdCheck = new JCheckBox("Micro DVD");
        microDvdCheck.setPreferredSize(new Dimension(100, 25));
        microDvdCheck.setMinimumSize(new Dimension(100, 25));
        microDvdCheck.setFocusable(false);
        GridBagConstraints gbc_microDvdCheck = new GridBagConstraints();
        gbc_microDvdCheck.fill = GridBagConstraints.HORIZONTAL;
        gbc_microDvdCheck.anchor = GridBagConstraints.NORTH;
        gbc_microDvdCheck.insets = new Insets(0, 0, 5, 5);
        gbc_microDvdCheck.gridx = 0;
        gbc_microDvdCheck.gridy = 3;
        contentPanel.add(microDvdCheck, gbc_microDvdCheck);

        // A nested panel lets the combo stretch in the centre, with the fps unit label fixed on
        // its east side 10 pixels away.
        fpsPanel = new JPanel();
        GridBagConstraints gbc_fpsPanel = new GridBagConstraints();
        gbc_fpsPanel.insets = new Insets(0, 0, 5, 5);
        gbc_fpsPanel.fill = GridBagConstraints.BOTH;
        gbc_fpsPanel.gridx = 1;
        gbc_fpsPanel.gridy = 3;
        contentPanel.add(fpsPanel, gbc_fpsPanel);
        fpsPanel.setLayout(new BorderLayout(10, 0));

        fpsCombo = new JComboBox();
        fpsPanel.add(fpsCombo, BorderLayout.CENTER);
        fpsCombo.setFocusable(false);
        // Items come from FontSizeModel, and index 3 selects its fourth entry as the default; an
        // entry whose string form isn't a float makes the Micro DVD export throw.
        fpsCombo.setModel(new FontSizeModel());
        fpsCombo.setSelectedIndex(3);

        fpsLabel = new JLabel("fps");
        fpsPanel.add(fpsLabel, BorderLayout.EAST);

        spruceStlCheck = new JCheckBox("Spruce STL");
        spruceStlCheck.setPreferredSize(new Dimension(100, 25));
        spruceStlCheck.setMinimumSize(new Dimension(100, 25));
        spruceStlCheck.setFocusable(false);
        GridBagConstraints gbc_spruceStlCheck = new GridBagConstraints();
        gbc_spruceStlCheck.fill = GridBagConstraints.HORIZONTAL;
        gbc_spruceStlCheck.insets = new Insets(0, 0, 5, 5);
        gbc_spruceStlCheck.gridx = 0;
        gbc_spruceStlCheck.gridy = 4;
        contentPanel.add(spruceStlCheck, gbc_spruceStlCheck);

        // Spruce STL has no options, so this informational label spans columns 1 and 2.
        fixedTimecodeLabel = new JLabel("固定使用30fps时间码");
        GridBagConstraints gbc_fixedTimecodeLabel = new GridBagConstraints();
        gbc_fixedTimecodeLabel.fill = GridBagConstraints.HORIZONTAL;
        gbc_fixedTimecodeLabel.gridwidth = 2;
        gbc_fixedTimecodeLabel.insets = new Insets(0, 0, 5, 0);
        gbc_fixedTimecodeLabel.gridx = 1;
        gbc_fixedTimecodeLabel.gridy = 4;
        contentPanel.add(fixedTimecodeLabel, gbc_fixedTimecodeLabel);

        encoreCheck = new JCheckBox("Encore");
        encoreCheck.setPreferredSize(new Dimension(100, 25));
        encoreCheck.setMinimumSize(new Dimension(100, 25));
        encoreCheck.setFocusable(false);
        GridBagConstraints gbc_encoreCheck = new GridBagConstraints();
        gbc_encoreCheck.fill = GridBagConstraints.HORIZONTAL;
        gbc_encoreCheck.anchor = GridBagConstraints.NORTH;
        gbc_encoreCheck.insets = new Insets(0, 0, 5, 5);
        gbc_encoreCheck.gridx = 0;
        gbc_encoreCheck.gridy = 5;
        contentPanel.add(encoreCheck, gbc_encoreCheck);

        ntscPalCombo = new JComboBox();
        ntscPalCombo.setModel(new DefaultComboBoxModel(new String[]{"NTSC", "PAL"}));
        // Index 1 selects PAL, the value the export compares against.
        ntscPalCombo.setSelectedIndex(1);
        ntscPalCombo.setFocusable(false);
        GridBagConstraints gbc_ntscPalCombo = new GridBagConstraints();
        gbc_ntscPalCombo.insets = new Insets(0, 0, 5, 5);
        gbc_ntscPalCombo.fill = GridBagConstraints.HORIZONTAL;
        gbc_ntscPalCombo.gridx = 1;
        gbc_ntscPalCombo.gridy = 5;
        contentPanel.add(ntscPalCombo, gbc_ntscPalCombo);

        lineNumberCheck = FfmpegLocator.createCheckBox("带行编号");
        lineNumberCheck.setFocusable(false);
        // Line numbers default to on for Encore.
        lineNumberCheck.setSelected(true);
        GridBagConstraints gbc_lineNumberCheck_1 = new GridBagConstraints();
        gbc_lineNumberCheck_1.fill = GridBagConstraints.HORIZONTAL;
        gbc_lineNumberCheck_1.insets = new Insets(0, 0, 5, 0);
        gbc_lineNumberCheck_1.gridx = 2;
        gbc_lineNumberCheck_1.gridy = 5;
        contentPanel.add(lineNumberCheck, gbc_lineNumberCheck_1);

        webVttCheck = new JCheckBox("WebVTT");
        webVttCheck.setPreferredSize(new Dimension(100, 25));
        webVttCheck.setMinimumSize(new Dimension(100, 25));
        webVttCheck.setFocusable(false);
        GridBagConstraints gbc_webVttCheck = new GridBagConstraints();
        gbc_webVttCheck.fill = GridBagConstraints.HORIZONTAL;
        gbc_webVttCheck.anchor = GridBagConstraints.NORTH;
        gbc_webVttCheck.insets = new Insets(0, 0, 5, 5);
        gbc_webVttCheck.gridx = 0;
        gbc_webVttCheck.gridy = 6;
        contentPanel.add(webVttCheck, gbc_webVttCheck);

        webVttEncodingCombo = new JComboBox();
        webVttEncodingCombo.setModel(new DefaultComboBoxModel(new String[]{"GBK", "GB18030", "BIG5", "UTF-8", "UTF-16"}));
        // Unlike the SRT list, this list has no BOM variant; index 3 selects UTF-8.
        webVttEncodingCombo.setSelectedIndex(3);
        webVttEncodingCombo.setFocusable(false);
        GridBagConstraints gbc_webVttEncodingCombo = new GridBagConstraints();
        gbc_webVttEncodingCombo.insets = new Insets(0, 0, 5, 5);
        gbc_webVttEncodingCombo.fill = GridBagConstraints.HORIZONTAL;
        gbc_webVttEncodingCombo.gridx = 1;
        gbc_webVttEncodingCombo.gridy = 6;
        contentPanel.add(webVttEncodingCombo, gbc_webVttEncodingCombo);

        ttextCheck = new JCheckBox("TTEXT");
        ttextCheck.setPreferredSize(new Dimension(100, 25));
        ttextCheck.setMinimumSize(new Dimension(100, 25));
        ttextCheck.setFocusable(false);
        GridBagConstraints gbc_ttextCheck = new GridBagConstraints();
        gbc_ttextCheck.fill = GridBagConstraints.HORIZONTAL;
        gbc_ttextCheck.insets = new Insets(0, 0, 5, 5);
        gbc_ttextCheck.gridx = 0;
        gbc_ttextCheck.gridy = 7;
        contentPanel.add(ttextCheck, gbc_ttextCheck);

        // TTEXT has no options, so a descriptive label fills columns 1 and 2.
        ttextLabel = new JLabel("MPEG-4 Part 17/3GPP Timed Text");
        GridBagConstraints gbc_ttextLabel = new GridBagConstraints();
        gbc_ttextLabel.fill = GridBagConstraints.HORIZONTAL;
        gbc_ttextLabel.gridwidth = 2;
        gbc_ttextLabel.insets = new Insets(0, 0, 5, 0);
        gbc_ttextLabel.gridx = 1;
        gbc_ttextLabel.gridy = 7;
        contentPanel.add(ttextLabel, gbc_ttextLabel);

        lrcCheck = new JCheckBox("LRC");
        lrcCheck.setPreferredSize(new Dimension(100, 25));
        lrcCheck.setMinimumSize(new Dimension(100, 25));
        lrcCheck.setFocusable(false);
        GridBagConstraints gbc_lrcCheck = new GridBagConstraints();
        gbc_lrcCheck.fill = GridBagConstraints.HORIZONTAL;
        gbc_lrcCheck.insets = new Insets(0, 0, 5, 5);
        gbc_lrcCheck.gridx = 0;
        gbc_lrcCheck.gridy = 8;
        contentPanel.add(lrcCheck, gbc_lrcCheck);

        // The LRC blank-merging option sits in column 1 and leaves column 2 empty.
        mergeBlankCheck = FfmpegLocator.createCheckBox("合并空白");
        mergeBlankCheck.setFocusable(false);
        GridBagConstraints gbc_mergeBlankCheck_1 = new GridBagConstraints();
        gbc_mergeBlankCheck_1.fill = GridBagConstraints.HORIZONTAL;
        gbc_mergeBlankCheck_1.insets = new Insets(0, 0, 5, 5);
        gbc_mergeBlankCheck_1.gridx = 1;
        gbc_mergeBlankCheck_1.gridy = 8;
        contentPanel.add(mergeBlankCheck, gbc_mergeBlankCheck_1);

        aviutlExoCheck = new JCheckBox("AVIUTL EXO");
        aviutlExoCheck.setPreferredSize(new Dimension(100, 25));
        aviutlExoCheck.setMinimumSize(new Dimension(100, 25));
        aviutlExoCheck.setFocusable(false);
        GridBagConstraints gbc_aviutlExoCheck = new GridBagConstraints();
        gbc_aviutlExoCheck.fill = GridBagConstraints.HORIZONTAL;
        gbc_aviutlExoCheck.insets = new Insets(0, 0, 5, 5);
        gbc_aviutlExoCheck.gridx = 0;
        gbc_aviutlExoCheck.gridy = 9;
        contentPanel.add(aviutlExoCheck, gbc_aviutlExoCheck);

        // Same centre and east arrangement as the Micro DVD row, but with a free text field whose
        // rate readFps parses.
        exoPanel = new JPanel();
        GridBagConstraints gbc_exoPanel = new GridBagConstraints();
        gbc_exoPanel.insets = new Insets(0, 0, 5, 5);
        gbc_exoPanel.fill = GridBagConstraints.BOTH;
        gbc_exoPanel.gridx = 1;
        gbc_exoPanel.gridy = 9;
        contentPanel.add(exoPanel, gbc_exoPanel);
        exoPanel.setLayout(new BorderLayout(10, 0));

        fpsField = new JTextField();
        exoPanel.add(fpsField, BorderLayout.CENTER);
        // The default of 25 matches the value readFps falls back to when no digits remain.
        fpsField.setText("25");
        // Enter normalizes the field at once; otherwise the text is only parsed when export runs.
        fpsField.addKeyListener(new FpsKeyListener(this));
        fpsField.setColumns(3);

        exoFpsLabel = new JLabel("fps");
        exoPanel.add(exoFpsLabel, BorderLayout.EAST);

        // Created with another option's caption and relabeled by the setText call below, so only
        // the later text is shown.
        alignFirstFrameCheck = FfmpegLocator.createCheckBox("带行编号");
        GridBagConstraints gbc_alignFirstFrameCheck_1 = new GridBagConstraints();
        gbc_alignFirstFrameCheck_1.fill = GridBagConstraints.HORIZONTAL;
        gbc_alignFirstFrameCheck_1.insets = new Insets(0, 0, 5, 0);
        gbc_alignFirstFrameCheck_1.gridx = 2;
        gbc_alignFirstFrameCheck_1.gridy = 9;
        contentPanel.add(alignFirstFrameCheck, gbc_alignFirstFrameCheck_1);
        alignFirstFrameCheck.setText("添加首帧对齐元素");
        alignFirstFrameCheck.setFocusable(false);

        excelCheck = new JCheckBox("Excel");
        excelCheck.setPreferredSize(new Dimension(100, 25));
        excelCheck.setMinimumSize(new Dimension(100, 25));
        excelCheck.setFocusable(false);
        GridBagConstraints gbc_excelCheck = new GridBagConstraints();
        gbc_excelCheck.fill = GridBagConstraints.HORIZONTAL;
        gbc_excelCheck.anchor = GridBagConstraints.NORTH;
        gbc_excelCheck.insets = new Insets(0, 0, 5, 5);
        gbc_excelCheck.gridx = 0;
        // Excel has no options; row 10 holds only its check box.
        gbc_excelCheck.gridy = 10;
        contentPanel.add(excelCheck, gbc_excelCheck);

        plainTextCheck = new JCheckBox("纯文本");
        plainTextCheck.setPreferredSize(new Dimension(100, 25));
        plainTextCheck.setMinimumSize(new Dimension(100, 25));
        plainTextCheck.setFocusable(false);
        GridBagConstraints gbc_plainTextCheck = new GridBagConstraints();
        gbc_plainTextCheck.fill = GridBagConstraints.HORIZONTAL;
        gbc_plainTextCheck.insets = new Insets(0, 0, 5, 5);
        gbc_plainTextCheck.anchor = GridBagConstraints.NORTH;
        gbc_plainTextCheck.gridx = 0;
        gbc_plainTextCheck.gridy = 11;
        contentPanel.add(plainTextCheck, gbc_plainTextCheck);

        plainTextEncodingCombo = new JComboBox();
        plainTextEncodingCombo.setModel(new DefaultComboBoxModel(new String[]{"GBK", "GB18030", "BIG5", "UTF-8", "UTF-16"}));
        // Plain text defaults to UTF-8, index 3 of the same list WebVTT uses.
        plainTextEncodingCombo.setSelectedIndex(3);
        plainTextEncodingCombo.setFocusable(false);
        GridBagConstraints gbc_plainTextEncodingCombo = new GridBagConstraints();
        gbc_plainTextEncodingCombo.insets = new Insets(0, 0, 5, 5);
        gbc_plainTextEncodingCombo.fill = GridBagConstraints.HORIZONTAL;
        gbc_plainTextEncodingCombo.gridx = 1;
        gbc_plainTextEncodingCombo.gridy = 11;
        contentPanel.add(plainTextEncodingCombo, gbc_plainTextEncodingCombo);

        plainKeepEffectCheck = FfmpegLocator.createCheckBox("保留特效代码");
        GridBagConstraints gbc_plainKeepEffectCheck_1 = new GridBagConstraints();
        gbc_plainKeepEffectCheck_1.fill = GridBagConstraints.HORIZONTAL;
        gbc_plainKeepEffectCheck_1.insets = new Insets(0, 0, 5, 0);
        gbc_plainKeepEffectCheck_1.gridx = 2;
        gbc_plainKeepEffectCheck_1.gridy = 11;
        contentPanel.add(plainKeepEffectCheck, gbc_plainKeepEffectCheck_1);
        getContentPane().add(contentPanel, BorderLayout.CENTER);

        noticeLabel = new JLabel("文件会保存到“视频文件名_Subtitle_Export”文件夹中");
        noticeLabel.setForeground(ColorPalette.gray150);
        GridBagConstraints gbc_noticeLabel = new GridBagConstraints();
        gbc_noticeLabel.fill = GridBagConstraints.HORIZONTAL;
        gbc_noticeLabel.gridwidth = 3;
        gbc_noticeLabel.gridx = 0;
        // No component uses row 12, so with its zero minimum height the notice follows the
        // plain-text row directly and spans all three columns.
        gbc_noticeLabel.gridy = 13;
        contentPanel.add(noticeLabel, gbc_noticeLabel);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // Centering runs last so it works from the dialog's final bounds.
        DaltanixFiles.centerOnScreen(this);
    }

    /**
     * 解析并返回帧率。
     *
     * @return 帧率（成功）或 -1（失败）
     */
    final float readFps() {
        // Strips every character other than digits and dots, then collapses runs of two or more
        // dots into one: 29.97 fps becomes 29.97 and 2..5 becomes 2.5, while 1.2.3 is kept and
        // later rejected. Minus signs are stripped, so a successful parse is never negative and -1
        // stays an unambiguous failure value.
        String fpsString = fpsField.getText().replaceAll("[^\\.0-9]", "").replaceAll("\\.{2,}", ".");
        // Input with no digits, such as abc or ..., falls back to the default 25.
        if (fpsString.replace(".", "").trim().equals("")) {
            fpsString = "25";
        }
        // A trailing dot is dropped, so 25. becomes 25.
        if (fpsString.endsWith(".")) {
            fpsString = fpsString.substring(0, fpsString.length() - 1);
        }
        // A leading dot gets a zero prefix, so .5 becomes 0.5.
        if (fpsString.startsWith(".")) {
            fpsString = "0" + fpsString;
        }
        // On success the field is rewritten in Float's own string form, so 25 shows as 25.0; on
        // failure the field keeps the cleaned text and -1 is returned.
        if (GenericValidator.isFloat(fpsString)) {
            fpsField.setText(Float.parseFloat(fpsString) + "");
            return Float.parseFloat(fpsString);
        } else {
            fpsField.setText(fpsString);
            return -1;
        }
    }
}

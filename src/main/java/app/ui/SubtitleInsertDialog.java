/*
 * Dialog for adding several subtitle blocks to the timeline at once. The user enters lines of
 * text, a start and an end time, and a timing mode, and the listeners in this package read these
 * package-private fields directly. InsertButtonListener reads textArea, the start and end fields
 * and byLineRadio; the two time buttons fill start or end from the playback time and recompute the
 * duration; the fetch, split and blank-line buttons rewrite textArea. Closing only hides the
 * window, so a reused instance keeps its field contents.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

import app.subtitle2.TimeField;
import icons.ImageResources;
import org.daltanix.views.ui.XScrollUI;
import ui.font.FontManager;
import app.ffmpeg.FfmpegLocator;
import app.daltanix.DaltanixFiles;

/**
 * 在时间轴中插入多个字幕块
 */
public final class SubtitleInsertDialog extends JDialog {
    /**
     * Separator read by SplitLinesListener; its initial text is set further down.
     */
    JTextField splitTextField;
    TimeField startTimeField;
    TimeField endTimeField;
    /**
     * Display only: the set-time listeners write it, and insertion uses end minus start instead.
     */
    TimeField durationField;

    JTextArea textArea;

    /**
     * Selected means equal time per line; otherwise InsertButtonListener shares the time by line
     * length, and radioButton_1 is only consulted through the group.
     */
    JRadioButton byLineRadio;
    private JRadioButton radioButton_1;
    /**
     * Makes the two radio buttons exclusive, so one timing mode is chosen at a time.
     */
    private ButtonGroup buttonGroup;

    public SubtitleInsertDialog() {
        setIconImage(ImageResources.icon32);// 设置应用图标
        setTitle("在时间轴中插入多个字幕块");// 设置窗口标题
        setBounds(100, 100, 600, 580);// 设置窗口的位置和大小
        setMinimumSize(new Dimension(520, 480));// 设定窗口最小值

        getContentPane().setLayout(new BorderLayout());

        // Hiding instead of disposing keeps the dialog and its contents for later use.
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);// 点击关闭按钮时仅隐藏这个窗口

        JScrollPane scrollPane = new JScrollPane();
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        // The outer empty border adds side margins and the line border outlines the text area.
        scrollPane.setBorder(new CompoundBorder(new EmptyBorder(0, 5, 0, 5), new LineBorder(ColorPalette.gray60)));
        scrollPane.getHorizontalScrollBar().setUI(new XScrollUI());
        scrollPane.getVerticalScrollBar().setUI(new XScrollUI());

        textArea = new JTextArea();
        textArea.setBorder(new EmptyBorder(0, 5, 0, 0));
        textArea.setForeground(ColorPalette.textStrong);
        textArea.setBackground(ColorPalette.bgDark);
        textArea.setSelectedTextColor(ColorPalette.textStrong);
        textArea.setCaretColor(ColorPalette.white);
        // The text area takes the dark theme colors from ColorPalette and the 16-point sans font
        // from FontManager.
        textArea.setFont(FontManager.sans16);
        scrollPane.setViewportView(textArea);

        // South row, right-aligned: the two timing modes and the insert button.
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        getContentPane().add(panel, BorderLayout.SOUTH);

        // Non-opaque radio buttons let the panel's background show through.
        byLineRadio = FfmpegLocator.createRadioButton("按句数平均分时");
        byLineRadio.setOpaque(false);
        // Equal time per line is the default mode.
        byLineRadio.setSelected(true);
        panel.add(byLineRadio);

        radioButton_1 = FfmpegLocator.createRadioButton("按句字符长度分时");
        radioButton_1.setOpaque(false);
        panel.add(radioButton_1);

        buttonGroup = new ButtonGroup();
        buttonGroup.add(radioButton_1);
        buttonGroup.add(byLineRadio);

        JButton button_1;
        (button_1 = new JButton("插入到时间轴")).addActionListener(new InsertButtonListener(this));
        panel.add(button_1);

        JPanel panel_1;
        (panel_1 = new JPanel()).setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(panel_1, BorderLayout.NORTH);
        GridBagLayout gbl_panel_1;
        (gbl_panel_1 = new GridBagLayout()).columnWidths = new int[]{0, 31, 0, 0, 0};
        gbl_panel_1.rowHeights = new int[]{0, 0, 0, 0};
        // Column 3, the duration panel, is the only column with weight, so it takes any extra
        // width.
        gbl_panel_1.columnWeights = new double[]{0.0, 0.0, 0.0, 1.0, Double.MIN_VALUE};
        gbl_panel_1.rowWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
        panel_1.setLayout(gbl_panel_1);

        JLabel label_6 = new JLabel("开始时间:");
        GridBagConstraints gbc_label_6;
        (gbc_label_6 = new GridBagConstraints()).insets = new Insets(0, 0, 5, 5);
        gbc_label_6.gridx = 0;
        gbc_label_6.gridy = 0;
        panel_1.add(label_6, gbc_label_6);

        startTimeField = new TimeField();
        startTimeField.setPreferredSize(new Dimension(86, 20));
        // Start 0 with end and duration 10000 makes the initial duration equal end minus start.
        startTimeField.setTime(0);

        GridBagConstraints gbc_tf;
        (gbc_tf = new GridBagConstraints()).insets = new Insets(0, 0, 5, 5);
        gbc_tf.gridx = 1;
        gbc_tf.gridy = 0;
        panel_1.add(startTimeField, gbc_tf);

        JButton button;
        (button = new JButton("设为当前时间")).setFocusable(false);
        // Copies the playback time into the start field and recomputes the duration.
        button.addActionListener(new SetStartTimeListener(this));
        button.setFont(new Font("Lucida Grande", Font.PLAIN, 14));
        GridBagConstraints gbc_button_1;
        (gbc_button_1 = new GridBagConstraints()).fill = GridBagConstraints.HORIZONTAL;
        gbc_button_1.insets = new Insets(0, 0, 5, 5);
        gbc_button_1.gridx = 2;
        gbc_button_1.gridy = 0;
        panel_1.add(button, gbc_button_1);

        JPanel panel_2;
        (panel_2 = new JPanel()).setBorder(new MatteBorder(0, 2, 0, 0, ColorPalette.accent));
        FlowLayout flowLayout;
        (flowLayout = (FlowLayout) panel_2.getLayout()).setVgap(25);
        flowLayout.setAlignment(FlowLayout.LEADING);
        GridBagConstraints gbc_panel_2;
        (gbc_panel_2 = new GridBagConstraints()).gridheight = 2;
        gbc_panel_2.insets = new Insets(0, 0, 5, 0);
        gbc_panel_2.fill = GridBagConstraints.HORIZONTAL;
        gbc_panel_2.gridx = 3;
        gbc_panel_2.gridy = 0;
        panel_1.add(panel_2, gbc_panel_2);

        JLabel label_1;
        (label_1 = new JLabel("⇒")).setForeground(ColorPalette.accent);
        panel_2.add(label_1);

        panel_2.add(new JLabel("持续时间:"));

        durationField = new TimeField();
        panel_2.add(durationField);
        durationField.setPreferredSize(new Dimension(86, 20));
        // 10000 matches end 10000 minus start 0.
        durationField.setTime(10000);

        JLabel label_2 = new JLabel("结束时间:");
        GridBagConstraints gbc_label_2;
        (gbc_label_2 = new GridBagConstraints()).insets = new Insets(0, 0, 5, 5);
        gbc_label_2.gridx = 0;
        gbc_label_2.gridy = 1;
        panel_1.add(label_2, gbc_label_2);

        endTimeField = new TimeField();
        endTimeField.setPreferredSize(new Dimension(86, 20));
        endTimeField.setTime(10000);
        GridBagConstraints gbc_timeTextField;
        (gbc_timeTextField = new GridBagConstraints()).insets = new Insets(0, 0, 5, 5);
        gbc_timeTextField.gridx = 1;
        gbc_timeTextField.gridy = 1;
        panel_1.add(endTimeField, gbc_timeTextField);

        JButton button_2;
        (button_2 = new JButton("设为当前时间")).setFocusable(false);
        GridBagConstraints gbc_button;
        (gbc_button = new GridBagConstraints()).fill = GridBagConstraints.HORIZONTAL;
        gbc_button.insets = new Insets(0, 0, 5, 5);
        gbc_button.gridx = 2;
        gbc_button.gridy = 1;
        panel_1.add(button_2, gbc_button);
        button_2.setFont(new Font("Lucida Grande", Font.PLAIN, 14));
        // Copies the playback time into the end field, ignored at 1000 or less.
        button_2.addActionListener(new SetEndTimeListener(this));

        JPanel panel_3 = new JPanel();
        GridBagConstraints gbc_panel;
        (gbc_panel = new GridBagConstraints()).gridwidth = 4;
        gbc_panel.fill = GridBagConstraints.BOTH;
        gbc_panel.gridx = 0;
        gbc_panel.gridy = 2;
        panel_1.add(panel_3, gbc_panel);
        JButton button_3;
        (button_3 = new JButton("从内容面板获取文字")).addActionListener(new FetchTextListener(this));

        panel_3.add(button_3);

        panel_3.add(new JLabel("切分换行:"));

        splitTextField = new JTextField();
        splitTextField.setColumns(5);
        panel_3.add(splitTextField);
        // Default separator for the split button.
        splitTextField.setText("。");
        JButton btnNewButton_1 = new JButton("切分换行");
        panel_3.add(btnNewButton_1);
        btnNewButton_1.setFocusable(false);

        JButton button_4;
        (button_4 = new JButton("去除空行")).addActionListener(new RemoveBlankLinesListener(this));
        panel_3.add(button_4);

        // Inserts a line break after each separator in the text area.
        btnNewButton_1.addActionListener(new SplitLinesListener(this));

        // Centers the dialog on the screen.
        DaltanixFiles.centerOnScreen(this);
    }
}

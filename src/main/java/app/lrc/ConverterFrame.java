/*
 * Builds a fixed-size window with three areas: pasted source lines on the left, a grid of column
 * positions in the upper right, and a result preview below it. The column positions say where each
 * line's start timecode, optional end timecode and dialogue sit. buildSubtitles reads those fields
 * and the source text and turns each non-blank line into a numbered cue with a start, an end and
 * text. The listeners in this package write to statusLabel and resultArea and read sourceArea
 * directly, which is why those three fields are package-private. The caret listener reports the
 * selection's offsets, which helps the user find the column numbers to type.
 */
package app.lrc;

import app.daltanix.DaltanixFiles;

import app.subtitle.Timecode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang3.StringUtils;

public final class ConverterFrame extends JFrame {
	/**
	 * The start timecode is cut as the half-open range [start, end) of each line; the defaults 0
	 * and 8 cut "00:25:12" from the sample lines.
	 */
	private JTextField startColumnField;
	private JTextField endColumnField;
	/**
	 * When selected, each line's own end timecode is cut using frameStartField and frameEndField;
	 * otherwise each cue ends where the next line's start timecode begins.
	 */
	private JCheckBox endTimecodeCheckBox;
	/**
	 * Range of the end timecode, read from the line start, or counted back from the line end when
	 * countdownCheckBox is selected.
	 */
	private JTextField frameStartField;
	private JTextField frameEndField;
	/**
	 * Dialogue runs from index skipHead up to skipTail characters before the line end; the default
	 * 9 skips "00:25:12:" including its colon.
	 */
	private JTextField skipHeadField;
	private JTextField skipTailField;
	private JCheckBox countdownCheckBox;
	JLabel statusLabel;
	JTextArea resultArea;
	JTextArea sourceArea;

	public ConverterFrame() {
		this.setResizable(false);
		setTitle("通用导入工具");
		setBounds(100, 100, 950, 670);
		// DISPOSE_ON_CLOSE disposes only this window instead of exiting the JVM.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBorder(new TitledBorder(null, "源数据导入", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		scrollPane.setPreferredSize(new Dimension(350, 500));
		getContentPane().add(scrollPane, BorderLayout.WEST);

		sourceArea = new JTextArea();
		sourceArea.setDragEnabled(false);
		// The sample matches the default column fields, so pressing preview at once yields cues:
		// each line has a timecode in characters 0 to 7, a colon at 8, and dialogue from 9.
		sourceArea.setText("00:25:12:我觉得我需要一个家\n00:25:17:我现在住在一个公寓里面\n00:25:21:也许，这里面很多都是围绕这个事实\n00:25:26:我对于不得不把孩子从原来的房子里\n00:25:35:带走感到内疚\n00:25:38:我理解\n00:25:39:好像你觉得伤害了他\n00:25:44:或者对他造成了某些影响\n00:25:47:而且我让他失望了\n00:25:49:理解\n00:25:50:我让他失望了，因为我把他连根拔起，搬离了那个家\n00:25:54:所以心里面好痛\n00:25:59:觉得内疚，好像我伤害了他\n00:26:03:于是，我想把这些都还给他\n00:26:06:我想把他以前有的生活还给他\n00:26:13:我认为自己毕业了，找到了工作\n00:26:20:那我就可以负担得起给他那样的生活\n00:26:25:是的\n00:26:25:可是直到最近我才意识到，我做不到");
		// Every selection change updates the status bar with the selection's length, its offsets
		// and, if it parses as one, its timecode value.
		sourceArea.addCaretListener(new SourceCaretListener(this));
		scrollPane.setViewportView(sourceArea);

		JPanel panel = new JPanel();
		getContentPane().add(panel, BorderLayout.CENTER);
		panel.setLayout(new BorderLayout(0, 0));

		JPanel panel_1 = new JPanel();
		panel_1.setPreferredSize(new Dimension(100, 160));
		panel_1.setBorder(new TitledBorder(null, "时间码解析选项", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel.add(panel_1, BorderLayout.NORTH);
		GridBagLayout gbl_panel_1 = new GridBagLayout();
		// Column 3 holds the leading labels, columns 4 and 6 the number fields, column 5 the
		// labels between them, and column 7 the trailing text of each row.
		gbl_panel_1.columnWidths = new int[] { 0, 0, 0, 34, 50, 10, 50, 0, 0 };
		gbl_panel_1.rowHeights = new int[] { 16, 0, 0, 0, 0 };
		gbl_panel_1.columnWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		gbl_panel_1.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		panel_1.setLayout(gbl_panel_1);

		JCheckBox eachLineContainsTimecodeCheckBox = new JCheckBox("每行包含开始时间码");
		// Kept selected and disabled because buildSubtitles reads a start timecode from every
		// non-blank line in both modes.
		eachLineContainsTimecodeCheckBox.setEnabled(false);
		eachLineContainsTimecodeCheckBox.setSelected(true);
		GridBagConstraints gbc_eachLineContainsTimecodeCheckBox = new GridBagConstraints();
		gbc_eachLineContainsTimecodeCheckBox.anchor = GridBagConstraints.EAST;
		gbc_eachLineContainsTimecodeCheckBox.insets = new Insets(0, 0, 5, 5);
		gbc_eachLineContainsTimecodeCheckBox.gridx = 0;
		gbc_eachLineContainsTimecodeCheckBox.gridy = 0;
		panel_1.add(eachLineContainsTimecodeCheckBox, gbc_eachLineContainsTimecodeCheckBox);

		JLabel lblNewLabel = new JLabel("第");
		GridBagConstraints gbc_lblNewLabel = new GridBagConstraints();
		gbc_lblNewLabel.anchor = GridBagConstraints.EAST;
		gbc_lblNewLabel.insets = new Insets(0, 0, 5, 5);
		gbc_lblNewLabel.gridx = 3;
		gbc_lblNewLabel.gridy = 0;
		panel_1.add(lblNewLabel, gbc_lblNewLabel);

		startColumnField = new JTextField();
		startColumnField.setText("0");
		GridBagConstraints gbc_startColumnField = new GridBagConstraints();
		gbc_startColumnField.insets = new Insets(0, 0, 5, 5);
		gbc_startColumnField.fill = GridBagConstraints.HORIZONTAL;
		gbc_startColumnField.gridx = 4;
		gbc_startColumnField.gridy = 0;
		panel_1.add(startColumnField, gbc_startColumnField);
		startColumnField.setColumns(3);

		JLabel lblNewLabel_1 = new JLabel("到");
		GridBagConstraints gbc_lblNewLabel_1 = new GridBagConstraints();
		gbc_lblNewLabel_1.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblNewLabel_1.insets = new Insets(0, 0, 5, 5);
		gbc_lblNewLabel_1.gridx = 5;
		gbc_lblNewLabel_1.gridy = 0;
		panel_1.add(lblNewLabel_1, gbc_lblNewLabel_1);

		endColumnField = new JTextField();
		endColumnField.setText("8");
		GridBagConstraints gbc_endColumnField = new GridBagConstraints();
		gbc_endColumnField.insets = new Insets(0, 0, 5, 5);
		gbc_endColumnField.fill = GridBagConstraints.HORIZONTAL;
		gbc_endColumnField.gridx = 6;
		gbc_endColumnField.gridy = 0;
		panel_1.add(endColumnField, gbc_endColumnField);
		endColumnField.setColumns(3);

		JLabel lblNewLabel_2 = new JLabel("个字符为时间码");
		GridBagConstraints gbc_lblNewLabel_2 = new GridBagConstraints();
		gbc_lblNewLabel_2.insets = new Insets(0, 0, 5, 0);
		gbc_lblNewLabel_2.gridx = 7;
		gbc_lblNewLabel_2.gridy = 0;
		panel_1.add(lblNewLabel_2, gbc_lblNewLabel_2);

		endTimecodeCheckBox = new JCheckBox("每行包含结束时间码");
		GridBagConstraints gbc_endTimecodeCheckBox = new GridBagConstraints();
		gbc_endTimecodeCheckBox.anchor = GridBagConstraints.EAST;
		gbc_endTimecodeCheckBox.insets = new Insets(0, 0, 5, 5);
		gbc_endTimecodeCheckBox.gridx = 0;
		gbc_endTimecodeCheckBox.gridy = 1;
		panel_1.add(endTimecodeCheckBox, gbc_endTimecodeCheckBox);

		// Row 1 sets the end timecode range, which is counted from the line end when this box is
		// on.
		countdownCheckBox = new JCheckBox("倒数");
		GridBagConstraints gbc_countdownCheckBox = new GridBagConstraints();
		gbc_countdownCheckBox.insets = new Insets(0, 0, 5, 5);
		gbc_countdownCheckBox.gridx = 2;
		gbc_countdownCheckBox.gridy = 1;
		panel_1.add(countdownCheckBox, gbc_countdownCheckBox);

		JLabel label = new JLabel("第");
		GridBagConstraints gbc_label = new GridBagConstraints();
		gbc_label.anchor = GridBagConstraints.EAST;
		gbc_label.insets = new Insets(0, 0, 5, 5);
		gbc_label.gridx = 3;
		gbc_label.gridy = 1;
		panel_1.add(label, gbc_label);

		frameStartField = new JTextField();
		frameStartField.setText("0");
		GridBagConstraints gbc_frameStartField = new GridBagConstraints();
		gbc_frameStartField.insets = new Insets(0, 0, 5, 5);
		gbc_frameStartField.fill = GridBagConstraints.HORIZONTAL;
		gbc_frameStartField.gridx = 4;
		gbc_frameStartField.gridy = 1;
		panel_1.add(frameStartField, gbc_frameStartField);
		frameStartField.setColumns(10);

		JLabel lblNewLabel_3 = new JLabel("到");
		GridBagConstraints gbc_lblNewLabel_3 = new GridBagConstraints();
		gbc_lblNewLabel_3.anchor = GridBagConstraints.EAST;
		gbc_lblNewLabel_3.insets = new Insets(0, 0, 5, 5);
		gbc_lblNewLabel_3.gridx = 5;
		gbc_lblNewLabel_3.gridy = 1;
		panel_1.add(lblNewLabel_3, gbc_lblNewLabel_3);

		frameEndField = new JTextField();
		frameEndField.setText("8");
		GridBagConstraints gbc_frameEndField = new GridBagConstraints();
		gbc_frameEndField.insets = new Insets(0, 0, 5, 5);
		gbc_frameEndField.fill = GridBagConstraints.HORIZONTAL;
		gbc_frameEndField.gridx = 6;
		gbc_frameEndField.gridy = 1;
		panel_1.add(frameEndField, gbc_frameEndField);
		frameEndField.setColumns(10);

		JLabel label_3 = new JLabel("个字符为时间码");
		GridBagConstraints gbc_label_3 = new GridBagConstraints();
		gbc_label_3.insets = new Insets(0, 0, 5, 0);
		gbc_label_3.gridx = 7;
		gbc_label_3.gridy = 1;
		panel_1.add(label_3, gbc_label_3);

		// Rows 2 and 3 set where the dialogue starts and how many trailing characters are dropped
		// from it.
		JLabel lblNewLabel_4 = new JLabel("对白内容 ");
		GridBagConstraints gbc_lblNewLabel_4 = new GridBagConstraints();
		gbc_lblNewLabel_4.anchor = GridBagConstraints.EAST;
		gbc_lblNewLabel_4.insets = new Insets(0, 0, 5, 5);
		gbc_lblNewLabel_4.gridx = 0;
		gbc_lblNewLabel_4.gridy = 2;
		panel_1.add(lblNewLabel_4, gbc_lblNewLabel_4);

		JLabel label_1 = new JLabel("从第");
		GridBagConstraints gbc_label_1 = new GridBagConstraints();
		gbc_label_1.gridwidth = 2;
		gbc_label_1.anchor = GridBagConstraints.EAST;
		gbc_label_1.insets = new Insets(0, 0, 5, 5);
		gbc_label_1.gridx = 2;
		gbc_label_1.gridy = 2;
		panel_1.add(label_1, gbc_label_1);

		skipHeadField = new JTextField();
		skipHeadField.setText("9");
		GridBagConstraints gbc_skipHeadColumnField = new GridBagConstraints();
		gbc_skipHeadColumnField.insets = new Insets(0, 0, 5, 5);
		gbc_skipHeadColumnField.fill = GridBagConstraints.HORIZONTAL;
		gbc_skipHeadColumnField.gridx = 4;
		gbc_skipHeadColumnField.gridy = 2;
		panel_1.add(skipHeadField, gbc_skipHeadColumnField);
		skipHeadField.setColumns(3);

		JLabel label_2 = new JLabel("个字符开始为正文");
		GridBagConstraints gbc_label_2 = new GridBagConstraints();
		gbc_label_2.insets = new Insets(0, 0, 5, 0);
		gbc_label_2.fill = GridBagConstraints.HORIZONTAL;
		gbc_label_2.gridwidth = 3;
		gbc_label_2.gridx = 5;
		gbc_label_2.gridy = 2;
		panel_1.add(label_2, gbc_label_2);

		JLabel lblNewLabel_5 = new JLabel("至倒数第");
		GridBagConstraints gbc_lblNewLabel_5 = new GridBagConstraints();
		gbc_lblNewLabel_5.anchor = GridBagConstraints.EAST;
		gbc_lblNewLabel_5.gridwidth = 2;
		gbc_lblNewLabel_5.insets = new Insets(0, 0, 0, 5);
		gbc_lblNewLabel_5.gridx = 2;
		gbc_lblNewLabel_5.gridy = 3;
		panel_1.add(lblNewLabel_5, gbc_lblNewLabel_5);

		skipTailField = new JTextField();
		skipTailField.setText("0");
		GridBagConstraints gbc_skipDescFinalColumnField = new GridBagConstraints();
		gbc_skipDescFinalColumnField.insets = new Insets(0, 0, 0, 5);
		gbc_skipDescFinalColumnField.fill = GridBagConstraints.HORIZONTAL;
		gbc_skipDescFinalColumnField.gridx = 4;
		gbc_skipDescFinalColumnField.gridy = 3;
		panel_1.add(skipTailField, gbc_skipDescFinalColumnField);
		skipTailField.setColumns(10);

		JLabel lblNewLabel_6 = new JLabel("个字符");
		GridBagConstraints gbc_lblNewLabel_6 = new GridBagConstraints();
		gbc_lblNewLabel_6.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblNewLabel_6.gridwidth = 2;
		gbc_lblNewLabel_6.insets = new Insets(0, 0, 0, 5);
		gbc_lblNewLabel_6.gridx = 5;
		gbc_lblNewLabel_6.gridy = 3;
		panel_1.add(lblNewLabel_6, gbc_lblNewLabel_6);

		JPanel panel_2 = new JPanel();
		panel.add(panel_2, BorderLayout.CENTER);

		JButton btnNewButton = new JButton("预览转换");
		btnNewButton.addActionListener(new PreviewListener(this));

		JButton btnNewButton_1 = new JButton("优化左侧内容…");
		btnNewButton_1.addActionListener(new OpenEditorListener(this));
		// The editor button is added before the preview button, so it comes first in the
		// FlowLayout row even though the preview button was created first.
		panel_2.add(btnNewButton_1);
		panel_2.add(btnNewButton);

		JButton btnNewButton_2 = new JButton("输出SRT");
		btnNewButton_2.addActionListener(new ExportSrtListener(this));
		panel_2.add(btnNewButton_2);

		JScrollPane scrollPane_1 = new JScrollPane();
		scrollPane_1.setBorder(new TitledBorder(null, "结果预览", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		scrollPane_1.setPreferredSize(new Dimension(100, 400));
		panel.add(scrollPane_1, BorderLayout.SOUTH);

		resultArea = new JTextArea();
		scrollPane_1.setViewportView(resultArea);

		JPanel panel_3 = new JPanel();
		FlowLayout flowLayout = (FlowLayout) panel_3.getLayout();
		flowLayout.setAlignment(FlowLayout.LEFT);
		getContentPane().add(panel_3, BorderLayout.SOUTH);

		statusLabel = new JLabel("准备就绪");
		panel_3.add(statusLabel);
		// Called last, once bounds and all components are set.
		DaltanixFiles.centerOnScreen(this);
	}

	/**
	 * 由源数据生成字幕文本
	 * 
	 * @return 生成的SRT文本；源数据为空或参数不是数字时返回空串
	 */
	public final String buildSubtitles() {

		// isNumeric accepts only digits, so an empty field, spaces or a minus sign make the method
		// return an empty string before any parsing.
		if (StringUtils.isBlank(sourceArea.getText()) || !StringUtils.isNumeric(startColumnField.getText()) || !StringUtils.isNumeric(endColumnField.getText())
				|| !StringUtils.isNumeric(frameStartField.getText()) || !StringUtils.isNumeric(frameEndField.getText()) || !StringUtils.isNumeric(skipHeadField.getText())
				|| !StringUtils.isNumeric(skipTailField.getText()))
			return "";

		int startTimecodeColumnIndex = Integer.parseInt(startColumnField.getText());
		int endTimecodeColumnIndex = Integer.parseInt(endColumnField.getText());
		int startFrameColumnIndex = Integer.parseInt(frameStartField.getText());
		int endFrameColumnIndex = Integer.parseInt(frameEndField.getText());
		int descStartColumnIndex = Integer.parseInt(skipHeadField.getText());
		int descFinalColumnIndex = Integer.parseInt(skipTailField.getText());
		if (descFinalColumnIndex < 0)
			descFinalColumnIndex = 0;
		// includeEndTimecode chooses between two loops: one cuts both timecodes from every line,
		// the other uses each line's start as the previous cue's end.
		boolean includeEndTimecode = endTimecodeCheckBox.isSelected();
		boolean countdown = countdownCheckBox.isSelected();
		// -1 means no line has been read yet in the chained mode, so the first line writes
		// nothing.
		long prevLineStartTime = -1;
		String prevLineText = "";
		long startTime;
		long endTime;
		StringBuilder textBuilder = new StringBuilder();
		int subtitleIndex = 0;
		// Carriage returns are removed first, so text pasted with CRLF endings splits into the
		// same lines as LF text.
		String[] lines = sourceArea.getText().replace("\r", "").split("\n");
		if (includeEndTimecode) {
			for (String line : lines) {
				// Blank lines are skipped without using up a cue number.
				if (StringUtils.isBlank(line))
					continue;
				// A single non-blank line shorter than the end column, or a start column past the
				// end column, discards everything built so far and returns an empty string rather
				// than letting substring throw.
				if (endTimecodeColumnIndex > line.length() || startTimecodeColumnIndex > endTimecodeColumnIndex)
					return "";
				String startTimecodeText = line.substring(startTimecodeColumnIndex, endTimecodeColumnIndex);
				// The format is detected separately for each cut string rather than once for the
				// whole text.
				startTime = Timecode.parse(startTimecodeText, Timecode.detectFormat(startTimecodeText), 0.0f);
				String endTimecodeText;
				if (countdown) {
					// Countdown example: with range 0 to 8 on a 20-character line, substring(12,
					// 20) takes the last eight characters.
					endTimecodeText = line.substring(line.length() - endFrameColumnIndex, line.length() - startFrameColumnIndex);
				} else {
					endTimecodeText = line.substring(startFrameColumnIndex, endFrameColumnIndex);
				}
				endTime = Timecode.parse(endTimecodeText, Timecode.detectFormat(endTimecodeText), 0.0f);
				// The index grows for every non-blank line, so cue numbers follow line order.
				subtitleIndex++;
				// The cue number and time line are written only when the end timecode parses to
				// something other than -1.
				if (endTime != -1) {
					textBuilder.append(subtitleIndex).append("\n");
					textBuilder.append(Timecode.format(startTime, 100, 0)).append(" --> ");
					textBuilder.append(Timecode.format(endTime, 100, 0)).append("\n");
				}
				String desc;
				// Dialogue needs skipHead plus skipTail to be less than the line length; for a
				// 9-character line "00:25:12:" with 9 and 0, 9 < 9 is false, so the text becomes a
				// single space.
				if (descStartColumnIndex + descFinalColumnIndex < line.length()) {
					desc = line.substring(descStartColumnIndex, line.length() - descFinalColumnIndex);
				} else {
					desc = " ";
				}
				// The blank line after each text separates cues.
				textBuilder.append(desc).append("\n\n");
			}
		} else {
			for (String line : lines) {
				if (StringUtils.isBlank(line))
					continue;
				if (endTimecodeColumnIndex > line.length() || startTimecodeColumnIndex > endTimecodeColumnIndex)
					return "";
				String timecodeText = line.substring(startTimecodeColumnIndex, endTimecodeColumnIndex);
				startTime = Timecode.parse(timecodeText, Timecode.detectFormat(timecodeText), 0.0f);
				// Each line closes the cue the previous line opened: with the sample, line two's
				// 00:25:17 becomes the end of cue 1, whose text is line one's dialogue.
				if (prevLineStartTime != -1) {
					textBuilder.append(subtitleIndex).append("\n");
					textBuilder.append(Timecode.format(prevLineStartTime, 100, 0)).append(" --> ");
					textBuilder.append(Timecode.format(startTime, 100, 0)).append("\n");
					textBuilder.append(prevLineText).append("\n\n");
				}
				if (descStartColumnIndex + descFinalColumnIndex < line.length()) {
					prevLineText = line.substring(descStartColumnIndex, line.length() - descFinalColumnIndex);
				} else {
					prevLineText = " ";
				}
				// subtitleIndex is incremented after the previous cue is written, so the first cue
				// written is numbered 1 and the rest follow in order.
				prevLineStartTime = startTime;
				subtitleIndex++;
			}
			// The last line has no next line to give it an end, so its cue ends at its start plus
			// a fixed 5000; the guard skips this when no non-blank line was read.
			if (prevLineStartTime != -1) {
				textBuilder.append(subtitleIndex).append("\n");
				textBuilder.append(Timecode.format(prevLineStartTime, 100, 0)).append(" --> ");
				textBuilder.append(Timecode.format(prevLineStartTime + 5000, 100, 0)).append("\n");
				textBuilder.append(prevLineText).append("\n\n");
			}
		}
		return textBuilder.toString();
	}
}

/*
 * On every caret move, shows in the status bar the selected text's length, its start and end
 * offsets, and whether it parses as a timecode, adding the formatted time when it does.
 */
package app.lrc;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Utilities;

import app.subtitle.Timecode;

final class SourceCaretListener implements CaretListener {
	private ConverterFrame frame;

	SourceCaretListener(ConverterFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void caretUpdate(CaretEvent e) {
		String selectedText = frame.sourceArea.getSelectedText();
		if (selectedText != null) {
			int rowIndex = 0;
			int offsetStart = 0;
			int offsetEnd = 0;
			// A selection that spans lines reports absolute document offsets; a single-line
			// selection reports offsets relative to its row start, which are the column numbers
			// the frame's fields expect.
			if (selectedText.contains("\n")) {
				offsetStart = frame.sourceArea.getSelectionStart();
				offsetEnd = frame.sourceArea.getSelectionEnd();
			} else {
				try {
					rowIndex = Utilities.getRowStart(frame.sourceArea, frame.sourceArea.getSelectionStart());
					offsetStart = frame.sourceArea.getSelectionStart() - rowIndex;
					offsetEnd = frame.sourceArea.getSelectionEnd() - rowIndex;
				} catch (BadLocationException e1) {
					// On failure the offsets stay 0 and the status text is still written.
					e1.printStackTrace();
				}
			}
			int timecodeFormat = Timecode.detectFormat(selectedText);
			// 0 表示选中内容不是时间码
			if (timecodeFormat == 0) {
				frame.statusLabel.setText("选中字符长度：" + selectedText.length() + " (" + offsetStart + "-" + offsetEnd + ")  |  为时间码：否");
			} else {
				long time = Timecode.parse(selectedText, timecodeFormat, 30.0f);
				frame.statusLabel.setText("选中字符长度：" + selectedText.length() + " (" + offsetStart + "-" + offsetEnd + ")  |  为时间码：是  |  对应时间值：" + Timecode.format(time, 500, 0.0f));
			}
		} else {
			frame.statusLabel.setText("未选择字符");
		}
	}

}

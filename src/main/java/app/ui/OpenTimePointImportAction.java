/*
 * Reads a UTF-8 text file picked in a file dialog and tries to parse each trimmed line as a
 * timecode. Each line that parses adds a marker, and a toast reports the count. The test tools
 * dialog is disposed afterwards, whether a file was picked or the dialog was cancelled.
 */
package app.ui;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

import app.ffmpeg.FfmpegLocator;
import app.subtitle.SubtitleTrackList;
import app.subtitle.Timecode;

/**
 * 从文本文件导入时间点：每行一个时间码（SRT、ASS、LRC、SMPTE等格式），各成为一个标准标记，然后关闭测试工具对话框
 */
final class OpenTimePointImportAction implements ActionListener {

	OpenTimePointImportAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		FileDialog fd = new FileDialog(mainFrame, "选择时间点文本文件", FileDialog.LOAD);
		fd.setVisible(true);
		if (fd.getFile() != null) {
			try {
				String text = FileUtils.readFileToString(new File(fd.getDirectory(), fd.getFile()), "UTF-8");
				int count = 0;
				for (String line : FfmpegLocator.normalizeText(text).split("\n")) {
					line = line.trim();
					int format = Timecode.detectFormat(line);
					// A format of 0 means the line was not recognised, so parsing is skipped and
					// -1 marks it as a failure.
					long time = format == 0 ? -1 : Timecode.parse(line, format, 30f);
					// Negative results count as failed parses, so blank or unrecognised lines add
					// nothing and are not counted.
					if (time >= 0) {
						SubtitleTrackList.getInstance().addOrUpdate(time, 500);
						count++;
					}
				}
				ToastDialog.show("导入了" + count + "个时间点");
			} catch (IOException ex) {
				ToastDialog.show("文件读取错误");
			}
		}
		mainFrame.dispose();
	}

}

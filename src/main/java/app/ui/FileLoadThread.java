/*
 * Loads the file for the preview dialog on a background thread. It clears the status and text,
 * reads all the bytes into fileBytes, and has ICU rank the possible charsets. The ranked names
 * fill the encoding box, and the best match is selected and used to decode the text. That text
 * goes through normalizeText and then into the text area. An IOException while reading replaces
 * the text and the status with error messages.
 */
package app.ui;

import com.ibm.icu.text.CharsetDetector;

import java.io.IOException;

import javax.swing.DefaultComboBoxModel;

import org.apache.commons.io.FileUtils;

import app.daltanix.DaltanixFiles;
import app.ffmpeg.FfmpegLocator;

final class FileLoadThread extends Thread {
	private CharsetPreviewDialog owner;
	
	FileLoadThread(CharsetPreviewDialog owner){
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			owner.statusLabel.setText("");
			owner.textArea.setText("");
			owner.fileBytes = FileUtils.readFileToByteArray(owner.file);
			CharsetDetector detector;
			detector = new CharsetDetector();
			detector.setText(owner.fileBytes);
			owner.charsetMatches = detector.detectAll();
			String[] items;
			items = new String[owner.charsetMatches.length];
			for (int i = 0; i < owner.charsetMatches.length; i++) {
				items[i] = owner.charsetMatches[i].getName();
			}
			DefaultComboBoxModel<String> model = new DefaultComboBoxModel<>(items);
			owner.encodingBox.setModel(model);
			owner.encodingBox.setSelectedIndex(0);
			
			String charset;
			charset = owner.charsetMatches[0].getName();
			String tempTxt = "";
			// UTF names are read again through readTextFile; if that read fails, the text stays
			// empty.
			if (charset.toLowerCase().startsWith("utf")) {
				try {
					tempTxt = DaltanixFiles.readTextFile(owner.file, charset);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				tempTxt = new String(owner.fileBytes, charset);
			}
			tempTxt = FfmpegLocator.normalizeText(tempTxt);
			owner.textArea.setText(tempTxt);
			
			owner.statusLabel.setText("自动检测编码为：" + owner.charsetMatches[0].getName());
			
			
		} catch (IOException e) {
			owner.textArea.setText("读取错误");
			owner.statusLabel.setText("文件读取错误");
		}
	}
	
	
}

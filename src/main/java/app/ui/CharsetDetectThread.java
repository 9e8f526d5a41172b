/*
 * Loads the file chosen in the bilingual import dialog on a background thread. It clears the
 * status and three text areas, reads the whole file into rawBytes, and has ICU rank the charsets
 * that could decode those bytes, best match first. The match names fill the encoding box, and the
 * top match is selected and passed to the owner's loadTempFile. A read failure puts an error
 * message in the status label.
 */
package app.ui;

import com.ibm.icu.text.CharsetDetector;

import java.io.IOException;

import javax.swing.DefaultComboBoxModel;

import org.apache.commons.io.FileUtils;

final class CharsetDetectThread extends Thread {
	private BilingualImportDialog owner;
	
	CharsetDetectThread(BilingualImportDialog owner){
		this.owner= owner;
	}

	@Override
	public final void run() {
		// With no file chosen, nothing is cleared or read.
		if (owner.file == null) {
			return;
		}
		try {
			owner.statusLabel.setText("");
			owner.sourceArea.setText("");
			owner.firstArea.setText("");
			owner.secondArea.setText("");
			owner.rawBytes = FileUtils.readFileToByteArray(owner.file);
			CharsetDetector detector;
			detector = new CharsetDetector();
			detector.setText(owner.rawBytes);
			owner.charsetMatches = detector.detectAll();
			String[] items = new String[owner.charsetMatches.length];
			for (int i = 0; i < owner.charsetMatches.length; i++) {
				items[i] = owner.charsetMatches[i].getName();
			}
			DefaultComboBoxModel<String> model = new DefaultComboBoxModel<>(items);
			owner.encodingBox.setModel(model);
			owner.encodingBox.setSelectedIndex(0);
			owner.loadTempFile(owner.charsetMatches[0].getName());
			owner.statusLabel.setText("自动检测编码为：" + owner.charsetMatches[0].getName());
		} catch (IOException e) {
			owner.statusLabel.setText("读取错误");
		}
	}
}

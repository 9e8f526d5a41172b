/*
 * Decodes the preview again each time a charset is selected in the encoding box, passes the text
 * through normalizeText and then shows it.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import app.daltanix.DaltanixFiles;
import app.ffmpeg.FfmpegLocator;

final class EncodingChangeListener2 implements ItemListener {
	private CharsetPreviewDialog dialog;
	
	EncodingChangeListener2(CharsetPreviewDialog dialog){
		this.dialog =dialog;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		// Executing when box item selected
		if (e.getStateChange() == ItemEvent.SELECTED) {
			try {
				String charset;
				charset = dialog.encodingBox.getSelectedItem().toString();

				String tempTxt = "";
				// Charset names that start with utf, in any case, are read again from the file
				// through readTextFile; all other names decode the cached fileBytes.
				if (charset.toLowerCase().startsWith("utf")) {
					
					try {
						tempTxt = DaltanixFiles.readTextFile(dialog.file, charset);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				} else {
					tempTxt = new String(dialog.fileBytes, charset);
				}
				tempTxt = FfmpegLocator.normalizeText(tempTxt);
				dialog.textArea.setText(tempTxt);
			} catch (UnsupportedEncodingException e1) {
			}
		}
	}

}

/*
 * Re-decodes the loaded bytes with the encoding chosen in the box and clears both preview panes,
 * which were split from the old text. The event's state is not checked, so deselect and select
 * events both trigger it, and an unsupported encoding name leaves the text unchanged.
 */
package app.ui;

import app.ffmpeg.FfmpegLocator;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.UnsupportedEncodingException;

final class EncodingChangeListener implements ItemListener {

	private BilingualImportDialog dialog;
	
	EncodingChangeListener(BilingualImportDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void itemStateChanged(ItemEvent e) {
		try {
			String encoding = dialog.encodingBox.getSelectedItem().toString();
			String newText = new String(dialog.rawBytes, encoding);
			dialog.sourceArea.setText(FfmpegLocator.normalizeText(newText));
			dialog.firstArea.setText("");
			dialog.secondArea.setText("");
		} catch (UnsupportedEncodingException e2) {
			// an unsupported encoding leaves the current text as it is
		}
	}
}

/*
 * Builds the combined bilingual text. Only when the result is non-empty does it put the text into
 * SubtitleStore's text panel and close the dialog; an empty result keeps the dialog open.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ContinueListener implements ActionListener {

	private BilingualImportDialog dialog;
	
	ContinueListener(BilingualImportDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		String combinedText = dialog.buildCombinedText();
		if (!"".equals(combinedText)) {
			SubtitleStore.getInstance().textPanel.setText(combinedText);
			dialog.dispose();
		}
	}
}

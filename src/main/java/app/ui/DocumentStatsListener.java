/*
 * Updates the owner's character-count and line-count labels whenever text is inserted into or
 * removed from the watched document.
 */
package app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class DocumentStatsListener implements DocumentListener {
	private FindReplaceDialog owner;

	DocumentStatsListener(FindReplaceDialog editor) {
		owner = editor;
	}

	public final void removeUpdate(DocumentEvent e) {
		refreshCounts();
	}

	public final void insertUpdate(DocumentEvent e) {
		refreshCounts();
	}

	/**
	 * Attribute-only changes leave both counts as they are, so nothing is refreshed here.
	 */
	public final void changedUpdate(DocumentEvent e) {
	}

	private void refreshCounts() {
		// Line breaks are not counted as characters
		int charCount = owner.textArea.getDocument().getLength() - owner.textArea.getLineCount() + 1;
		owner.charCountLabel.setText(new StringBuilder("字数：").append(charCount).toString());
		owner.lineCountLabel.setText(new StringBuilder("行数：").append(owner.textArea.getLineCount()).toString());
	}
}

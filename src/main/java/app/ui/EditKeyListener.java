/*
 * Handles keys in the subtitle edit field. Enter commits the field's text to the segment and
 * closes the dialog, after first inserting a new segment through Timeline when a modifier asks for
 * it. Escape closes without saving, F1 toggles playback and F5 plays the segment preview. F2 to F4
 * are caught but do nothing.
 */
package app.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import Settings.TrackLayout;
import app.subtitle.Timeline;
import org.daltanix.main.DaltaNix;

final class EditKeyListener implements KeyListener {
	private SubtitleEditDialog dialog;

	/**
	 * Ciptakan {@link EditKeyListener} untuk {@link SubtitleEditDialog} tertentu.
	 * 
	 * @param dialog
	 *            Dialog yang mau di-handle event-nya jika keyboard ditekan.
	 */
	EditKeyListener(final SubtitleEditDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void keyTyped(final KeyEvent e) {
	}

	@Override
	public final void keyReleased(final KeyEvent e) {
	}

	@Override
	public final void keyPressed(final KeyEvent e) {
		int vk = e.getKeyCode();
		if (vk == KeyEvent.VK_ENTER) {
			String textToApply = null;

			// Ctrl or Meta with Enter inserts a segment holding the same marker that
			// SubtitleEditDialog treats as no text. The third argument is true when Alt is also
			// held or the ruler is shown.
			if (e.isControlDown() || e.isMetaDown()) {
				if (e.isAltDown() || TrackLayout.getInstance().isShowRuler()) {
					Timeline.getInstance().insertAfter(dialog.getSubtitle(), textToApply = "\u21aa", true, true);
				} else {
					Timeline.getInstance().insertAfter(dialog.getSubtitle(), textToApply = "\u21aa", false, true);
				}
			} else {
				// Alt+Enter splits the text: the selection, or everything from the caret to the
				// end when nothing is selected, is cut from this field and inserted as the next
				// segment. With no selection and the caret at the end, nothing is inserted.
				if (e.isAltDown()) {
					if ((dialog.textField.getSelectedText()) != null) {
						textToApply = dialog.textField.getSelectedText();
					} else {
						if (dialog.textField.getCaretPosition() < dialog.textField.getText().length()) {
							dialog.textField.setSelectionStart(dialog.textField.getCaretPosition());
							dialog.textField.setSelectionEnd(dialog.textField.getText().length());

							textToApply = dialog.textField.getSelectedText();
						}
					}
					if (textToApply != null) {
						dialog.textField.replaceSelection("");
						Timeline.getInstance().insertAfter(dialog.getSubtitle(), textToApply, TrackLayout.getInstance().isShowRuler(), true);
					}
				}
			}

			// Every Enter path, including a plain Enter, saves the field's current text after any
			// cut above and then closes the dialog.
			dialog.getSubtitle().updateTextAsync(dialog.textField.getText());
			dialog.dispose();
		} else if (vk == KeyEvent.VK_ESCAPE) {
			dialog.dispose();
		} else if (vk == KeyEvent.VK_F1) {
			DaltaNix.getInstance().togglePlayback();
		} else if (vk == KeyEvent.VK_F2) {

		} else if (vk == KeyEvent.VK_F3) {

		} else if (vk == KeyEvent.VK_F4) {

		} else if (vk == KeyEvent.VK_F5) {
			dialog.owner.playPreview();
		}
	}
}

/*
 * Shows the preview text in FontManager.sans16 while the check box is ticked and in sans14 when it
 * is not; sans14 is also the font the dialog starts with.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.font.FontManager;

final class FontToggleListener implements ItemListener {
	private CharsetPreviewDialog dialog;
	
	FontToggleListener(CharsetPreviewDialog dialog){
		this.dialog =dialog;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		if (e.getStateChange()  == ItemEvent.DESELECTED) {
			dialog.textArea.setFont(FontManager.sans14);
		} else {
			dialog.textArea.setFont(FontManager.sans16);
		}
	}

}

/*
 * Title-bar close handler: clears the preview text so getPreviewText returns empty, as the cancel
 * button does.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class PreviewWindowListener extends WindowAdapter {
	
	private CharsetPreviewDialog dialog;
	
	PreviewWindowListener(CharsetPreviewDialog dialog){
		this.dialog =dialog;
	}

	@Override
	public final void windowClosing(WindowEvent e) {
		dialog.textArea.setText("");
		super.windowClosing(e);
	}

}

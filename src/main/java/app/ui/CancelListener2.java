/*
 * Cancel handler: clears the preview text, so getPreviewText then returns empty, and disposes the
 * dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener2 implements ActionListener {
	private CharsetPreviewDialog dialog;
	
	CancelListener2(CharsetPreviewDialog dialog){
		this.dialog =dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.textArea.setText("");
		dialog.dispose();
	}

}

/*
 * Continue handler: disposes the preview dialog but keeps its text, so getPreviewText still
 * returns the preview.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ContinueListener2 implements ActionListener {
	private CharsetPreviewDialog dialog;
	
	ContinueListener2(CharsetPreviewDialog dialog){
		this.dialog =dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.dispose();
	}

}

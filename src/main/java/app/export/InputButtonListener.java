/*
 * The input button starts a fresh FrameGrabber thread on each click, so repeated clicks run
 * grabbers side by side.
 */
package app.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InputButtonListener implements ActionListener {
    private PreviewDialog dialog;

    InputButtonListener(PreviewDialog dialog) {
	this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
	new FrameGrabber(dialog).start();
    }
}

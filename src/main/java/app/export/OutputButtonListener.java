/*
 * The output button starts a new TextFrameRenderer thread per click, which writes rendered text
 * frames to a video file.
 */
package app.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OutputButtonListener implements ActionListener {
    private PreviewDialog dialog;

    OutputButtonListener(PreviewDialog dialog) {
	this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
	Thread txt2Video = new TextFrameRenderer(dialog);
	txt2Video.start();
    }
}

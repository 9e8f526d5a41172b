/*
 * The output-overlay button starts a new VideoFrameExporter thread for the dialog on each click.
 */
package app.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OverlayButtonListener implements ActionListener {

    private PreviewDialog dialog;

    OverlayButtonListener(PreviewDialog dialog) {
	this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
	new VideoFrameExporter(dialog).start();
    }
}

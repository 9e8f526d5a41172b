/*
 * The pipe-in-out button starts a new OverlayRenderer thread for the dialog on each click.
 */
package app.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PipeButtonListener implements ActionListener {

    private PreviewDialog dialog;

    PipeButtonListener(PreviewDialog dialog) {
	this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
	new OverlayRenderer(dialog).start();
    }
}

/*
 * Closes the caption fetch dialog it was given by disposing it whenever its action fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseListener implements ActionListener {

    private CaptionFetchDialog dialog;

    CloseListener(CaptionFetchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent _e) {
        dialog.dispose();
    }
}

/*
 * Saves each spinner change as the stored max length and refreshes the row header so it redraws
 * with the new limit.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class MaxLengthListener
        implements ChangeListener {
    private FindReplaceDialog dialog;
    
    MaxLengthListener(FindReplaceDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void stateChanged(ChangeEvent e) {
        System.out.println("max-length=" + dialog.maxLengthSpinner.getValue());
        // The number model holds Integer values, so the cast holds.
        Settings.TrackLayout.getInstance().setMaxLength((Integer) dialog.maxLengthSpinner.getValue());
        dialog.lineNumberView.updateUI();
    }
}

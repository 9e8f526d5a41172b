/*
 * Fills the insert dialog's end time from the current playback time and sets the duration field to
 * end minus start.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.subtitle.Timeline;

final class SetEndTimeListener implements ActionListener {

    private SubtitleInsertDialog dialog;

    SetEndTimeListener(SubtitleInsertDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent arg0) {
        // At 1000 or less both fields stay unchanged.
        if (Timeline.getInstance().getTime() <= 1000L) {
            return;
        }
        // 自动计算持续时间
        this.dialog.endTimeField.setTime(Timeline.getInstance().getTime());
        this.dialog.durationField.setTime(this.dialog.endTimeField.getTime() - this.dialog.startTimeField.getTime());
    }
}

/*
 * Fills the insert dialog's start time from the current playback time with no lower bound, then
 * sets the duration field to end minus start, even when that is zero or negative.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.subtitle.Timeline;

final class SetStartTimeListener implements ActionListener {

    private SubtitleInsertDialog dialog;

    SetStartTimeListener(SubtitleInsertDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        this.dialog.startTimeField.setTime(Timeline.getInstance().getTime());
        // 自动计算持续时间
        this.dialog.durationField.setTime(this.dialog.endTimeField.getTime() - this.dialog.startTimeField.getTime());
    }
}

/*
 * Menu action that asks the Timeline singleton to split dual-track lines, then reports the count
 * it returns in a toast.
 */
package app.menu;

import app.subtitle.Timeline;
import app.ui.FocusTarget;
import app.ui.ToastDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SplitDualTrackAction implements ActionListener {
    private MainMenu owner;

    SplitDualTrackAction(MainMenu oldOwner) {
        this.owner = oldOwner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        int sumNumber;
        // Relayout runs only when something was split; with a count of 0 the toast still appears,
        // reading 已完成0句双轨切分.
        if ((sumNumber = Timeline.getInstance().splitDualTrack()) != 0) {
            FocusTarget.getInstance().relayout();
        }

        ToastDialog.show(new StringBuilder("已完成").append(sumNumber).append("句双轨切分").toString());
    }
}

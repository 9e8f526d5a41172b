/*
 * A click copies the timeline's current time into the start field. If the end is then not after
 * the start, the end becomes start + 1, and the matched ranges are rebuilt.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.subtitle.Timeline;

/**
 * 设置开始时间为当前时间监听器。
 * 点击后将开始时间设置为当前播放时间。
 */
final class SetStartTimeNowListener extends MouseAdapter
{
    SetStartTimeNowListener(TimeAxisAdvancedDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public final void mouseClicked(MouseEvent e)
    {
        owner.startTimeField.setTime(Timeline.getInstance().getTime());
        // For example, with end 2000 and a current time of 5000, the start becomes 5000 and the
        // end 5001.
        if (owner.endTimeField.getTime() <= owner.startTimeField.getTime())
        {
            owner.endTimeField.setTime(owner.startTimeField.getTime() + 1L);
        }
        owner.refreshRanges();
    }

    private TimeAxisAdvancedDialog owner;
}

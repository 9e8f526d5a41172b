/*
 * A click copies the timeline's current time into the end field. If the end is then not after the
 * start, the start becomes end − 1, and the matched ranges are rebuilt.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.subtitle.Timeline;

/**
 * 设置结束时间为当前时间监听器。
 * 点击后将结束时间设置为当前播放时间。
 */
final class SetEndTimeNowListener extends MouseAdapter
{
    SetEndTimeNowListener(TimeAxisAdvancedDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public final void mouseClicked(MouseEvent e)
    {
        owner.endTimeField.setTime(Timeline.getInstance().getTime());
        // For example, with start 5000 and a current time of 3000, the end becomes 3000 and the
        // start 2999.
        if (owner.endTimeField.getTime() <= owner.startTimeField.getTime())
        {
            owner.startTimeField.setTime(owner.endTimeField.getTime() - 1L);
        }
        owner.refreshRanges();
    }

    private TimeAxisAdvancedDialog owner;
}

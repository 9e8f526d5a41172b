/*
 * Undoes the dial adjustments but keeps the dialog open: both dials return to zero and each
 * matched segment gets its snapshot start and end back.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.subtitle.Timeline;

/**
 * 重置监听器。
 * 重置所有滑块和字幕到初始状态。
 */
final class ResetListener implements ActionListener
{
    ResetListener(TimeAxisAdvancedDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        owner.startOffsetSlider.setDegrees(0L);
        owner.endOffsetSlider.setDegrees(0L);
        // The snapshots date from the last refreshRanges call, so this restores the times as they
        // were at the last span change, which need not be when the dialog opened.
        if (owner.matchedRanges.size() != 0)
        {
            for (int i = 0; i < owner.matchedRanges.size(); ++i)
            {
                MatchedRange macthRange = (MatchedRange) owner.matchedRanges.get(i);
                Segment subtitle = Timeline.getInstance().findByName(macthRange.subtitleName);
                if (subtitle != null)
                {
                    subtitle.setStartTime(macthRange.startTime);
                    subtitle.setEndTime(macthRange.endTime);
                }
            }
        }
    }

    private TimeAxisAdvancedDialog owner;
}

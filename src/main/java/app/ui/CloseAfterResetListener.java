/*
 * Handles the dialog's cancel action: it zeroes both dials, writes each matched segment's snapshot
 * start and end back onto the timeline, and then disposes the dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.subtitle.Timeline;

/**
 * 重置后关闭监听器。
 * 重置所有设置后关闭对话框。
 */
final class CloseAfterResetListener implements ActionListener
{
    CloseAfterResetListener(TimeAxisAdvancedDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        owner.startOffsetSlider.setDegrees(0L);
        owner.endOffsetSlider.setDegrees(0L);
        // The snapshots come from the last refreshRanges call, so the restored times are those
        // from the last span change. A name that findByName no longer finds is skipped.
        if (owner.matchedRanges.size() != 0)
        {
            for (int i = 0; i < owner.matchedRanges.size(); ++i)
            {
                MatchedRange range = (MatchedRange) owner.matchedRanges.get(i);
                Segment subtitle;
                if ((subtitle = Timeline.getInstance().findByName(range.subtitleName)) != null)
                {
                    subtitle.setStartTime(range.startTime);
                    subtitle.setEndTime(range.endTime);
                }
            }
        }
        owner.dispose();
    }

    private TimeAxisAdvancedDialog owner;
}

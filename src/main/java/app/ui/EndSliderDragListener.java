/*
 * Each drag event on the stretch dial recomputes the start and end of every matched segment from
 * its snapshot and writes them back, so the segments follow the dial while it turns.
 */
package app.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import app.subtitle.Timeline;

/**
 * 结束滑块拖动监听器。
 * 在结束滑块被拖动时更新匹配字幕的时间。
 */
final class EndSliderDragListener extends MouseMotionAdapter
{
    EndSliderDragListener(TimeAxisAdvancedDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public final void mouseDragged(MouseEvent e)
    {
        if (owner.matchedRanges.size() == 0)
        {
            return;
        }
        for (int i = 0; i < owner.matchedRanges.size(); ++i)
        {
            MatchedRange macthRange = (MatchedRange) owner.matchedRanges.get(i);

            // Times are computed from the snapshot, not from the segment's current value, so
            // repeated drag events do not compound. A stretch of -25000 halves each distance from
            // baseStart: with baseStart 0 and shift 0, 8000–9000 becomes 4000–4500.
            final long longOffSetStartTime = ((long) ((macthRange.startTime - owner.baseStart)
                    * (1.0F + owner.endOffsetSlider.getDegrees() / 50000.0F)))
                    + owner.startOffsetSlider.getDegrees() + owner.baseStart;
            final long longOffSetEndTime = ((long) ((macthRange.endTime - owner.baseStart)
                    * (1.0F + owner.endOffsetSlider.getDegrees() / 50000.0F)))
                    + owner.startOffsetSlider.getDegrees() + owner.baseStart;

            Segment sTemp2 = Timeline.getInstance().findByName(macthRange.subtitleName);

            if (sTemp2 != null)
            {
                sTemp2.setStartTime(longOffSetStartTime);
                sTemp2.setEndTime(longOffSetEndTime);
            }
        }
    }

    private TimeAxisAdvancedDialog owner;
}

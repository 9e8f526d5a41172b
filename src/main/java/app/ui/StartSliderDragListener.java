/*
 * Every drag event on the shift dial rewrites the start and end of all matched segments from their
 * snapshots, combining this dial's shift with the stretch dial's factor.
 */
package app.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import app.subtitle.Timeline;

/**
 * 起始滑块拖动监听器。
 * 在起始滑块被拖动时更新匹配字幕的时间。
 */
final class StartSliderDragListener extends MouseMotionAdapter
{
    StartSliderDragListener(TimeAxisAdvancedDialog dialog)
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
            // Start and end are scaled by the same factor, so a segment's length follows the
            // stretch while the shift leaves it unchanged. 1000–1600 with baseStart 1000, stretch
            // 10000 and shift 200 becomes 1200–1920.
            final long longOffSetStartTime = ((long) ((macthRange.startTime - owner.baseStart)
                    * (1.0F + owner.endOffsetSlider.getDegrees() / 50000.0F)))
                    + owner.startOffsetSlider.getDegrees() + owner.baseStart;
            final long longOffSetEndTime = ((long) ((macthRange.endTime - owner.baseStart)
                    * (1.0F + owner.endOffsetSlider.getDegrees() / 50000.0F)))
                    + owner.startOffsetSlider.getDegrees() + owner.baseStart;

            Segment sepSubtitle = Timeline.getInstance().findByName(macthRange.subtitleName);
            if (sepSubtitle != null)
            {
                sepSubtitle.setStartTime(longOffSetStartTime);
                sepSubtitle.setEndTime(longOffSetEndTime);
            }
        }
    }

    private TimeAxisAdvancedDialog owner;
}

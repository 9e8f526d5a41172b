/*
 * Double-clicking the stretch dial writes the current shift and stretch to every matched segment,
 * using the same formula as the drag listeners. Clicks with any other count do nothing.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.subtitle.Timeline;

/**
 * 结束滑块双击监听器。
 * 在结束滑块上双击时按当前平移和伸缩更新匹配字幕的时间。
 */
final class EndSliderDoubleClickListener extends MouseAdapter
{
    EndSliderDoubleClickListener(TimeAxisAdvancedDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public final void mouseClicked(MouseEvent e)
    {
        if (e.getClickCount() == 2)
        {
            if (owner.matchedRanges.size() == 0)
            {
                return;
            }
            for (int i = 0; i < owner.matchedRanges.size(); ++i)
            {
                MatchedRange macthRange = (MatchedRange) owner.matchedRanges.get(i);

                // Each time is measured from baseStart, scaled by 1 + stretch/50000, truncated to
                // a long, then shifted and re-anchored. With baseStart 10000, start 12000, stretch
                // 5000 and shift 300: 2000 × 1.1 = 2200, and adding 300 and 10000 gives 12500.
                final long longOffSetStartTime = ((long) ((macthRange.startTime - owner.baseStart)
                        * (1.0F + owner.endOffsetSlider.getDegrees() / 50000.0F)))
                        + owner.startOffsetSlider.getDegrees() + owner.baseStart;
                final long longOffSetEndTime = ((long) ((macthRange.endTime - owner.baseStart)
                        * (1.0F + owner.endOffsetSlider.getDegrees() / 50000.0F)))
                        + owner.startOffsetSlider.getDegrees() + owner.baseStart;

                // A segment whose name is not found is left out and the loop continues.
                Segment subtitle = Timeline.getInstance().findByName(macthRange.subtitleName);
                if (subtitle != null)
                {
                    subtitle.setStartTime(longOffSetStartTime);
                    subtitle.setEndTime(longOffSetEndTime);
                }
            }
        }
    }

    private TimeAxisAdvancedDialog owner;
}

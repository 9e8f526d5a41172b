/*
 * Double-clicking the shift dial applies the current shift and stretch to every matched segment.
 * It reads both dials with the same formula as the stretch dial's listeners, so the two settings
 * are always combined.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.subtitle.Timeline;

/**
 * 起始滑块双击监听器。
 * 在起始滑块上双击时按当前平移和伸缩更新匹配字幕的时间。
 */
final class StartSliderDoubleClickListener extends MouseAdapter
{
    StartSliderDoubleClickListener(TimeAxisAdvancedDialog dialog)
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

                // A stretch of 0 gives a factor of 1, so only the shift moves the times: with
                // shift -500, a segment at 3000–4000 becomes 2500–3500. The cast to long truncates
                // toward zero after scaling.
                final long longOffSetStartTime = ((long) ((macthRange.startTime - owner.baseStart)
                        * (1.0F + owner.endOffsetSlider.getDegrees() / 50000.0F)))
                        + owner.startOffsetSlider.getDegrees() + owner.baseStart;
                final long longOffSetEndTime = ((long) ((macthRange.endTime - owner.baseStart)
                        * (1.0F + owner.endOffsetSlider.getDegrees() / 50000.0F)))
                        + owner.startOffsetSlider.getDegrees() + owner.baseStart;

                // When no segment has this name, there is nothing to update and the loop moves on.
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

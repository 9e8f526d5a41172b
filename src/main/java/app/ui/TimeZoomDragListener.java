/*
 * Maps the time-zoom dial to TrackLayout's horizontal zoom on every drag event, then calls
 * relayout on FocusTarget.
 */
package app.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import Settings.TrackLayout;

/**
 * 时间轴滑块拖动响应
 */
final class TimeZoomDragListener extends MouseMotionAdapter
{
    private TimelineToolbar owner;

    /**
     * 时间轴滑块拖动响应
     */
    TimeZoomDragListener(final TimelineToolbar owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseDragged(final MouseEvent e)
    {
        // degrees/max gives 0 to 1, scaled to a zoom of 1 to 32. The default 35 of 359 gives about
        // 0.0975, so a zoom of about 4.02.
        float scaleRate  = (float)owner.timeZoomSlider.getDegrees()
                / (float)owner.timeZoomSlider.getMaxDegrees();
        // 时间轴缩放范围为 1 至 32
        TrackLayout.getInstance().setHorizontalZoom(scaleRate * 31.0F + 1.0F);

        FocusTarget.getInstance().relayout();
    }
}

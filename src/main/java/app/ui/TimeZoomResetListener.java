/*
 * On a double click on the time-zoom dial, recomputes the horizontal zoom from the dial's current
 * degrees and calls relayout on FocusTarget.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import Settings.TrackLayout;

/**
 * 时间轴滑块双击事件响应,重置默认值
 */
final class TimeZoomResetListener extends MouseAdapter
{
    private TimelineToolbar owner;

    /**
     * 时间轴滑块双击事件响应,重置默认值
     */
    TimeZoomResetListener(final TimelineToolbar owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(final MouseEvent e)
    {
    // Acts only on a click count of 2. 359 of 359 degrees maps to a zoom of 32 and 0 maps to 1,
    // the same formula as dragging.
    if (e.getClickCount() == 2)
    {
        float scaleRate  = (float)owner.timeZoomSlider.getDegrees()
                / (float)owner.timeZoomSlider.getMaxDegrees();

        // 时间轴缩放范围为 1 至 32
        TrackLayout.getInstance().setHorizontalZoom(scaleRate * 31.0F + 1.0F);

        FocusTarget.getInstance().relayout();
    }
    }
}

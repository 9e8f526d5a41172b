/*
 * On a double click on the track-height dial, recomputes the height from the dial's current
 * degrees. It shows and stores the value the same way as dragging, then calls relayout on
 * FocusTarget.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import Settings.TrackLayout;

/**
 * 轨道高度滑块双击事件响应,重置默认值
 */
final class TrackHeightResetListener extends MouseAdapter
{
    private TimelineToolbar owner;

    /**
     * 轨道高度滑块双击事件响应,重置默认值
     */
    TrackHeightResetListener(final TimelineToolbar owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(final MouseEvent e)
    {
    if (e.getClickCount() == 2)
    {
        // Acts only on a click count of 2. 0 degrees gives 21 and 359 gives 45; 80 degrees gives
        // round(26.35) = 26.
        float scaleRate = (float)owner.trackHeightSlider.getDegrees()
            / (float)owner.trackHeightSlider.getMaxDegrees();

        // 轨道高度范围为 21 至 45
        int h = Math.round(scaleRate * 24.0F + 21.0F);
        owner.trackHeightSlider.setDisplayValue(h);
        System.out.println("===>" + h);
        TrackLayout.getInstance().setThumbnailHeight(h);

        FocusTarget.getInstance().relayout();
    }
    }
}

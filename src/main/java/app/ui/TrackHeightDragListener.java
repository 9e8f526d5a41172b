/*
 * Maps the track-height dial to a height of 21 to 45 while dragging. It shows that number on the
 * dial, stores it as TrackLayout's thumbnail height and calls relayout on FocusTarget.
 */
package app.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import Settings.TrackLayout;

/**
 * 轨道高度滑块拖动响应
 */
final class TrackHeightDragListener extends MouseMotionAdapter
{
    private TimelineToolbar owner;

    /**
     * 轨道高度滑块拖动响应
     */
    TrackHeightDragListener(final TimelineToolbar owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseDragged(final MouseEvent e)
    {
        float scaleRate  = (float)owner.trackHeightSlider.getDegrees()
            / (float)owner.trackHeightSlider.getMaxDegrees();

        // 轨道高度范围为 21 至 45
        int h = Math.round(scaleRate * 24.0F + 21.0F);
        // h is round(degrees/359*24+21). For example, 80 degrees gives 26.35, shown and stored as
        // 26, and 359 gives 45.
        owner.trackHeightSlider.setDisplayValue(h);
        System.out.println("===>" + h);

        TrackLayout.getInstance().setThumbnailHeight(h);
        FocusTarget.getInstance().relayout();
    }
}

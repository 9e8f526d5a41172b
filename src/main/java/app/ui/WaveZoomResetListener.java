/*
 * On a double click on the wave-zoom dial, passes the dial's current degrees/max to TrackLayout as
 * the volume fraction, then calls refresh(true) on FocusTarget.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import Settings.TrackLayout;

/**
 * 双击波形缩放滑块时事件响应,重置默认值
 */
final class WaveZoomResetListener extends MouseAdapter
{
    private TimelineToolbar owner;

    /**
     * 双击波形缩放滑块时事件响应,重置默认值
     */
    WaveZoomResetListener(final TimelineToolbar owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(final MouseEvent e)
    {
    if (e.getClickCount() == 2)
    {
        // Acts only on a click count of 2. 0 degrees gives 0.0 and 359 gives 1.0.
        TrackLayout.getInstance().setWaveformVolumeFraction((float)owner.waveZoomSlider.getDegrees()
                / (float)owner.waveZoomSlider.getMaxDegrees());
        FocusTarget.getInstance().refresh(true);
    }
    }
}

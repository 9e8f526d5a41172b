/*
 * On every drag of the wave-zoom dial, passes degrees/max to TrackLayout as the waveform volume
 * fraction, then calls refresh(true) on FocusTarget.
 */
package app.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import Settings.TrackLayout;

/**
 * 波形缩放滑块拖动响应
 */
final class WaveZoomDragListener extends MouseMotionAdapter
{
    private TimelineToolbar owner;

    /**
     * 波形缩放滑块拖动响应
     */
    WaveZoomDragListener(final TimelineToolbar owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseDragged(final MouseEvent e)
    {
        // The default 33 of 359 gives about 0.092, and 359 gives 1.0.
        TrackLayout.getInstance().setWaveformVolumeFraction((float)owner.waveZoomSlider.getDegrees() /
            (float)owner.waveZoomSlider.getMaxDegrees());
        FocusTarget.getInstance().refresh(true);
    }
}

/*
 * Clicking the volume-meter button flips its selection, copies it to TrackLayout's show-samples
 * setting and calls refresh(true) on FocusTarget.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import Settings.TrackLayout;

/**
 * 显示/隐藏音量电平指示标事件响应
 */
final class VolumeMeterToggleListener extends MouseAdapter
{
    private TimelineToolbar owner;

    /**
     * 显示/隐藏音量电平指示标事件响应
     */
    VolumeMeterToggleListener(final TimelineToolbar owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(final MouseEvent e)
    {
        // mouseClicked fires once per click with a rising count, so a double click toggles twice
        // and ends where it began.
        owner.volumeMeterButton.setSelected(!owner.volumeMeterButton.isSelected());
        TrackLayout.getInstance().setShowSamples(owner.volumeMeterButton.isSelected());
        FocusTarget.getInstance().refresh(true);
    }
}

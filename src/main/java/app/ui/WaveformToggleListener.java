/*
 * Clicking the waveform button flips its selection, copies it to TrackLayout's waveform-bars
 * setting and calls refresh(true) on FocusTarget.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import Settings.TrackLayout;

/**
 * 切换波形图显示方式
 */
final class WaveformToggleListener extends MouseAdapter
{
    private TimelineToolbar owner;

    /**
     * 切换波形图显示方式
     */
    WaveformToggleListener(final TimelineToolbar owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(final MouseEvent e)
    {
        // Each click event toggles, so a double click flips the setting twice.
        owner.waveformButton.setSelected(!owner.waveformButton.isSelected());
        TrackLayout.getInstance().setWaveformBars(owner.waveformButton.isSelected());
        FocusTarget.getInstance().refresh(true);
    }
}

/*
 * Repaints the waveform panel on each mouse click, so it redraws with the current threshold,
 * timeline position and loaded audio.
 */
package app.autosplit;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PanelClickListener extends MouseAdapter {
    private WaveformPanel panel;

    PanelClickListener(WaveformPanel waveformPanel) {
        panel = waveformPanel;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        panel.repaint();
    }
}

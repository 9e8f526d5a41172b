/*
 * Runs the waveform panel's relayout after every resize, so the segment handles are placed again
 * and stretched to the new height.
 */
package app.ui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ResizeListener extends ComponentAdapter {

    private WaveformPanel panel;

    ResizeListener(WaveformPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void componentResized(ComponentEvent _e) {
        super.componentResized(_e);
        panel.relayout();
    }
}

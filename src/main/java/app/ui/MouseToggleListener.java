/*
 * Flips the toolbar's fast-render button on each mouse click, stores its new state as
 * TrackLayout's raw-waveform flag, then asks FocusTarget to refresh.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import Settings.TrackLayout;

final class MouseToggleListener extends MouseAdapter {

    private TimelineToolbar target;

    MouseToggleListener(TimelineToolbar target) {
        this.target = target;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
		target.fastRenderButton.setSelected(!target.fastRenderButton.isSelected());
        TrackLayout.getInstance().setWaveformRaw(target.fastRenderButton.isSelected());
		FocusTarget.getInstance().refresh(true);
	}
}

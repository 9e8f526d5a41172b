/*
 * Change listener that parses the duration spinner's current value as an int and stores it as
 * TrackLayout's buffer size on every change.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import Settings.TrackLayout;

final class BlockDurationListener implements ChangeListener {

	private SubtitleSettingsPanel parent;

	BlockDurationListener(SubtitleSettingsPanel parent) {
		this.parent = parent;
	}
	
	@Override
	public final void stateChanged(ChangeEvent event) {
		TrackLayout.getInstance().setBufferSize(Integer.parseInt(parent.durationSpinner.getValue().toString()));
	}
	
}

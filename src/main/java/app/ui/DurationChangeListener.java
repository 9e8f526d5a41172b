/*
 * Whenever the panel's durationSpinner value changes, parses it as an integer and stores it as the
 * TrackLayout tempo; the spinner's number model keeps it between 10 and 10000.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import Settings.TrackLayout;

final class DurationChangeListener implements ChangeListener {

	private StyleManagerPanel owner;

	DurationChangeListener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void stateChanged(ChangeEvent e) {
		TrackLayout.getInstance().setTempo(Integer.parseInt(owner.durationSpinner.getValue().toString()));
	}
}

/*
 * Stores the spinner's value as TrackLayout's max length and calls updateUI so the text column's
 * length badges repaint against the new threshold.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import Settings.TrackLayout;

final class OverlengthMarkListener implements ChangeListener {
	
	private SubtitleEditorDialog owner;
	
	OverlengthMarkListener(SubtitleEditorDialog frame) {
		this.owner = frame;
	}
	
	@Override
	public void stateChanged(ChangeEvent e) {
		TrackLayout.getInstance().setMaxLength(((Integer) owner.fontSizeSpinner.getValue()));
		owner.table.updateUI();
	}
}

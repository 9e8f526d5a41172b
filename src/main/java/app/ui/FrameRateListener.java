/*
 * When the frame-rate combo gets a new selection, this listener looks up the rate in
 * Timecode.frameRates by the selected index. For 29.97 and 59.94 it enables the non-drop-frame
 * checkbox; otherwise it forces the box checked and disabled.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.subtitle.Timecode;

final class FrameRateListener implements ItemListener {

	private ExportDialog parent;

	FrameRateListener(ExportDialog parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		// Deselection events are ignored, so each change is handled once, on its SELECTED event.
		switch (event.getStateChange()) {
		case ItemEvent.SELECTED:
			// Drop-frame timecode is only offered for 29.97 and 59.94 fps
			float frameRate = Timecode.frameRates[parent.frameRateCombo.getSelectedIndex()];
			if (Float.compare(frameRate, 29.97f) == 0 || Float.compare(frameRate, 59.94f) == 0) {
				parent.nonDropFrameBox.setEnabled(true);
			} else {
				parent.nonDropFrameBox.setSelected(true);
				parent.nonDropFrameBox.setEnabled(false);
			}
		}
	}

}

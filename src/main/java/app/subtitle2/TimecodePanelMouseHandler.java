/*
 * Handles presses and clicks on a TimecodePanel. A press sets the panel's active state from
 * playback, a right-click on an active panel rewinds to zero, an Alt-click shows the time at
 * several frame rates and any other click copies the panel text.
 */
package app.subtitle2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.daltanix.DaltanixFiles;
import app.subtitle.Timecode;
import app.subtitle.Timeline;
import org.daltanix.main.PlayerState;

final class TimecodePanelMouseHandler extends MouseAdapter {
	private TimecodePanel panel;

	TimecodePanelMouseHandler(TimecodePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		// Making the panel inactive during playback stops drags and right-clicks from moving the
		// timeline.
		if (PlayerState.getInstance().isPlaying()) {
			this.panel.setActive(false);
			this.panel.setHighlighted(false);
		} else {
			this.panel.setActive(true);
			this.panel.setHighlighted(true);
		}
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		if (e.getButton() == 3) {
			// A right-click on an inactive panel falls through to the Alt check and the copy
			// below.
			if (this.panel.isActive()) {
				Timeline.getInstance().setTime(0L);
				// The scroll reset is deferred to the event queue, so it runs after this event has
				// been handled.
				SwingUtilities.invokeLater(new ScrollResetTask(this));
				return;
			}
		}
		if (e.isAltDown()) {
			// Formats the same time at nine rates; the entries labelled DF use code 602 and the
			// rest use 601.
			JOptionPane.showMessageDialog(null,
					"SMPTE时间码：\n" +
							"[" +
							Timecode.format(this.panel.getTimecode(), 601, 23.976f) + "]" + "  (23.976fps)" +
							"\n" +
							"[" +
							Timecode.format(this.panel.getTimecode(), 601, 24.0f) + "]" + "  (24fps)" +
							"\n" +
							"[" +
							Timecode.format(this.panel.getTimecode(), 601, 25.0f) + "]" + "  (25fps)" +
							"\n" +
							"[" +
							Timecode.format(this.panel.getTimecode(), 601, 29.97f) + "]" + "  (29.97fps)" +
							"\n" +
							"[" +
							Timecode.format(this.panel.getTimecode(), 602, 29.97f) + "]" + "  (29.97fps DF)" +
							"\n" +
							"[" +
							Timecode.format(this.panel.getTimecode(), 601, 30.0f) + "]" + "  (30fps)" +
							"\n" +
							"[" +
							Timecode.format(this.panel.getTimecode(), 601, 59.94f) + "]" + "  (59.94fps)" +
							"\n" +
							"[" +
							Timecode.format(this.panel.getTimecode(), 602, 59.94f) + "]" + "  (59.94fps DF)" +
							"\n" +
							"[" +
							Timecode.format(this.panel.getTimecode(), 601, 60.0f) + "]" + "  (60fps)" +
							"\n"
			);
			return;
		}
		// A plain click copies the displayed text, not the raw timecode value.
		DaltanixFiles.copyToClipboard(panel.getText());
	}
}

/*
 * Handles mouse clicks, presses and releases on the timeline panel. A press below the header row
 * records a selection start in savedRange, while a press in the header, or one whose modifier mask
 * equals 1088, stops playback and starts cursor scrubbing. On release, a non-empty selection
 * rectangle becomes a new segment on the current track when Alt is held or tool 2000 is active.
 * The release then resets the drag state for the next gesture.
 */
package app.ui;

import app.ffmpeg.FfmpegLocator;
import app.subtitle.StyleGroupRegistry;
import app.subtitle.Timeline;
import java.awt.event.MouseEvent;
import org.daltanix.main.AppState;
import org.daltanix.main.PlayerState;

final class TimelineMouseListener implements java.awt.event.MouseListener
{
	private FocusTarget panel;
	
	TimelineMouseListener(FocusTarget p) {
		this.panel = p;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		panel.highlightRange[0] = -1;
		panel.highlightRange[1] = -1;
		// Clicks below the header row take focus. When tooltips are shown, choosing a track needs
		// a double click.
		if (e.getY() > Settings.TrackLayout.getInstance().getScrollStep()) {
			panel.cursorLowered = true;
			panel.requestFocus();
			boolean canSelect = true;
			if (Settings.TrackLayout.getInstance().isShowTooltips() && e.getClickCount() < 2)
				canSelect = false;
			if (canSelect && e.getY() < Settings.TrackLayout.getInstance().getScrollStep() + Settings.TrackLayout.getInstance().getMaxTracks() * Settings.TrackLayout.getInstance().getThumbnailHeight() + 3)
			{
				// Track rows start 3 pixels below the header. With scroll step 50 and thumbnail
				// height 40, y 135 gives (135 - 53) / 40 + 1 = 3.
				panel.currentTrack = (e.getY() - Settings.TrackLayout.getInstance().getScrollStep() - 3) / Settings.TrackLayout.getInstance().getThumbnailHeight() + 1;
				panel.refresh(true);
			}
		}
		if (e.getButton() == 3)
		{
			panel.menu.show(panel, e.getX(), e.getY());
		}
		// A fifth consecutive click toggles hidden mode.
		if (e.getClickCount() == 5)
		{
			Settings.TrackLayout.getInstance().setHiddenMode(!Settings.TrackLayout.getInstance().isHiddenMode());
		}
	}

	@Override
	public final void mouseEntered(MouseEvent e) {
	}

	@Override
	public final void mouseExited(MouseEvent e) {
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		if (e.getY() > Settings.TrackLayout.getInstance().getScrollStep() && e.getModifiersEx() != 1088)
		{
			panel.savedRange[0] = e.getX();
			panel.savedRange[1] = e.getY();
		} else
		{
			PlayerState.getInstance().setPlaying(false);
			panel.cursorX = e.getX();
			Timeline.getInstance().setTime(FfmpegLocator.pixelToMs(panel.cursorX));
			panel.mouseDown = true;
		}
	}

	@Override
	public final void mouseReleased(MouseEvent e) {
		panel.mouseDown = false;
		// An x of -99 in selectionRect means there is no selection.
		if (panel.selectionRect.x != -99 && panel.selectionRect.width != 0
				&& (e.isAltDown() || AppState.getInstance().getTool() == 2000))
		{
			long l1 = FfmpegLocator.pixelToMs(panel.selectionRect.x);
			long l2 = FfmpegLocator.pixelToMs(panel.selectionRect.x + panel.selectionRect.width);
			// With the wave shown, each end of the range that falls inside a segment on the
			// current track is pushed out of it. An l1 of 1500 inside a segment spanning 1000 to
			// 2000 becomes 2000.
			if (Settings.TrackLayout.getInstance().isShowWave())
			{
				for (int i = 0; i < Timeline.getInstance().getSegments().size(); i++)
				{
					Segment seg;
					if (!((seg = (Segment) Timeline.getInstance().getSegments().get(i)).layer == panel.currentTrack))
						continue;
					if (l1 >= seg.startTime && l1 < seg.endTime && seg.endTime > l1)
						l1 = seg.endTime;
					if (l2 >= seg.startTime && l2 < seg.endTime && seg.startTime < l2)
						l2 = seg.startTime;
				}

			}
			
			// Ranges shorter than 200 ms, including ones that clipping made empty or negative, are
			// rejected with a toast.
			if (l2 - l1 >= 200L)
			{
				Segment newSeg;
				(newSeg = new Segment("", true)).startTime = l1;
				newSeg.endTime = l2;
				if (e.isShiftDown() || AppState.getInstance().getTool() == 2000)
					newSeg.setToolTipText(Timeline.pollLine(true));
				newSeg.group = StyleGroupRegistry.getInstance().getDefaultGroup();
				Timeline.getInstance().addSegment(newSeg, panel.currentTrack, true);
				if (Settings.TrackLayout.getInstance().isShowCursor())
					newSeg.scheduleRepaint();
				if (Settings.TrackLayout.getInstance().isShowVideo())
				{
					// When video is shown, the view scrolls right by the new segment's width.
					FocusTarget.getInstance().getScrollPane().getHorizontalScrollBar().setValue(FocusTarget.getInstance().getScrollPane().getHorizontalScrollBar().getValue() + newSeg.getWidth());
				}
			} else
			{
				ToastDialog.show("\u65f6\u95f4\u70b9\u51b2\u7a81\u6216\u5b57\u5e55\u8fc7\u77ed");
			}
		}
		// All four drag slots return to -1 so the next drag starts fresh.
		panel.savedRange[0] = -1;
		panel.savedRange[1] = -1;
		panel.savedRange[2] = -1;
		panel.savedRange[3] = -1;
		panel.cursorLowered = false;
		panel.refresh(false);
	}
}

/*
 * Handles mouse drags on the timeline panel: it extends the rubber-band selection that
 * mousePressed started and scrubs the play cursor. The drag start in savedRange[0..1] comes from
 * mousePressed, and -1 there means no selection drag is active. Scrubbing happens only while
 * mouseDown is set and playback is stopped.
 */
package app.ui;

import app.ffmpeg.FfmpegLocator;
import app.subtitle.SubtitleTrackList;
import app.subtitle.Timeline;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import org.daltanix.main.AppState;
import org.daltanix.main.PlayerState;

final class TimelineMotionListener implements java.awt.event.MouseMotionListener
{
	private FocusTarget panel;
	
	TimelineMotionListener(FocusTarget p) {
		this.panel = p;
	}

	@Override
	public final void mouseMoved(MouseEvent e) {
	}

	@Override
	public final void mouseDragged(MouseEvent e) {
		panel.scrollRectToVisible(new Rectangle(e.getPoint()));
		// Stores the current end point, clamping y to one pixel below the header row: with a
		// scroll step of 50, y = 20 is stored as 51.
		if (e.getY() <= Settings.TrackLayout.getInstance().getScrollStep())
		{
			panel.savedRange[2] = e.getX();
			panel.savedRange[3] = Settings.TrackLayout.getInstance().getScrollStep() + 1;
		} else
		{
			panel.savedRange[2] = e.getX();
			panel.savedRange[3] = e.getY();
		}
		// Normalizes to the top-left corner. Start (300,80) and end (120,51) give x 120, y 51,
		// width 180 and height 29. Tool 2000 selects with height 0.
		if (panel.savedRange[0] != -1 && panel.savedRange[2] != -1)
		{
			int x = panel.savedRange[0] > panel.savedRange[2] ? panel.savedRange[2] : panel.savedRange[0];
			int y = panel.savedRange[1] > panel.savedRange[3] ? panel.savedRange[3] : panel.savedRange[1];
			if (AppState.getInstance().getTool() == 2000)
			{
				panel.selectInRect(x, y, Math.abs(panel.savedRange[2] - panel.savedRange[0]), 0);
				
			} else
			{
				panel.selectInRect(x, y, Math.abs(panel.savedRange[2] - panel.savedRange[0]), Math.abs(panel.savedRange[3] - panel.savedRange[1]));
			}
		}
		if (panel.mouseDown && !PlayerState.getInstance().isPlaying())
		{
			if (e.getX() > 0)
			{
				panel.cursorLowered = false;
				// The cursorLowered flag is cleared above and set again on a snap, so it marks
				// whether snapping moved the cursor.
				if (AppState.getInstance().isSnap())
				{
					// snap to segment edges first, then to markers
					for (int i = 0; i < Timeline.getInstance().getSegments().size(); i++)
					{
						Segment seg;
						int j = (seg = (Segment) Timeline.getInstance().getSegments().get(i)).getX() + seg.getWidth();
						if (Math.abs(e.getX() - seg.getX()) < Settings.TrackLayout.getInstance().getTrackSpacing())
						{
							panel.cursorX = seg.getX();
							Timeline.getInstance().setTime(seg.startTime);
							panel.cursorLowered = true;
							break;
						}
						if (Math.abs(e.getX() - j) < Settings.TrackLayout.getInstance().getTrackSpacing())
						{
							panel.cursorX = j;
							Timeline.getInstance().setTime(seg.endTime);
							panel.cursorLowered = true;
							break;
						}
					}

					// The marker loop runs even after a segment edge matched, so a marker within
					// range overrides it.
					for (int i = 0; i < SubtitleTrackList.getInstance().getItems().size(); i++)
					{
						int k = FfmpegLocator.msToPixel(((ClipMarker) SubtitleTrackList.getInstance().getItems().get(i)).getTime());
						if (Math.abs(e.getX() - k) < Settings.TrackLayout.getInstance().getTrackSpacing())
						{
							panel.cursorX = k;
							Timeline.getInstance().setTime(((ClipMarker) SubtitleTrackList.getInstance().getItems().get(i)).getTime());
							panel.cursorLowered = true;
							break;
						}
					}
				}
				if (!panel.cursorLowered)
				{
					panel.cursorX = e.getX();
					// Without a snap, the time is (x - 1) times the millis-per-pixel ratio; with a
					// ratio of 10, x 101 gives 1000 ms.
					Timeline.getInstance().setTime((long) ((panel.cursorX - 1) * (Settings.TrackLayout.getInstance().getMillisPerUnit() / Settings.TrackLayout.getInstance().getPixelsPerUnit())));
				}
			} else
			{
				// Drags at or left of x 0 pin the cursor to pixel 1 and the time to 0.
				panel.cursorX = 1;
				Timeline.getInstance().setTime(0L);
			}
		}
		panel.refresh(false);
	}
}

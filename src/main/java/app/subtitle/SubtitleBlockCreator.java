/*
 * Turns the sorted clip markers into subtitle segments on a background thread. After the user
 * picks a layout mode, each pair of neighbouring markers becomes a segment from the first marker's
 * time to the next one's, added to the timeline controller on a track chosen by the mode. The
 * marker list is cleared and the view relaid out only when two or more markers were present.
 */
package app.subtitle;

import app.ffmpeg.FfmpegLocator;
import app.ui.ClipMarker;
import app.ui.Segment;
import app.ui.FocusTarget;

import java.util.Vector;

import javax.swing.JOptionPane;

import org.daltanix.main.DaltaNix;

/**
 * 快速生成字幕块
 */
final class SubtitleBlockCreator extends Thread {

	/**
	 * Holds the layout mode; run sets it from the dialog or returns before reading it.
	 */
	private int timecodeFormat = 300;
	private final int formatSrt = 100;
	private final int formatAss = 200;
	private final int formatFrame = 300;
	private Timeline controller;
	private boolean useTimecode;

	public SubtitleBlockCreator(Timeline controller, boolean useTimecode) {
		this.controller = controller;
		this.useTimecode = useTimecode;
	}

	@Override
	public final void run() {
		String[] modes = {"取消", "创建到第一轨", "创建到选定轨", "按轨道依次分布"};
		int mode = JOptionPane.showOptionDialog(DaltaNix.mainFrame, "选择要创建字幕块的布局模式",
				"选择模式", JOptionPane.DEFAULT_OPTION,
                JOptionPane.INFORMATION_MESSAGE, null, modes, modes[3]);
		// Index 0 or a closed dialog (-1) ends the run; 1 puts every segment on track 1, 2 on the
		// focused track, 3 cycles through tracks.
		switch (mode) {
			case 1:
				timecodeFormat = formatSrt;
				break;
			case 2:
				timecodeFormat = formatAss;
				break;
			case 3:
				timecodeFormat = formatFrame;
				break;
			default:
				return;
		}
		Vector<ClipMarker> queue = SubtitleTrackList.getInstance().getSortedItems();
        if (queue.size() > 1) {
			int currTrack = 1;
			if (timecodeFormat == formatAss)
				currTrack = FocusTarget.getInstance().currentTrack;
			for (int i = 0; i < queue.size() - 1; i++) {
                // These marker-type pairs never open a segment, so the gap between them stays
                // empty.
                if ((queue.get(i).getType() == 500 && queue.get(i + 1).getType() == 100)
                        || (queue.get(i).getType() == 900 && queue.get(i + 1).getType() == 100)
                        || (queue.get(i).getType() == 900 && queue.get(i + 1).getType() == 500))
					continue;
				String text = "";
				if (useTimecode) {
					text = Timeline.pollLine(true);
				}

				int co = FfmpegLocator.msToPixel(queue.get(i).getTime());
				int co2 = FfmpegLocator.msToPixel(queue.get(i + 1).getTime());
				int currentMs = FocusTarget.getInstance().getScrollPane().getHorizontalScrollBar().getValue();
				int tlWidth = FocusTarget.getInstance().getScrollPane().getWidth();
				// Marker times are converted to pixels and tested against the scroll offset and
				// viewport width; the flag goes into the segment and addSegment and also gates the
				// 50 ms pause below.
				boolean paly = (co > currentMs && co < currentMs + tlWidth)
						|| (co2 > currentMs && co < currentMs + tlWidth);
				
				Segment e = new Segment(text, paly);
				e.startTime = queue.get(i).getTime();
				e.endTime = queue.get(i + 1).getTime();

				controller.addSegment(e, currTrack, paly);
				if (timecodeFormat == formatFrame) {
					// 依次分布到下一轨道，超过轨道数后回到第一轨
					currTrack++;
					if (currTrack > Settings.TrackLayout.getInstance().getMaxTracks())
						currTrack = 1;
				}
				try {
                    if (paly)
						sleep(50l);
				} catch (InterruptedException ex) {
				}
			}
			SubtitleTrackList.getInstance().clearItems();
			FocusTarget.getInstance().relayout();
		}
	}
}

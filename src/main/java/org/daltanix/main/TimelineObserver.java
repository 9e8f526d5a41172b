/*
 * Reacts to each timeline change. During playback it keeps the playhead in view, either by
 * starting a scroll thread once the playhead passes the right edge or by sliding the bar as far as
 * the playhead moved. It also stops range playback at the range end and rewinds to zero at the
 * project's end. When not playing, it plays audio at the current time if the layout is locked, and
 * clears the last time.
 */
package org.daltanix.main;

import app.ffmpeg.FfmpegLocator;
import app.ui.FocusTarget;
import audio.AudioPreview;
import app.effects.TimelineScrollThread;
import app.subtitle.Timeline;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingUtilities;

public final class TimelineObserver implements Observer {
    private TimelineScrollThread scrollThread;

    /**
     * These are the pixel positions of the previous and current playhead times. They are written
     * here and read later, on the Swing thread, by ScrollToCursorTask.
     */
    int anchorX = 0, targetX = 0;

    @Override
    public final void update(Observable ob,
            Object arg) {
        if (PlayerState.getInstance().isPlaying()) {
            // The edge-jump mode is used when labels are hidden and Caps Lock is off, or on the
            // first update of a playback run, when there is no last time to measure movement from.
            if ((!Settings.TrackLayout.getInstance().isShowLabels() && !Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_CAPS_LOCK)) || lastTime == -1) {
                if (Settings.TrackLayout.getInstance().isSnapEnabled()) {
                    if (Settings.Settings.getInstance().isPlayheadByPlayer()) {
                        // When following the player, every update checks the edge; otherwise
                        // counts 1 to 4 skip the check and the fifth update checks and resets the
                        // count.
                        holdCount = 5;
                    } else {
                        holdCount++;
                    }
                    if (holdCount >= 5) {
                        int scrollX = FocusTarget.getInstance().getScrollPane().getHorizontalScrollBar().getValue();
                        if (FfmpegLocator.msToPixel(Timeline.getInstance().getTime()) > (scrollX + FocusTarget.getInstance().getScrollPane().getWidth())) {
                            scrollThread = new TimelineScrollThread(FfmpegLocator.msToPixel(Timeline.getInstance().getTime()) - 100);
                            scrollThread.start();
                            System.out.println("Timeline-scroll");
                        }
                        holdCount = 0;
                    }
                }
            } else {
                // 按播放头移动的距离同步平移滚动条
                anchorX = FfmpegLocator.msToPixel(lastTime);
                targetX = FfmpegLocator.msToPixel(Timeline.getInstance().getTime());
                SwingUtilities.invokeLater(new ScrollToCursorTask(this));
            }

            // A range end of 0 or less means no range is set; when the range end is reached, both
            // bounds go back to -1 before playback is toggled off.
            if ((PlayerState.getInstance().getRangeEnd() > 0) && (Timeline.getInstance().getTime() >= PlayerState.getInstance().getRangeEnd())) {
                PlayerState.getInstance().setRangeStart(-1);
                PlayerState.getInstance().setRangeEnd(-1);
                DaltaNix.togglePlayback();
            }
            if (AppContext.getInstance().getProject() != null) {
                // A duration of -1 is treated as unknown, so the end-of-project rewind is skipped.
                if (AppContext.getInstance().getProject().getDurationMillis() != -1) {
                    if (Timeline.getInstance().getTime() >= AppContext.getInstance().getProject().getDurationMillis()) {
                        PlayerState.getInstance().setPlaying(false);
                        Timeline.getInstance().setTime(0);
                        SwingUtilities.invokeLater(new ScrollResetTask(this));
                    }
                }
            }
            lastTime = Timeline.getInstance().getTime();
        } else {
            if (Settings.TrackLayout.getInstance().isLocked()) {
                tracker.playAt(Timeline.getInstance().getTime());
            }
            lastTime = -1;
        }
    }

    private int holdCount = 0;
    private long lastTime = -1;
    private AudioPreview tracker = new AudioPreview();
}

/*
 * Restarts playback from a given time. If playing, it first toggles playback through DaltaNix,
 * then moves the Timeline to startTime, waits for buffering to finish and toggles playback again.
 */
package org.daltanix.main;

import Settings.Settings;
import app.subtitle.Timeline;

public final class SectionPlayThread extends Thread {
    private long startTime = 0L;
    private int delay = 0;

    public SectionPlayThread(long startTime, int delay) {
        // Negative start times clamp to 0, so -500 becomes 0.
        if (startTime < 0) {
            this.startTime = 0;
        } else {
            this.startTime = startTime;
        }
    }

    @Override
    public final void run() {
        System.out.println("===============================");
        if (PlayerState.getInstance().isPlaying()) {
            DaltaNix.getInstance();
            DaltaNix.togglePlayback();
            // The 64 ms pause matches one PlaybackTickTask period.
            if (!Settings.getInstance().isPlayheadByPlayer()) {
                try {
                    sleep(64);
                } catch (InterruptedException e) {}
            }
        }
        if (delay > 0) {
            try {
                sleep(delay);
            } catch (InterruptedException e) {}
        }

        Timeline.getInstance().setTime(startTime);
        System.out.println("[PLAY-SECTION]set-time");
        // Polls every 20 ms, at least once, until the buffer reads exactly 100.
        do {
            System.out.println("[PLAY-SECTION]buffering:" + PlayerState.getInstance().getBufferPercent());
            try {
                sleep(20L);
            } catch (InterruptedException e) {}
        } while (PlayerState.getInstance().getBufferPercent() != 100f);
        DaltaNix.getInstance();
        DaltaNix.togglePlayback();
    }
}

/*
 * Timer task that advances the shared Timeline on each tick by 64 ms scaled by the play rate, and
 * cancels itself once PlayerState stops playing.
 */
package org.daltanix.main;

import app.subtitle.Timeline;

import java.util.TimerTask;

/**
 * 播放定时任务
 */
final class PlaybackTickTask extends TimerTask {
    private PlaybackTimer owner;

    PlaybackTickTask(PlaybackTimer timer) {
        this.owner = timer;
    }

    @Override
    public void run() {
        if (!PlayerState.getInstance().isPlaying()) {
            System.out.println("Paused");
            this.cancel();
            return;
        }
        // At rate 1.5 each tick adds 96 ms; the product is truncated to an int.
        Timeline.getInstance().setTime(Timeline.getInstance().getTime() + (int) (64f * PlayerState.getInstance().getPlayRate()));
    }

}

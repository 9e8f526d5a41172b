/*
 * Timer that always runs one PlaybackTickTask bound to itself, starting at once.
 */
package org.daltanix.main;

import java.util.Timer;
import java.util.TimerTask;

public final class PlaybackTimer extends Timer {

    // 忽略传入的任务与参数，固定以64毫秒间隔推进时轴
    @Override
    public void scheduleAtFixedRate(TimerTask task, long delay, long period) {
        super.scheduleAtFixedRate(new PlaybackTickTask(this), 0L, 64L);
    }
}

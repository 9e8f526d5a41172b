/*
 * Bridges VLC media player events into PlayerState and the Timeline. Buffering events update the
 * buffer percentage. When the playhead follows the player, each time change copies the player's
 * time into the Timeline. Otherwise a PlaybackTimer advances the Timeline in 64 ms ticks; it is
 * started by the playing event on Mac and by the first time change of a play session elsewhere.
 * PlayerState is reached through the owning VlcDiscoveryThread's playerState field.
 */
package org.daltanix.main;

import Settings.Settings;
import app.subtitle.Timeline;

import uk.co.caprica.vlcj.binding.internal.libvlc_media_t;
import uk.co.caprica.vlcj.player.MediaPlayer;
import uk.co.caprica.vlcj.player.MediaPlayerEventListener;
import uk.co.caprica.vlcj.runtime.RuntimeUtil;

/**
 * VLC播放组件信号量
 */
final class VlcPlayerListener implements MediaPlayerEventListener {

    private VlcDiscoveryThread discoveryThread;

    VlcPlayerListener(VlcDiscoveryThread d) {
        this.discoveryThread = d;
    }

    public void opening(MediaPlayer mediaPlayer) {
        System.err.println("[vlc]opening");
    }

    @Override
    public void buffering(MediaPlayer mediaPlayer, float newCache) {
        // Reaching 100 here is what lets PlayerState.setPlaying start playback and lets
        // SectionPlayThread stop waiting.
        discoveryThread.playerState.setBufferPercent(newCache);
    }

    @Override
    public void playing(MediaPlayer mediaPlayer) {
        // On Mac every playing event starts a new PlaybackTimer, without the timerStarted guard
        // used in timeChanged.
        if (RuntimeUtil.isMac() && (!Settings.getInstance().isPlayheadByPlayer())) {
            // 初始化播放定时器
            PlaybackTimer playbackTimer = new PlaybackTimer();
            // PlaybackTimer replaces the null task and zero times with its own tick task, a 0 ms
            // delay and a 64 ms period.
            playbackTimer.scheduleAtFixedRate(null, 0L, 0L);
            System.out.println("由playing触发播放信号");
        }
    }

    /**
     * Pause, stop and finish need no handling here, because a running PlaybackTickTask cancels
     * itself when it sees isPlaying is false.
     */
    @Override
    public void paused(MediaPlayer mediaPlayer) {
    }

    @Override
    public void stopped(MediaPlayer mediaPlayer) {
    }

    @Override
    public void forward(MediaPlayer mediaPlayer) {
    }

    @Override
    public void backward(MediaPlayer mediaPlayer) {
    }

    @Override
    public void finished(MediaPlayer mediaPlayer) {
    }

    @Override
    public void timeChanged(MediaPlayer mediaPlayer, long newTime) {
        // Reads the time back from the player held in PlayerState rather than using newTime.
        if (Settings.getInstance().isPlayheadByPlayer()) {
            Timeline.getInstance().setTime(discoveryThread.playerState.getPlayer().getMediaPlayer().getTime());
        } else if ((!RuntimeUtil.isMac()) && (!discoveryThread.playerState.timerStarted)) {
            //系统不是MAC
            //播放定时器未启动
            discoveryThread.playerState.timerStarted = true;
            // 初始化播放定时器
            PlaybackTimer playbackTimer = new PlaybackTimer();
            // timerStarted, set just above, keeps later timeChanged events from starting more
            // timers until setPlaying(false) clears it.
            playbackTimer.scheduleAtFixedRate(null, 0L, 0L);
            System.out.println("由timeChanged触发播放信号");
        }
    }

    /**
     * Position fractions are not used; only timeChanged drives the Timeline.
     */
    @Override
    public void positionChanged(MediaPlayer mediaPlayer, float newPosition) {
    }

    @Override
    public void seekableChanged(MediaPlayer mediaPlayer, int newSeekable) {
    }

    @Override
    public void pausableChanged(MediaPlayer mediaPlayer, int newPausable) {
    }

    @Override
    public void titleChanged(MediaPlayer mediaPlayer, int newTitle) {
    }

    @Override
    public void snapshotTaken(MediaPlayer mediaPlayer, String filename) {
    }

    @Override
    public void lengthChanged(MediaPlayer mediaPlayer, long newLength) {
    }

    @Override
    public void videoOutput(MediaPlayer mediaPlayer, int newCount) {
    }

    @Override
    public void scrambledChanged(MediaPlayer mediaPlayer, int newScrambled) {
    }

    @Override
    public void elementaryStreamAdded(MediaPlayer mediaPlayer, int type, int id) {
    }

    @Override
    public void elementaryStreamDeleted(MediaPlayer mediaPlayer, int type, int id) {
    }

    @Override
    public void elementaryStreamSelected(MediaPlayer mediaPlayer, int type, int id) {
    }

    @Override
    public void corked(MediaPlayer mediaPlayer, boolean corked) {
    }

    @Override
    public void muted(MediaPlayer mediaPlayer, boolean muted) {
    }

    @Override
    public void volumeChanged(MediaPlayer mediaPlayer, float volume) {
    }

    @Override
    public void audioDeviceChanged(MediaPlayer mediaPlayer, String audioDevice) {
    }

    @Override
    public void mediaChanged(MediaPlayer mediaPlayer, libvlc_media_t media, String mrl) {
    }

    @Override
    public void endOfSubItems(MediaPlayer mediaPlayer) {
    }

    /**
     * Like opening, this only logs to stderr.
     */
    @Override
    public void newMedia(MediaPlayer mediaPlayer) {
        System.err.println("[vlc]new media");
    }

    @Override
    public void mediaSubItemAdded(MediaPlayer mediaPlayer, libvlc_media_t newMedia) {
    }

    @Override
    public void mediaDurationChanged(MediaPlayer mediaPlayer, long newDuration) {
    }

    @Override
    public void mediaSubItemTreeAdded(MediaPlayer mediaPlayer, libvlc_media_t item) {
    }

    @Override
    public void mediaParsedChanged(MediaPlayer mediaPlayer, int newStatus) {
    }

    @Override
    public void mediaFreed(MediaPlayer mediaPlayer) {
    }

    @Override
    public void mediaParsedStatus(MediaPlayer mediaPlayer, int newStatus) {
    }

    @Override
    public void mediaPlayerReady(MediaPlayer mediaPlayer) {
    }

    @Override
    public void mediaStateChanged(MediaPlayer mediaPlayer, int newState) {
    }

    @Override
    public void mediaMetaChanged(MediaPlayer mediaPlayer, int metaType) {
    }

    @Override
    public void subItemPlayed(MediaPlayer mediaPlayer, int subItemIndex) {
    }

    @Override
    public void subItemFinished(MediaPlayer mediaPlayer, int subItemIndex) {
    }

    /**
     * Errors are not acted on, so PlayerState keeps its last playing and buffer values.
     */
    @Override
    public void error(MediaPlayer mediaPlayer) {
    }

    @Override
    public void chapterChanged(MediaPlayer mediaPlayer, int newChapter) {
    }
}

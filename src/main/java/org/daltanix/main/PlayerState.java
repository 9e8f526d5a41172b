/*
 * Holds the single shared player state: the Swing panel, the VLC video panel, the playing flag,
 * the current time, the playback range, the buffer level and the play rate. As an Observable,
 * setPlaying, setBufferPercent and setPlayRate notify observers only when their value changes.
 * setPanel must run before setPlayer for the player to be shown and observed. The initialized and
 * timerStarted flags are package fields written directly by VlcDiscoveryThread and
 * VlcPlayerListener.
 */
package org.daltanix.main;

import R.VideoPanel;
import app.ui.ColorPalette;

import java.awt.BorderLayout;
import java.io.File;
import java.util.Observable;

import javax.swing.JPanel;

public final class PlayerState extends Observable {

    //静态单例
    private static PlayerState instance = new PlayerState();

    public static PlayerState getInstance() {
        return instance;
    }

    private PlayerState() {
    }

    /**
     * Needs a player set, since stop is called on it directly. setPlaying(false) only pauses if
     * playback was on, and resetting the buffer to 100 notifies observers only if the value
     * differed.
     */
    public void reset() {
        this.rangeStart = -1L;
        this.rangeEnd = -1L;
        this.setCurrentTime(0L);
        this.setPlaying(false);
        this.getPlayer().getMediaPlayer().stop();
        this.setBufferPercent(100f);
    }

    private JPanel panel;

    public final void setPanel(JPanel panel) {
        this.panel = panel;
        // BorderLayout is required because setPlayer adds the player at CENTER.
        this.panel.setLayout(new BorderLayout());
        this.panel.setBackground(ColorPalette.bgDark);
    }

    //播放器是否已初始化完毕
    boolean initialized = false;

    public final boolean isReady() {
        return this.initialized;
    }

    private boolean playing = false;

    public final boolean isPlaying() {
        return this.playing;
    }

    public final void setPlaying(boolean playing) {
        //为空则直接返回
        if (player == null) {
            return;
        }
        //变化时才执行
        if (playing != this.playing) {
            if (playing) {
                // Starting is refused while buffering: any buffer value other than exactly 100
                // leaves playing false and notifies nobody.
                if (this.bufferPercent != 100f) {
                    return;
                }
                this.getPlayer().getMediaPlayer().play();
                this.playing = playing;
                this.setChanged();
                this.notifyObservers();
            } else {
                this.getPlayer().getMediaPlayer().pause();
                this.playing = playing;
                // Clearing timerStarted lets the next timeChanged event on non-Mac systems start a
                // fresh PlaybackTimer; the old tick task cancels itself once it sees playing is
                // false.
                this.timerStarted = false;
                this.setChanged();
                this.notifyObservers();
            }
        }
    }

    private VideoPanel player;

    public final VideoPanel getPlayer() {
        return player;
    }

    public final void setPlayer(VideoPanel player) {
        this.player = player;
        // Without a panel, the player is neither displayed nor registered as an observer.
        if (panel != null) {
            panel.add(this.player, BorderLayout.CENTER);
            System.out.println("播放器控件已添加到界面");
            addObserver(this.player);
        }
    }

    private long currentTime = 0L;
    private long rangeStart = -1L;
    private long rangeEnd = -1L;

    public final long getCurrentTime() {
        return currentTime;
    }

    public final void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public final void setRangeStart(long rangeStart) {
        this.rangeStart = rangeStart;
    }

    public final long getRangeEnd() {
        return rangeEnd;
    }

    public final void setRangeEnd(long rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    //播放器路径
    String mediaPath;

    public final void setMediaPath(String mediaPath) {
        // Strips one trailing separator only, so "/a/b/" becomes "/a/b" while "/a/b//" keeps one.
        // A null path throws.
        if (mediaPath.endsWith(File.separator)) {
            this.mediaPath = mediaPath.substring(0, mediaPath.length() - 1);
        } else {
            this.mediaPath = mediaPath;
        }
    }

    //播放过程中的缓冲百分比
    private float bufferPercent = 100f;
    //播放定时器是否已启动 仅在非MAC下有效
    boolean timerStarted = false;

    public final float getBufferPercent() {
        return bufferPercent;
    }

    public final void setBufferPercent(float bufferPercent) {
        if (bufferPercent != this.bufferPercent) {
            this.bufferPercent = bufferPercent;
            this.setChanged();
            this.notifyObservers();
        }
    }

    //播放倍速
    private float playRate = 1.00f;

    public final float getPlayRate() {
        return playRate;
    }

    public final void setPlayRate(float playRate) {
        // Zero and negative rates are ignored. Observers receive the argument "Play_Rate", which
        // tells this change apart from the argument-less notifications.
        if (playRate <= 0) {
            return;
        }
        if (playRate != this.playRate) {
            this.playRate = playRate;
            this.setChanged();
            this.notifyObservers("Play_Rate");
            System.out.println("setPlay_rate(" + playRate + ")");
        }
    }

}

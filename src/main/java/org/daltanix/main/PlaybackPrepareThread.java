/*
 * Gets the player ready at the timeline position. It hides the player and starts playback, waits
 * for buffering, mutes, and waits until the media length is known. It then waits for real
 * playback, pauses, seeks the timeline to PlayerState's current time and waits for buffering again
 * before unmuting and showing the player. Starting and pausing both go through togglePlayback, so
 * the second call only pauses because the first one started playback.
 */
package org.daltanix.main;

import app.subtitle.Timeline;

/**
 * 播放前准备：静音缓冲、等待视频长度，再跳转到指定进度
 */
public final class PlaybackPrepareThread extends Thread {

    @Override
    public final void run() {

        if (PlayerState.getInstance().getPlayer() == null) {
            System.err.println("[PREPARE]player not ready");
            return;
        }
        // The player stays hidden until the last step, so the short playback used to load the
        // media is never shown.
        PlayerState.getInstance().getPlayer().setVisible(false);
        System.out.println("[PREPARE]play");

        DaltaNix.togglePlayback();


        //1.等待初始缓冲
        do {
            try {
                System.out.println("[PREPARE]bufferingA:" + PlayerState.getInstance().getBufferPercent());
                // The wait ends at exactly 100 percent, or when the media turns out unplayable.
                sleep(20);
            } catch (InterruptedException ex) {
                //ignored
            }

        } while (PlayerState.getInstance().getBufferPercent() != 100 && PlayerState.getInstance().getPlayer().getMediaPlayer().isPlayable());

        //2.等待视频长度解析，视频静音
        System.out.println("[PREPARE]mute");
        PlayerState.getInstance().getPlayer().getMediaPlayer().mute(true);
        // A length of zero or less means the media is not parsed yet; a media that VLC cannot open
        // ends its input without one and is no longer playable.
        while (PlayerState.getInstance().getPlayer().getMediaPlayer().getLength() <= 0 && PlayerState.getInstance().getPlayer().getMediaPlayer().isPlayable()) {
            System.out.println("[PREPARE]waitVideoLength");
            try {
                sleep(100);
            } catch (InterruptedException ex) {
                //ignored
            }
        }
        System.out.println("[PREPARE]videoLength=" + PlayerState.getInstance().getPlayer().getMediaPlayer().getLength());
        // If the length wait ended because the media cannot play, the isPlaying wait below would
        // never finish, so it returns here with sound and visibility restored.
        if (!PlayerState.getInstance().getPlayer().getMediaPlayer().isPlayable()) {
            PlayerState.getInstance().getPlayer().getMediaPlayer().mute(false);
            PlayerState.getInstance().getPlayer().setVisible(true);
            return;
        }

        //3.等待开始播放，暂停
        do {
            System.out.println("[PREPARE]waiting...");
            try {
                sleep(50);
            } catch (InterruptedException ex) {
                //ignored
            }
        } while (!PlayerState.getInstance().getPlayer().getMediaPlayer().isPlaying());

        System.out.println("[PREPARE]pause");
        DaltaNix.togglePlayback();



        try {
            sleep(100);
        } catch (InterruptedException ex) {
            //ignored
        }
        System.out.println("[PREPARE]setTime");
        //4.设置进度
        Timeline.getInstance().setTime(PlayerState.getInstance().getCurrentTime());

        // Unlike the first buffering wait, this one has no playable check, so it ends only when
        // the buffer reads exactly 100.
        do {
            try {
                System.out.println("[PREPARE]bufferingB:" + PlayerState.getInstance().getBufferPercent());
                sleep(20);
            } catch (InterruptedException ex) {
            }
        } while (PlayerState.getInstance().getBufferPercent() != 100);

        //5.完毕，取消静音和隐藏
        System.out.println("[PREPARE]unmute");
        PlayerState.getInstance().getPlayer().getMediaPlayer().mute(false);
        PlayerState.getInstance().getPlayer().setVisible(true);
        System.out.println(PlayerState.getInstance().getPlayer().getMediaPlayer().getAudioDescriptions());
        System.out.println(PlayerState.getInstance().getPlayer().getMediaPlayer().getVideoDescriptions());
    }
}

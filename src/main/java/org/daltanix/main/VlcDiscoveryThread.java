/*
 * Locates the native VLC libraries and, if they are found, builds the VideoPanel, installs it in
 * PlayerState and attaches a VlcPlayerListener; otherwise it only logs. Both paths end by marking
 * PlayerState initialized, which StartupThread waits on.
 */
package org.daltanix.main;

import app.log.LogBuffer;
import R.VlcNativeDiscovery;
import R.VideoPanel;

import uk.co.caprica.vlcj.binding.LibVlc;
import uk.co.caprica.vlcj.runtime.RuntimeUtil;

//探查VLC组件的线程
final class VlcDiscoveryThread extends Thread {
    PlayerState playerState;

    VlcDiscoveryThread(PlayerState playerState) {
        this.playerState = playerState;
    }

    @Override
    public final void run() {
        boolean discovered = new VlcNativeDiscovery().discover();
        if (discovered) {
            LogBuffer.appendLog("已自动探测到VLC");
            LogBuffer.appendLog("VLC路径：" + playerState.mediaPath);
            LogBuffer.appendLog("VLC版本：" + LibVlc.INSTANCE.libvlc_get_version());
            try {
                VideoPanel player = new VideoPanel();
                player.getMediaPlayer().setRepeat(false);
                player.getMediaPlayer().enableLogo(true);
                player.getMediaPlayer().enableMarquee(true);
                playerState.setPlayer(player);
                LogBuffer.appendLog("VLC播放组件加载成功");
                // The listener is attached after setPlayer, so its handlers can reach the player
                // through playerState.
                player.getMediaPlayer().addMediaPlayerEventListener(new VlcPlayerListener(this));
            } catch (Exception e1) {
                LogBuffer.appendLog("VLC播放组件加载失败");
            }
        } else {
            LogBuffer.appendLog("Arctime无法探测到VLC");
            if (!RuntimeUtil.isMac()) {
                LogBuffer.appendLog("请检查自带VLC目录是否完整");
            }
        }
        // Set even after a failed discovery or a caught Exception, so StartupThread does not wait
        // forever for a player that was never created.
        playerState.initialized = true;
        LogBuffer.appendLog("----------------------");
    }
}

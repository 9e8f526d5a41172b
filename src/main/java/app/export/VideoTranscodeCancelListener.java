/*
 * Cancels the burn-in transcode run by VideoTranscodeThread using the owner's shared fields. An
 * Alt-click sets cancelled at once, and the owner's loop then stops reading and destroys ffmpeg. A
 * confirmed plain click sends q to ffmpeg's standard input, so ffmpeg stops, and the partial MP4
 * is left on disk as the dialog says.
 */
package app.export;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * 取消压制按钮的事件监听器
 */
final class VideoTranscodeCancelListener extends MouseAdapter {

    /**
     * 所属线程对象
     */
    private VideoTranscodeThread owner;

    /**
     * 初始化取消压制按钮事件监听器
     *
     * @param owner 所属线程对象
     */
    VideoTranscodeCancelListener(VideoTranscodeThread owner) {
        this.owner = owner;
    }

    /**
     * 取消压制按钮被点击
     */
    @Override
    public final void mouseClicked(MouseEvent e) {
        // Holding Alt bypasses the confirmation, which gives a way to stop the reading loop
        // without going through ffmpeg.
        if (e.isAltDown()) {
            owner.cancelled = true;
        } else if (JOptionPane
                .showConfirmDialog(
                        owner.progress.getFrame(),
                        "此操作会终止当前的转码任务\n但是未完成的文件不会被删除",
                        "确定要取消转码？",
                        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            try {
                owner.progress.getFrame().setTitle("正在终止转码…");
                // Only one character is written, and the flush makes sure it reaches ffmpeg; write
                // errors are ignored.
                owner.processWriter.write("q");
                owner.processWriter.flush();
            } catch (IOException ex) {
            }
        }
    }

}

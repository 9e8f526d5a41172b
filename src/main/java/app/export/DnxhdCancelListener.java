/*
 * Cancels the DNxHD transcode when the progress dialog's cancel button is clicked. An Alt-click
 * only sets the thread's cancelled flag. A plain click asks for confirmation, then sends q to
 * ffmpeg through the thread's stdinWriter.
 */
package app.export;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.JOptionPane;

final class DnxhdCancelListener extends MouseAdapter{

    private DnxhdTranscodeThread transcoder;

    DnxhdCancelListener(DnxhdTranscodeThread t) {
        transcoder = t;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        if(event.isAltDown()) {
            transcoder.cancelled = true;
            return;
        }
        int i = JOptionPane.showConfirmDialog(transcoder.progressDialog.getDialog(), "此操作会终止当前的转码任务\n但是未完成的文件不会被删除", "确定要取消转码？", JOptionPane.YES_NO_OPTION);
        if(i != JOptionPane.YES_OPTION) return;
        try {
            transcoder.progressDialog.getDialog().setTitle("正在终止转码…");
            // ffmpeg treats q on its stdin as a request to stop and close the output file.
            transcoder.stdinWriter.write("q");
            transcoder.stdinWriter.flush();
        } catch (IOException e) {
            return;
        }
    }

}

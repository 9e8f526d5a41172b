/*
 * Handles clicks on a mux task's cancel button by acting on three fields of its owner. An
 * Alt-click only sets the owner's cancelled flag, with no confirmation. A plain click asks first,
 * and on yes sends q to the running process through the owner's processWriter, leaving any partial
 * output file in place.
 */
package app.export;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * 取消封装按钮的事件监听器
 */
final class MkvMuxCancelListener extends MouseAdapter {

    /**
     * 所属线程对象
     */
    private MkvMuxThread owner;

    /**
     * 初始化取消封装按钮事件监听器
     *
     * @param owner 所属线程对象
     */
    MkvMuxCancelListener(MkvMuxThread owner) {
        this.owner = owner;
    }

    /**
     * 取消封装按钮被点击
     */
    @Override
    public final void mouseClicked(MouseEvent e) {
        // Alt skips the confirmation dialog and touches nothing but the flag.
        if (e.isAltDown()) {
            owner.cancelled = true;
        } else if (JOptionPane
                .showConfirmDialog(
                        owner.progress.getFrame(),
                        "此操作会终止当前的封装任务\n但是未完成的文件不会被删除",
                        "确定要取消吗？",
                        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            try {
                owner.progress.getFrame().setTitle("正在终止封装…");
                // The title changes before the write, and an IOException from writing or flushing
                // is ignored.
                owner.processWriter.write("q");
                owner.processWriter.flush();
            } catch (IOException ex) {
            }
        }
    }

}

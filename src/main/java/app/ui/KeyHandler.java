/*
 * Maps key presses in the dialog's two text areas to dialog actions. Enter and F10 move to the
 * next line, F9 moves to the previous one and Escape hides the dialog. Ctrl or Meta with a digit
 * inserts a saved word, Ctrl or Meta with S starts a save, and F1 to F6 clear, copy, look up,
 * translate, play or mark. Every press, handled or not, ends by returning focus to the translation
 * area.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import org.daltanix.main.AutoSaveThread;

import app.subtitle.SubtitleTrackList;

final class KeyHandler extends KeyAdapter {
    /**
     * The dialog whose package-private fields and methods each key acts on.
     */
    private TranslateDialog dialog;

    KeyHandler(TranslateDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER) { //ENTER键前往下一句
            dialog.goNext();
        } else if (keyCode == KeyEvent.VK_ESCAPE) { //ESC键关闭窗口
            dialog.setVisible(false);
        } else if (keyCode == KeyEvent.VK_1 && (e.isControlDown() || e.isMetaDown())) { //Ctrl+1插入序号1词汇
            dialog.insertWord(1);
        } else if (keyCode == KeyEvent.VK_2 && (e.isControlDown() || e.isMetaDown())) { //Ctrl+2插入序号2词汇
            dialog.insertWord(2);
        } else if (keyCode == KeyEvent.VK_3 && (e.isControlDown() || e.isMetaDown())) { //Ctrl+3插入序号3词汇
            dialog.insertWord(3);
        } else if (keyCode == KeyEvent.VK_4 && (e.isControlDown() || e.isMetaDown())) { //Ctrl+4插入序号4词汇
            dialog.insertWord(4);
        } else if (keyCode == KeyEvent.VK_5 && (e.isControlDown() || e.isMetaDown())) { //Ctrl+5插入序号5词汇
            dialog.insertWord(5);
        } else if (keyCode == KeyEvent.VK_6 && (e.isControlDown() || e.isMetaDown())) { //Ctrl+6插入序号6词汇
            dialog.insertWord(6);
        } else if (keyCode == KeyEvent.VK_7 && (e.isControlDown() || e.isMetaDown())) { //Ctrl+7插入序号7词汇
            dialog.insertWord(7);
        } else if (keyCode == KeyEvent.VK_8 && (e.isControlDown() || e.isMetaDown())) { //Ctrl+8插入序号8词汇
            dialog.insertWord(8);
        } else if (keyCode == KeyEvent.VK_9 && (e.isControlDown() || e.isMetaDown())) { //Ctrl+9插入序号9词汇
            dialog.insertWord(9);
        } else if (keyCode == KeyEvent.VK_S && (e.isControlDown() || e.isMetaDown())) { //Ctrl+S快速保存
            // A new AutoSaveThread is created and started on each Ctrl+S press.
            AutoSaveThread saveThread = new AutoSaveThread(true, null);
            saveThread.start(); //启动保存线程
        } else if (keyCode == KeyEvent.VK_F1) { //F1清空译文内容
            dialog.transArea.setText("");
            e.consume(); //取消进一步传递事件，避免缺省函数触发
        } else if (keyCode == KeyEvent.VK_F2) { //F2复制原文到编辑区域
            dialog.transArea.setText(dialog.originalArea.getText());
            e.consume();
        } else if (keyCode == KeyEvent.VK_F3) { //F3查询选中词汇
            dialog.lookupSelected();
            e.consume();
        } else if (keyCode == KeyEvent.VK_F4) { //F4翻译整句
            // Only visibility is checked here; translateLine itself returns early while the button
            // is disabled.
            if (dialog.translateButton.isVisible()) { //在线翻译按钮可见
                dialog.translateLine();
            }
            e.consume();
        } else if (keyCode == KeyEvent.VK_F5) { //F5播放选中字幕文本
            if (dialog.currentLine != null) {
                dialog.currentLine.playPreview();
            }
            e.consume();
        } else if (keyCode == KeyEvent.VK_F6) { //F6插入标记
            if (dialog.currentLine != null) {
            	// The mark is placed at the current line's start time.
            	SubtitleTrackList.getInstance().addOrUpdate(dialog.currentLine.startTime, 500);
            }
            e.consume();
        } else if (keyCode == KeyEvent.VK_F7) { //F7不处理
        } else if (keyCode == KeyEvent.VK_F8) { //F8不处理
        } else if (keyCode == KeyEvent.VK_F9) { //F9前往上一句
            dialog.goPrevious();
            e.consume();
        } else if (keyCode == KeyEvent.VK_F10) { //F10前往下一句
            dialog.goNext();
            e.consume();
        }
        // Runs after every key, handled or not, so even plain typing in the original area moves
        // focus to the translation area.
        dialog.transArea.requestFocusInWindow(); //将焦点重新置回翻译区(焦点可能会丢失)
    }
}

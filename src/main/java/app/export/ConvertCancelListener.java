/*
 * Handles clicks on the cancel button shown by H265TranscodeThread. An Alt-click sets cancelled,
 * which the owner checks before each output line, and a confirmed plain click writes "q" to
 * ffmpeg.
 */
package app.export;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.JOptionPane;

final class ConvertCancelListener extends MouseAdapter {
   private H265TranscodeThread owner;

   ConvertCancelListener(H265TranscodeThread owner) {
      this.owner = owner;
   }

   public final void mouseClicked(MouseEvent e) {
      if(e.isAltDown()) {
         this.owner.cancelled = true;
      } else {
         int option;
         if((option = JOptionPane.showConfirmDialog(this.owner.progressFrame.getFrame(), "此操作会终止当前的转码任务\n但是未完成的文件不会被删除", "确定要取消转码？", 0)) == 0) {
            try {
               this.owner.progressFrame.getFrame().setTitle("正在终止转码…");
               this.owner.processInput.write("q");
               // Flushing sends the single character at once instead of leaving it in the writer's
               // buffer; a write failure is ignored.
               this.owner.processInput.flush();
            } catch (IOException ex) {
               ;
            }
         }

      }
   }
}

/*
 * Handles clicks on the cancel button of an AlphaMergeThread's progress dialog. An Alt-click sets
 * the owner's cancelled flag without asking; a plain click asks first, then writes "q" to ffmpeg's
 * standard input to request a stop.
 */
package app.export;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.JOptionPane;

final class AlphaMergeCancelListener extends MouseAdapter {
   private AlphaMergeThread owner;

   AlphaMergeCancelListener(AlphaMergeThread owner) {
      this.owner = owner;
   }

   public final void mouseClicked(MouseEvent e) {
      if(e.isAltDown()) {
         this.owner.cancelled = true;
      } else {
         int option;
         // Option type 0 is YES_NO_OPTION and a result of 0 is YES_OPTION; any other answer leaves
         // the job running.
         if((option = JOptionPane.showConfirmDialog(this.owner.progressFrame.getFrame(), "此操作会终止当前的转码任务\n但是未完成的文件不会被删除", "确定要取消转码？", 0)) == 0) {
            try {
               this.owner.progressFrame.getFrame().setTitle("正在终止转码…");
               this.owner.processInput.write("q");
               this.owner.processInput.flush();
            } catch (IOException ex) {
               ;
            }
         }

      }
   }
}

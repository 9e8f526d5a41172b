/*
 * Menu action that, once the user confirms, removes the timeline blocks before the playhead and
 * shows a toast giving how many were removed.
 */
package app.menu;

import app.ui.ToastDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import app.subtitle.Timeline;
import org.daltanix.main.DaltaNix;

final class DeleteSubtitlesBeforePlayheadListener implements ActionListener {
  private MainMenu owner;

  DeleteSubtitlesBeforePlayheadListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    final int response =
        JOptionPane.showConfirmDialog(DaltaNix.mainFrame, "此操作将删除播放头之前所有的字幕块\n所有分组都将受到影响\n操作后不可撤销，请谨慎操作",
            "[危险]此操作不可恢复！", JOptionPane.YES_NO_OPTION);
    if (response == JOptionPane.YES_OPTION) {
      // This is the same call as the after-playhead action but with false, which picks the blocks
      // before the playhead index; a return of 0 is still shown, as a toast reporting 0.
      int n = Timeline.getInstance().removeBlocks(Timeline.getInstance().getPlayheadIndex(),
          false);
      ToastDialog.show("清除了播放头之前的" + n + "个字幕块");
    }
  }
}

/*
 * Menu action that, after a Yes in a confirmation dialog over the main frame, empties the Timeline
 * and then the sink held by CanvasHost.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import app.subtitle.Timeline;
import org.daltanix.main.DaltaNix;
import org.daltanix.main.CanvasHost;

final class DeleteAllSubtitlesListener implements ActionListener {
  private MainMenu owner;

  DeleteAllSubtitlesListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    final int response = JOptionPane.showConfirmDialog(DaltaNix.mainFrame,
        "要删除时间轴中所有的字幕块吗？\n操作后不可撤销，请谨慎操作", "[危险]此操作不可恢复！",
        JOptionPane.YES_NO_OPTION);
    if (response == JOptionPane.YES_OPTION) {
      Timeline.getInstance().clearAll();
      // Both stores are cleared in the same branch, so a No answer or a closed dialog leaves each
      // of them unchanged.
      CanvasHost.getInstance().getSink().clear();
    }
  }
}

/*
 * Menu action that shows a MediaInfoDialog filled with the current project's probe JSON, with the
 * open button hidden and verbose output off.
 */
package app.menu;

import app.ui.MediaInfoDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.AppContext;

final class MediaParamsListener implements ActionListener {
  private MainMenu owner;

  MediaParamsListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // a project is needed
    if (AppContext.getInstance().getProject() == null) {
      // With no project open, it only prints a notice to standard output and returns, so no dialog
      // appears.
      System.out.println("当前工程没有媒体文件，无法解析媒体参数");
      return;
    }
    // start dialog
    MediaInfoDialog mediaInfoDialog = new MediaInfoDialog();
    mediaInfoDialog.setOpenButtonVisible(false);
    mediaInfoDialog.setVerbose(false);
    mediaInfoDialog.setVisible(true);
    mediaInfoDialog.showMediaInfo(AppContext.getInstance().getProject().getProbeJson());
  }
}

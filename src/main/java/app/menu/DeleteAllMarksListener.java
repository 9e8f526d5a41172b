/*
 * Menu action that asks for confirmation over the main frame and, only on a Yes answer, clears
 * every item held by the SubtitleTrackList singleton.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import app.subtitle.SubtitleTrackList;
import org.daltanix.main.DaltaNix;

final class DeleteAllMarksListener implements ActionListener {
  private MainMenu owner;

  DeleteAllMarksListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    final int response = JOptionPane.showConfirmDialog(DaltaNix.mainFrame,
        "要删除界面上所有的标记吗？", "[危险]此操作不可恢复！", JOptionPane.YES_NO_OPTION);
    // Any answer other than Yes, including closing the dialog, leaves the marks untouched.
    if (response == JOptionPane.YES_OPTION) {
      SubtitleTrackList.getInstance().clearItems();
    }
  }
}

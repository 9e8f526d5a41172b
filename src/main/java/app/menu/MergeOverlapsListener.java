package app.menu;

import app.ui.ToastDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.subtitle.Timeline;

/**
 * Removes the overlaps on every track through countOverlaps, which moves each overlapping pair's
 * shared edge to the middle of the overlap, and reports how many it removed in a toast.
 */
final class MergeOverlapsListener implements ActionListener {
  private MainMenu owner;

  MergeOverlapsListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    int n = Timeline.getInstance().countOverlaps();
    // The toast shows whatever count was returned, zero included.
    ToastDialog.show("找到并处理" + n + "处重叠");
  }
}

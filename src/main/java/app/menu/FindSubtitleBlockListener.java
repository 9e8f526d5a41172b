package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.subtitle.Timeline;

/**
 * Opens the timeline's find dialog from a menu action; the held owner is never read here.
 */
final class FindSubtitleBlockListener implements ActionListener {
  /**
   * owner is kept but never read.
   */
  private MainMenu owner;

  FindSubtitleBlockListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // The instance call's result is discarded, and showFindDialog is then invoked statically.
    Timeline.getInstance();
    // No argument is passed, so the dialog gets no search text or selection from this listener.
    Timeline.showFindDialog();
  }
}

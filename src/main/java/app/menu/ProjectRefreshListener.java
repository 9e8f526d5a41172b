package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.subtitle.Timeline;

/**
 * Redraws the Timeline from a menu action; the held owner is never read here.
 */
final class ProjectRefreshListener implements ActionListener {
  private MainMenu owner;

  ProjectRefreshListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // The instance call's result is discarded, and redraw is then invoked statically.
    Timeline.getInstance();
    Timeline.showFindDialog();
  }
}

package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

/**
 * Asks DaltaNix to update the timeline; the held owner is never read here.
 */
final class UpdateTimelineListener implements ActionListener {
  private MainMenu owner;

  UpdateTimelineListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // The instance call's result is discarded before the static updateTimeline call.
    DaltaNix.getInstance();
    DaltaNix.toggleWindowVisibility();
  }
}

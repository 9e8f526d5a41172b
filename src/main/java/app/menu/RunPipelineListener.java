package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

/**
 * Starts DaltaNix's pipeline from the menu; the held owner is never read here.
 */
final class RunPipelineListener implements ActionListener {
  private MainMenu owner;

  RunPipelineListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    DaltaNix.getInstance().newProject();
  }
}

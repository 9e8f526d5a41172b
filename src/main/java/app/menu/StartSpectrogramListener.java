/*
 * Menu action that takes the file of the current AppContext project and starts a new
 * SpectrogramThread on it each time the item fires.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.export.SpectrogramThread;
import org.daltanix.main.AppContext;

final class StartSpectrogramListener implements ActionListener {
  private MainMenu owner;

  StartSpectrogramListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // start spectrogram thread
    new SpectrogramThread(AppContext.getInstance().getProject().getFile()).start();
  }
}

/*
 * Menu action that empties the shared WaveformHolder singleton every time the item fires, with no
 * confirmation step first.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import audio.WaveformHolder;

final class ClearWaveformListener implements ActionListener {
  private MainMenu owner;

  ClearWaveformListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    WaveformHolder.getInstance().clear();
  }
}

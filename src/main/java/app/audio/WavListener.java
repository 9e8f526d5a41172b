/*
 * Disables the bitrate spinner and its kbps label in the owning video settings dialog when the WAV
 * radio button becomes selected.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class WavListener
  implements ItemListener
{
  private VideoSettingsDialog owner;

  WavListener(VideoSettingsDialog dialog)
  {
    this.owner = dialog;
  }

  @Override
  public final void itemStateChanged(ItemEvent itemEvent) {
    // Only the SELECTED state (1) acts; selecting AAC re-enables the controls through its own
    // listener.
    if (itemEvent.getStateChange() == 1) {
      this.owner.bitrateSpinner.setEnabled(false);
      this.owner.kbpsLabel.setEnabled(false);
    }
  }
}

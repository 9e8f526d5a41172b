/*
 * Enables the bitrate spinner and its kbps label in the owning video settings dialog when the AAC
 * radio button becomes selected.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class AacListener
  implements ItemListener
{
  private VideoSettingsDialog owner;

  AacListener(VideoSettingsDialog dialog)
  {
    this.owner = dialog;
  }

  @Override
  public final void itemStateChanged(ItemEvent itemEvent) {
    // State 1 is ItemEvent.SELECTED; the matching deselection is ignored, since selecting WAV
    // disables these controls through its own listener.
    if (itemEvent.getStateChange() == 1) {
      this.owner.bitrateSpinner.setEnabled(true);
      this.owner.kbpsLabel.setEnabled(true);
    }
  }
}

package app.audio;

import org.daltanix.main.AppContext;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Shows the scaling notice when a chosen resolution differs from the project's frame size.
 */
final class ResolutionListener
  implements ItemListener
{
  private VideoSettingsDialog owner;

  ResolutionListener(VideoSettingsDialog dialog)
  {
    this.owner = dialog;
  }

  @Override
  public final void itemStateChanged(ItemEvent itemEvent) {
    // The paired DESELECTED event for the old item is ignored.
    if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
      // Show the notice only when the chosen size differs from the project's size
      VideoSettingsDialog dialog = this.owner;
      int w = AppContext.getInstance().getProject().getWidth();
      int h = AppContext.getInstance().getProject().getHeight();
      String p = (String)dialog.resolutionCombo.getSelectedItem();
      // The project size is formatted the same way as the combo entries, for example 1920x1080
      // gives "1920x1080".
      if (p.equals(w + "x" + h))
        dialog.scaleNoticeLabel.setVisible(false);
      else
        dialog.scaleNoticeLabel.setVisible(true);
    }
  }
}

/*
 * Follows the "keep size" checkbox in the video settings dialog. When it is checked, the
 * resolution combo is locked and the scaling notice is hidden. When it is cleared, the combo is
 * unlocked and the notice shows only if the chosen resolution differs from the current project's
 * width and height.
 */
package app.audio;

import org.daltanix.main.AppContext;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class KeepSizeListener
  implements ItemListener
{
  private VideoSettingsDialog owner;

  KeepSizeListener(VideoSettingsDialog dialog)
  {
    this.owner = dialog;
  }

  @Override
  public final void itemStateChanged(ItemEvent itemEvent) {
    if (itemEvent.getStateChange() == 1) {
      this.owner.resolutionCombo.setEnabled(false);
      this.owner.scaleNoticeLabel.setVisible(false);
    } else {
      this.owner.resolutionCombo.setEnabled(true);
      VideoSettingsDialog dialog = this.owner;
      int w = AppContext.getInstance().getProject().getWidth();
      int h = AppContext.getInstance().getProject().getHeight();
      String p = (String)dialog.resolutionCombo.getSelectedItem();
      // The project size is formatted like the combo entries, so with a 1920x1080 project and
      // "1920x1080" selected the notice stays hidden.
      if (p.equals(w + "x" + h))
        dialog.scaleNoticeLabel.setVisible(false);
      else
        dialog.scaleNoticeLabel.setVisible(true);
    }
  }
}

/*
 * Closes the owning video settings dialog on Cancel and leaves its size mode as it was, which is 2
 * unless something else changed it.
 */
package app.audio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener3 implements ActionListener
{
  private VideoSettingsDialog owner;

  CancelListener3(VideoSettingsDialog dialog)
  {
    this.owner = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    this.owner.dispose();
  }
}

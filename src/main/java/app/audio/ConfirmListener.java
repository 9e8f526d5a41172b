/*
 * On OK, sets the owning dialog's size mode to 0 and then disposes it, which sets OK apart from
 * Cancel or closing the window, both of which leave the initial mode 2.
 */
package app.audio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmListener
  implements ActionListener
{
  private VideoSettingsDialog owner;

  ConfirmListener(VideoSettingsDialog dialog)
  {
    this.owner = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    this.owner.setSizeMode(0);
    this.owner.dispose();
  }
}

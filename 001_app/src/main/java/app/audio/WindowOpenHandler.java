package app.audio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Calls PreviewDialog.access$000 once the owning window is first shown.
 */
final class WindowOpenHandler extends WindowAdapter
{
  private PreviewDialog owner;

  WindowOpenHandler(PreviewDialog dialog)
  {
    this.owner = dialog;
  }

  @Override
  public final void windowOpened(WindowEvent e) {
    PreviewDialog.access$000(this.owner);
  }
}

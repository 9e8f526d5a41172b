package app.audio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Calls VideoParamsDialog.access$000 once the owning window is first shown.
 */
final class WindowOpenHandler extends WindowAdapter
{
  private VideoParamsDialog owner;

  WindowOpenHandler(VideoParamsDialog dialog)
  {
    this.owner = dialog;
  }

  @Override
  public final void windowOpened(WindowEvent e) {
    VideoParamsDialog.access$000(this.owner);
  }
}

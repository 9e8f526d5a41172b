/*
 * Fetches a snapshot from the shared player on its own thread into the style dialog's preview
 * image, then calls the dialog's onStyleChanged.
 */
package app.ui;

import org.daltanix.main.PlayerState;

final class SnapshotLoadThread extends Thread {
  private StyleEditDialog owner;

  SnapshotLoadThread(StyleEditDialog d) {
    this.owner = d;
  }

  SnapshotLoadThread(StyleEditDialog d, byte unused) {
    this(d);
  }

  @Override
  public final void run() {
    owner.previewImage = PlayerState.getInstance().getPlayer().getMediaPlayer().getSnapshot();
    owner.onStyleChanged();
  }
}

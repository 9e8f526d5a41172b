package app.ui;

import org.daltanix.main.CanvasHost;

/**
 * Runnable that removes the clip from the canvas sink, then repaints it.
 */
final class ClipRemoveTask implements Runnable {

    private Subtitle clip;

    ClipRemoveTask(Subtitle clip) {
        this.clip = clip;
    }

    @Override
    public void run() {
        CanvasHost.getInstance().getSink().remove(Subtitle.access$000(clip));
        clip.repaint();
    }
}

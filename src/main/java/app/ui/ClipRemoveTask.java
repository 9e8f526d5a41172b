/*
 * When run, removes the clip from CanvasHost's sink and repaints it.
 */
package app.ui;

import org.daltanix.main.CanvasHost;

final class ClipRemoveTask implements Runnable {

    private Segment clip;

    ClipRemoveTask(Segment clip) {
        this.clip = clip;
    }

    @Override
    public void run() {
        CanvasHost.getInstance().getSink().remove(clip);
        clip.repaint();
    }
}

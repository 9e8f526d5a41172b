/*
 * When run, inserts the clip into CanvasHost's sink and repaints it.
 */
package app.ui;

import org.daltanix.main.CanvasHost;

final class ClipInsertTask implements Runnable {

    private Segment clip;

    ClipInsertTask(Segment clip) {
        this.clip = clip;
    }

    @Override
    public void run() {
        CanvasHost.getInstance().getSink().insert(clip);
        clip.repaint();
    }
}

/*
 * Repaints the previewPanel of the dialog held by the given ScaleChangeListener when run.
 */
package app.ui;

final class RepaintRunnable2 implements Runnable {
    private app.ui.ScaleChangeListener owner;

    RepaintRunnable2(app.ui.ScaleChangeListener listener) {
        owner = listener;
    }

    @Override
    public final void run() {
        owner.dialog.previewPanel.repaint();
    }
}

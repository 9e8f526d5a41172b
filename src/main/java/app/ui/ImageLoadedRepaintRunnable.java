/*
 * Repaints the watermark dialog's preview panel; WatermarkChooserMouseListener posts it with
 * invokeLater after loading a new logo.
 */
package app.ui;

final class ImageLoadedRepaintRunnable implements Runnable {
    private WatermarkChooserMouseListener owner;

    ImageLoadedRepaintRunnable(WatermarkChooserMouseListener listener) {
        owner = listener;
    }

    @Override
    public final void run() {
        owner.owner.previewPanel.repaint();
    }
}

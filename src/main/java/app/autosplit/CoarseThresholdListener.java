/*
 * Stores the coarse slider value in the shared static field, saves fine plus coarse as the
 * splitting threshold, and repaints the waveform.
 */
package app.autosplit;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class CoarseThresholdListener implements ChangeListener {
    private SplitFrame frame;

    CoarseThresholdListener(SplitFrame splitFrame) {
        frame = splitFrame;
    }

    @Override
    public final void stateChanged(ChangeEvent event) {
        SplitFrame.coarseThreshold = frame.coarseThresholdSlider.getValue();
        // The saved threshold is a sum: fine 0.0001 plus coarse 0.5 gives 0.5001.
        Settings.getInstance().setThreshold(SplitFrame.fineThreshold + SplitFrame.coarseThreshold);
        frame.waveform.repaint();
    }
}

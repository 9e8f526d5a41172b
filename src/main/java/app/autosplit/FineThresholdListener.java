/*
 * Stores the fine slider value in the shared static field, saves fine plus coarse as the
 * threshold, and repaints the waveform so its gate band moves.
 */
package app.autosplit;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class FineThresholdListener implements ChangeListener {
    private SplitFrame frame;

    FineThresholdListener(SplitFrame splitFrame) {
        frame = splitFrame;
    }

    @Override
    public final void stateChanged(ChangeEvent event) {
        SplitFrame.fineThreshold = frame.fineThresholdSlider.getValue();
        Settings.getInstance().setThreshold(SplitFrame.fineThreshold + SplitFrame.coarseThreshold);
        frame.waveform.repaint();
    }
}

/*
 * Writes the minimum-silence slider value, in milliseconds, into Settings; the splitter later
 * fills in silent runs shorter than this as activity.
 */
package app.autosplit;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class MinSilenceListener implements ChangeListener {
    private SplitFrame frame;

    MinSilenceListener(SplitFrame splitFrame) {
        frame = splitFrame;
    }

    @Override
    public final void stateChanged(ChangeEvent event) {
        Settings.getInstance().setMinSilence(frame.minSilenceSlider.getIntValue());
    }
}

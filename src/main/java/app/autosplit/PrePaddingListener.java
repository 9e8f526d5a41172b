/*
 * Saves the lead slider value into Settings; the splitter subtracts this many milliseconds from
 * each segment start, so negative values start segments later.
 */
package app.autosplit;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class PrePaddingListener implements ChangeListener {
    private SplitFrame frame;

    PrePaddingListener(SplitFrame splitFrame) {
        frame = splitFrame;
    }

    @Override
    public final void stateChanged(ChangeEvent event) {
        Settings.getInstance().setLead(frame.leadSlider.getIntValue());
    }
}

/*
 * Copies the extend slider's integer value into Settings on every change; the splitter adds it in
 * milliseconds to each segment end.
 */
package app.autosplit;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ExtendListener implements ChangeListener {
    private SplitFrame frame;

    ExtendListener(SplitFrame splitFrame) {
        frame = splitFrame;
    }

    @Override
    public final void stateChanged(ChangeEvent event) {
        Settings.getInstance().setExtend(frame.extendSlider.getIntValue());
    }
}

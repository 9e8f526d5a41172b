/*
 * Writes the minimum-speech slider value, in milliseconds, into Settings; the splitter turns
 * shorter active runs into silence and rejects shorter audio outright.
 */
package app.autosplit;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class MinSpeechListener implements ChangeListener {
    private SplitFrame frame;

    MinSpeechListener(SplitFrame splitFrame) {
        frame = splitFrame;
    }

    @Override
    public final void stateChanged(ChangeEvent event) {

        Settings.getInstance().setMinSpeech(frame.minSpeechSlider.getIntValue());
    }
}

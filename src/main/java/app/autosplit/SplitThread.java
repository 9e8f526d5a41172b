/*
 * Runs one auto-split on its own thread. It returns quietly when there is no project or no audio;
 * otherwise it clears every subtitle item, reads samples from the temporary WAV, runs
 * SilenceSplitter with that file's sample rate and refreshes the focus target.
 */
package app.autosplit;

import app.daltanix.DaltanixFiles;
import app.subtitle.SubtitleTrackList;
import app.ui.FocusTarget;
import app.wave.AudioSource;
import dsp.AudioSampler;
import org.daltanix.main.AppContext;
import app.subtitle2.ToolButton;

public final class SplitThread extends Thread {
    private ToolButton button;

    public SplitThread(ToolButton button) {
        this.button = button;
    }

    @Override
    public final void run() {
        if (AppContext.getInstance().getProject() == null) return;
        if (!AppContext.getInstance().getProject().hasAudio()) return;

        //clear splits
        SubtitleTrackList.getInstance().clearItems();

        String path = DaltanixFiles.getTempPath(null, "tempaudio.wav");
        AudioSource source = new AudioSource(path);
        AudioSampler sampler = new AudioSampler(source);
        double values[] = sampler.readSamples();
        SilenceSplitter splitter = new SilenceSplitter(button);
        splitter.splitOnSilence(values, source.getFormat().getSampleRate());

        FocusTarget.getInstance().refresh(true);
    }
}

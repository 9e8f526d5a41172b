package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import app.export.AudioExtractor;
import app.speech.SpeechRecognitionTask;
import app.subtitle.Timeline;
import org.daltanix.main.AppContext;
import org.daltanix.main.DaltaNix;
import org.daltanix.main.PlayerState;

/**
 * Starts audio extraction for cutting the timeline, guarded by project, playback and
 * existing-block checks.
 */
final class CutTimelineListener implements ActionListener {
  private MainMenu owner;

  CutTimelineListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // there must be a project
    if (AppContext.getInstance().getProject() == null) return;
    // stop if playing
    if (PlayerState.getInstance().isPlaying()) {
      // Playback is stopped before extraction begins, so the two never run together.
      DaltaNix.togglePlayback();
    }
    // warning if already in timeline
    if (Timeline.getInstance().getSegments().size() != 0) {
      // When blocks already exist, the user must confirm; any other answer aborts the cut.
      int response = JOptionPane.showConfirmDialog(null, "时间轴上存已在字幕块，确定要继续进行切轴吗？",
          "确认操作", JOptionPane.YES_NO_OPTION);
      if (response != JOptionPane.YES_OPTION) return;
    }
    // start extractor
    final SpeechRecognitionTask cutSettings = new SpeechRecognitionTask();
    // The sample rate is fixed at 16000, the rate of the en-us acoustic model.
    final AudioExtractor extractor = new AudioExtractor(16000, cutSettings);
    extractor.start();
  }
}

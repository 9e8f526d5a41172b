/*
 * Does nothing without a loaded project. Otherwise it pauses playback if running, then starts an
 * AudioExtractor at 16000 Hz that is handed a SpeechAlignTask.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.export.AudioExtractor;
import app.speech.SpeechAlignTask;
import org.daltanix.main.AppContext;
import org.daltanix.main.DaltaNix;
import org.daltanix.main.PlayerState;

/**
 * 自动打轴：提取工程音频（16kHz），再把文本面板中的各行对齐到音频上，生成字幕块。
 */
final class AutoTimingListener implements ActionListener {
  private MainMenu owner;

  AutoTimingListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    if (AppContext.getInstance().getProject() == null) return;
    // Playback is toggled only while playing, so a paused player stays paused.
    if (PlayerState.getInstance().isPlaying()) {
      DaltaNix.togglePlayback();
    }
    new AudioExtractor(16000, new SpeechAlignTask()).start();
  }
}

/*
 * When the recorder dialog first opens, prints the available mixers to standard output. It then
 * opens the microphone and speaker lines in one 16 kHz, 16-bit signed mono little-endian format
 * and starts the speaker line. The microphone is only opened here; the push-to-talk press starts
 * it. If the microphone format is unsupported, both lines stay null. If opening fails, a log entry
 * is written and any line assigned before the failure stays set.
 */
package audio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;

import app.log.LogBuffer;

/**
 * 侦听录音对话框打开事件，以加载硬件资源
 */
final class RecorderOpenListener extends WindowAdapter {
	private AudioRecorderDialog recorder;

	RecorderOpenListener(AudioRecorderDialog recorder) {
		this.recorder = recorder;
	}

	@Override
	public final void windowOpened(WindowEvent arg0) {
		Mixer.Info[] infoList = AudioSystem.getMixerInfo();
		for (Mixer.Info info : infoList) {
			String iname = info.getName().toLowerCase();
			iname.contains("plantronics");
			System.out.println("[info]" + info.getName());
		}

		AudioFormat format = new AudioFormat(16000.0f, 16, 1, true, false);
		DataLine.Info micInfo = new DataLine.Info(TargetDataLine.class, format);
		DataLine.Info speakerInfo = new DataLine.Info(SourceDataLine.class, format);
		if (!AudioSystem.isLineSupported(micInfo)) {
			return;
		}
		try {
			this.recorder.micLine = (TargetDataLine) AudioSystem.getLine(micInfo);
			this.recorder.micLine.open(format);
			this.recorder.speakerLine = (SourceDataLine) AudioSystem.getLine(speakerInfo);
			this.recorder.speakerLine.open(format);
			// Starting the speaker line now lets playback simply write and drain.
			this.recorder.speakerLine.start();
		} catch (LineUnavailableException e2) {
			LogBuffer.appendLog("系统资源无法进行音频操作");
		} catch (SecurityException e2) {
			LogBuffer.appendLog("由于系统安全限制无法进行音频操作");
		}
	}
}
